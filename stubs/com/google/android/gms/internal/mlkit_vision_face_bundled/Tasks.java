// Stand-in for Play services' Tasks (await and forException) under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import l4.r_2;

/** Tasks.await blocks until the task completes, its exception wrapped; Tasks.forException makes a failed task. */
public final class Tasks {
    private Tasks() {
    }

    public static Object await(r_2 task) throws ExecutionException, InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        task.n(t -> done.countDown());
        done.await();
        if (task.getException() != null) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }

    public static r_2 forException(Exception e) {
        r_2 task = new r_2();
        task.setException(e);
        return task;
    }
}
