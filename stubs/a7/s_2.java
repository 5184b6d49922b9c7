// Stand-in for Kotlin Ref.IntRef under its renamed name.
package a7;

/** Another name of Ref.IntRef. */
public final class s_2 extends app.util.OffsetHolder {
}
