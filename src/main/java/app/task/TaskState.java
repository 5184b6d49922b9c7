/*
 * Holds an engine and a config, plus flags, a lock, a result map and an optional cancellable.
 * TaskRunner code 0 completes the cancellable with null and then clears it.
 */
package app.task;

import app.collection.ResultMap;
import app.concurrent.ResultSetter;
import app.device.Engine;
import app.executor.Config;

public final class TaskState {

    public final Engine engine;
    public final Config config;

    public ResultSetter cancellable;

    public boolean closed;
    public boolean finished;
    public final Object lock;

    public ResultMap results;

    public TaskState(Engine engine, Config config) {
        this.engine = engine;
        this.config = config;

        this.closed = false;
        this.finished = false;
        this.lock = new Object();
        this.cancellable = null;
        this.results = new ResultMap();
    }
}
