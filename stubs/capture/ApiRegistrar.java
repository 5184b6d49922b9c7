// Stand-in for webview_flutter's pigeon API registrar.
package capture;

import messaging.Codec;

/** The registrar's instance manager, messenger and codec. */
public class ApiRegistrar {
    public Object instanceManager;
    public Object messenger;
    public final Codec codec = new Codec() {
    };

    public Codec getCodec() {
        return codec;
    }
}
