// Stand-in for CameraX's encoder ByteBufferInput observable.
package app.codec;

import app.pipeline.InputObserver;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** An observable input: its observers with their executors, and its current value. */
public class InputObservable {
    public final Map<InputObserver, Executor> observers = new ConcurrentHashMap<>();
    public volatile Object currentValue;
}
