// Stand-in for CameraX consumer lambdas (renamed, merged); kind 7 completes a completer.
package C2;

import j0.h_2;

/** Kind 7: accept completes the completer target with the value. */
public final class i_2 {
    public final Object target;
    public final int kind;

    public i_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public void accept(Object value) {
        switch (kind) {
            case 7:
                ((h_2) target).set(value);
                break;
        }
    }
}
