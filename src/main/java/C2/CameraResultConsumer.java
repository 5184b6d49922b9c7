package C2;

import cameracore.RecordEvent;
import com.brarovia.brarovia.BraroviaCameraActivity;

/**
 * Kind 5, the camera screen's recording listener: a Finalize event finishes the screen with the
 * clip's uri, or with none when the recording failed. Kind 7 completes a completer with the value.
 */
public final class CameraResultConsumer implements K.a_2 {
    public final Object target;
    public final int kind;

    public CameraResultConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind == 5) {
            if (value instanceof RecordEvent.Finalize) {
                RecordEvent.Finalize finalize = (RecordEvent.Finalize) value;
                ((BraroviaCameraActivity) target).finishWithResult(finalize.error == 0 ? finalize.outputUri : null);
            }
        } else {
            ((j0.h_2) target).set(value);
        }
    }
}
