// Stand-in for Kotlin Ref.ObjectRef (app.util name).
package app.util;

/** Another name of Ref.ObjectRef. */
public class TransformerHolder extends app.internal.TransformerHolder {
}
