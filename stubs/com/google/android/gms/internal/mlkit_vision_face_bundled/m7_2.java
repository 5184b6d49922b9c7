// Stand-in for Play services' Tasks.forException.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import l4.r_2;

/** A task already failed with an exception. */
public final class m7_2 {
    private m7_2() {
    }

    public static r_2 d(Exception e) {
        r_2 task = new r_2();
        task.setException(e);
        return task;
    }
}
