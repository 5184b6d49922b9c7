// Stand-in for Kotlin's Reflection.renderLambdaToString.
package support;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

/** Renders a lambda's function type; hands on to kotlin.jvm.internal.Reflection. */
public final class LambdaRenderer {
    private LambdaRenderer() {
    }

    public static String render(Object lambda) {
        return Reflection.renderLambdaToString((FunctionBase<?>) lambda);
    }
}
