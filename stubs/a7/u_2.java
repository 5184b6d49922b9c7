// Stand-in for Kotlin Ref.ObjectRef under its renamed name.
package a7;

/** Another name of Ref.ObjectRef. */
public final class u_2 extends runtime.TransformerHolder {
}
