// Flutter host stand-in: Flutter's MethodChannel.Result (the type every result object has).
package E5;

import t6.s_2;

/** Flutter's MethodChannel.Result as a handler gets it: it is each of the result's other names. */
public interface k_2 extends s_2, results.Logger2, messaging.MethodResult, logging.Logger2, app.logging.Logger2,
        channel.CallResult, securestorage.MainThreadResult {
}
