// Stand-in for flutter_secure_storage's pending method call (the call and its main-thread result).
package securestorage;

import android.util.Log;
import channel.MethodInvocation;

/** A call waiting to run, with the result it answers through. */
public final class PendingCall {
    public final MethodInvocation call;
    public final MainThreadResult result;

    public PendingCall(MethodInvocation call, MainThreadResult result) {
        this.call = call;
        this.result = result;
    }

    /** Answers the call with the error and its stack trace. */
    public void reportError(Exception error) {
        result.error("Exception encountered", call.getMethod(), Log.getStackTraceString(error));
    }
}
