// Stand-in for CameraX's adapter of a Kotlin function to androidx's Function.
package cameraprovider;

import Z6.l_2;

/** Applies the function it wraps. */
public final class ProviderMapper {
    public final l_2 function;
    public final int kind;

    public ProviderMapper(l_2 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    public Object apply(Object input) {
        return function.b(input);
    }
}
