// Stand-in for a plugin's result that forwards to another result.
package plugin;

import channels.Logger2;

/** Hands each answer on to its delegate. */
public class ResultForwarder implements Logger2 {
    public final Object delegate;

    public ResultForwarder(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void success(Object result) {
        ((Logger2) delegate).success(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        ((Logger2) delegate).error(errorCode, errorMessage, errorDetails);
    }

    @Override
    public void notImplemented() {
        ((Logger2) delegate).notImplemented();
    }
}
