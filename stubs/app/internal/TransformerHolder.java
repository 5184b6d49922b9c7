// Stand-in for Kotlin Ref.ObjectRef under a renamed name.
package app.internal;

/** Kotlin's Ref.ObjectRef: one mutable value; every other name of it extends this one. */
public class TransformerHolder {
    public Object value;
}
