// Stand-in for one name of two library classes: emoji2's MetadataRepo and pigeon's BasicMessageChannel.
package app.messaging;

import android.graphics.Typeface;
import messaging.BinaryMessenger;
import messaging.MessageCodec;

/** A basic message channel; built from a typeface, it is emoji metadata instead and has no channel. */
public class Resource extends channel.MessageChannel {
    public final Typeface typeface;
    public final Object metadataList;

    public Resource(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        super(messenger, name, codec, taskQueue);
        this.typeface = null;
        this.metadataList = null;
    }

    public Resource(Typeface typeface, Object metadataList) {
        super(null, null, null, null);
        this.typeface = typeface;
        this.metadataList = metadataList;
    }
}
