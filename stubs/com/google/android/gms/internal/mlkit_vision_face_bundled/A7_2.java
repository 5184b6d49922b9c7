// Stand-in for Media3 Assertions under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import com.google.common.base.Preconditions;

/** Media3's Assertions: argument and state checks; hands on to Guava's Preconditions. */
public final class A7_2 {
    private A7_2() {
    }

    public static void e(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void d(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    public static void h(boolean expression, String template, Object argument) {
        Preconditions.checkArgument(expression, template, argument);
    }

    public static void q(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void p(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }
}
