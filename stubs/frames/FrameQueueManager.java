// Stand-in for Media3's FrameConsumptionManager.
package frames;

import gl.GlObjectsSource;
import gl.TextureData;
import glchain.ShaderStage;
import glchain.TaskQueue;
import java.util.ArrayDeque;

/**
 * Passes frames to the consuming stage as it has room: frames wait while it has none, and the end
 * of the stream follows the last waiting frame.
 */
public final class FrameQueueManager {
    private final GlObjectsSource glObjects;
    private final ShaderStage consumer;
    private final TaskQueue taskQueue;
    private final ArrayDeque<Object[]> waiting = new ArrayDeque<>();
    private int capacity;
    private boolean endPending;

    public FrameQueueManager(GlObjectsSource glObjects, ShaderStage consumer, TaskQueue taskQueue) {
        this.glObjects = glObjects;
        this.consumer = consumer;
        this.taskQueue = taskQueue;
    }

    public synchronized void onReadyToAcceptInputFrame() {
        Object[] frame = waiting.poll();
        if (frame == null) {
            capacity++;
            return;
        }
        taskQueue.submit(() -> consumer.queueInputFrame(glObjects, (TextureData) frame[0], (Long) frame[1]), false);
        if (waiting.isEmpty() && endPending) {
            endPending = false;
            taskQueue.submit(consumer::signalEndOfCurrentInputStream, false);
        }
    }

    public synchronized void queueInputFrame(TextureData texture, long presentationTimeUs) {
        if (capacity > 0) {
            capacity--;
            taskQueue.submit(() -> consumer.queueInputFrame(glObjects, texture, presentationTimeUs), false);
        } else {
            waiting.add(new Object[] {texture, presentationTimeUs});
        }
    }

    public synchronized void signalEndOfCurrentStream() {
        if (waiting.isEmpty()) {
            taskQueue.submit(consumer::signalEndOfCurrentInputStream, false);
        } else {
            // The end waits until the queue drains, so frames queued after it still go first,
            // unlike Media3, which puts an end marker behind the frames already waiting.
            endPending = true;
        }
    }

    public synchronized void onFlush() {
        waiting.clear();
        capacity = 0;
        endPending = false;
    }
}
