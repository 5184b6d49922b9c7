// Stand-in for Kotlin's FunctionBase under its renamed name.
package support;

/** A function object that reports its arity; hands on to kotlin.jvm.internal.FunctionBase. */
public interface ClientHolder extends kotlin.jvm.internal.FunctionBase<Object> {
    @Override
    int getArity();
}
