// Stand-in for Kotlin Ref.ObjectRef (runtime name).
package runtime;

/** Another name of Ref.ObjectRef. */
public class TransformerHolder extends app.util.TransformerHolder {
}
