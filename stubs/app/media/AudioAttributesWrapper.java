// Stand-in for Media3's AudioAttributes.
package app.media;

import android.media.AudioAttributes;

/** Wraps platform audio attributes. */
public class AudioAttributesWrapper {
    public final AudioAttributes attributes;

    public AudioAttributesWrapper(AudioAttributes attributes) {
        this.attributes = attributes;
    }
}
