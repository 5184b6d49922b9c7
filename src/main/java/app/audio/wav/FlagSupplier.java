package app.audio.wav;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSupplier implements Function0 {

    public final AtomicBoolean flag;

    public final int kind;

    public FlagSupplier(AtomicBoolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Kind 0 only reads the flag. Every other kind sets it to true and returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.flag.get());
            default:
                this.flag.set(true);
                return Unit.INSTANCE;
        }
    }
}
