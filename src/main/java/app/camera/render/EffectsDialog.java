/*
 * Runs one of three activity actions when invoked, chosen by kind. Kind 0 shows a dialog of four
 * beauty sliders seeded from the current parameters. Kind 1 flips the camera facing and reloads
 * the face detector. Any other kind finishes the activity with a null result. Every path returns
 * Unit.
 */
package app.camera.render;

import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarovia.brarovia.BraroviaCameraActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class EffectsDialog implements Function0 {
    public final int kind;
    public final BraroviaCameraActivity activity;

    public EffectsDialog(BraroviaCameraActivity braroviaCameraActivity, int kind) {
        this.kind = kind;
        this.activity = braroviaCameraActivity;
    }

    @Override // Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        BraroviaCameraActivity braroviaCameraActivity = this.activity;
        switch (this.kind) {
            case 0:
                LinearLayout linearLayout = new LinearLayout(braroviaCameraActivity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                // Padding is in dp, converted by the activity: 20 left and right, 16 top and 8
                // bottom.
                linearLayout.setPadding(braroviaCameraActivity.dp(20), braroviaCameraActivity.dp(16), braroviaCameraActivity.dp(20), braroviaCameraActivity.dp(8));
                // The order here fixes the index each slider's listener receives, and
                // EffectSeekListener uses that index to pick which parameter to change.
                Pair[] sliders = new Pair[4];
                sliders[0] = new Pair("Smooth", braroviaCameraActivity.beautyParams.smooth);
                sliders[1] = new Pair("Brighten", braroviaCameraActivity.beautyParams.brighten);
                BeautySettings beautySettings = braroviaCameraActivity.beautyParams;
                sliders[2] = new Pair("Skin tone", beautySettings.skinTone);
                sliders[3] = new Pair("Face light", beautySettings.faceLight);
                int index = 0;
                for (Object item : CollectionsKt.listOf(sliders)) {
                    int nextIndex = index + 1;
                    // The index counts positions from 0. The else branch is reached only if the
                    // counter has overflowed into negatives, and it throws.
                    if (index >= 0) {
                        Pair slider = (Pair) item;
                        String label = (String) slider.getFirst();
                        int progress = ((Number) slider.getSecond()).intValue();
                        TextView textView = new TextView(braroviaCameraActivity);
                        textView.setText(label);
                        linearLayout.addView(textView);
                        SeekBar seekBar = new SeekBar(braroviaCameraActivity);
                        // Sliders run from 0 to 100 and start at the stored value, so reopening
                        // the dialog shows the last settings.
                        seekBar.setMax(100);
                        seekBar.setProgress(progress);
                        // The listener gets the slider's position (0 to 3), not its label.
                        seekBar.setOnSeekBarChangeListener(new EffectSeekListener(braroviaCameraActivity, index));
                        linearLayout.addView(seekBar);
                        index = nextIndex;
                    } else {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                }
                // The Done button has no listener of its own; AlertDialog dismisses on a button
                // press. Slider changes were already applied live, so nothing is committed here.
                new AlertDialog.Builder(braroviaCameraActivity).setView(linearLayout).setPositiveButton("Done", null).show();
                return unit;
            case 1:
                // Toggles between 0 and 1; any other stored value becomes 0.
                braroviaCameraActivity.cameraFacing = braroviaCameraActivity.cameraFacing == 0 ? 1 : 0;
                // Called after the facing is changed, so the reload sees the new value.
                braroviaCameraActivity.loadFaceDetector();
                return unit;
            default:
                braroviaCameraActivity.finishWithResult(null);
                return unit;
        }
    }
}
