// Stand-in for Kotlin's CompletedContinuation under its renamed name.
package app.coroutine;

import coroutines.Continuation;
import coroutines.RemoteCall;

/** Marks a continuation whose intercepted form was released; it can't be used again. */
public final class ChromaKeyConfig implements Continuation {
    public static final ChromaKeyConfig INSTANCE = new ChromaKeyConfig();

    private ChromaKeyConfig() {
    }

    @Override
    public RemoteCall getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
