// Stand-in for a CameraX pipeline stack.
package app.dispatch;

/** The stack's slot. */
public class Stack {
    public Slot slot;
}
