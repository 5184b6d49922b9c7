package providers;

import kotlin.jvm.functions.Function0;

/** Kind 11: creates the camera screen's face detector. */
public final class ValueProvider implements Function0 {
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new D5.a_2();
    }
}
