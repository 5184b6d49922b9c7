package providers;

/** Kind 11: creates the camera screen's face detector. */
public final class ValueProvider implements Z6.a_2 {
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object c() {
        return new D5.a_2();
    }
}
