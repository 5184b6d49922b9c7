// Stand-in for a mutable reference (Kotlin Ref.ObjectRef).
package app.holder;

/** Holds a value. */
public class Ref {
    public Object value;
}
