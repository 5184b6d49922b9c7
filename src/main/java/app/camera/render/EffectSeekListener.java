/*
 * Feeds slider movement into the activity's beauty parameters. Each change replaces one of four
 * values, chosen by effectIndex, and then asks the activity to apply the updated set.
 */
package app.camera.render;

import android.widget.SeekBar;

import com.brarovia.brarovia.BraroviaCameraActivity;

public final class EffectSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BraroviaCameraActivity activity;
    /**
     * Expected to be 0 to 3, in the order the effects dialog builds its sliders: Smooth, Brighten,
     * Skin tone, Face light. Any other value takes the last branch.
     */
    public final int effectIndex;

    public EffectSeekListener(BraroviaCameraActivity braroviaCameraActivity, int effectIndex) {
        this.activity = braroviaCameraActivity;
        this.effectIndex = effectIndex;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BraroviaCameraActivity braroviaCameraActivity = this.activity;
        int index = this.effectIndex;
        // Progress goes into the slot that matches the index. For example, index 1 (Brighten)
        // passes progress as the second value with 13, and index 3 or higher passes it as the
        // fourth value with 7.
        braroviaCameraActivity.beautyParams = index != 0 ? index != 1 ? index != 2 ? BeautySettings.copy(braroviaCameraActivity.beautyParams, 0, 0, 0, progress, 7) : BeautySettings.copy(braroviaCameraActivity.beautyParams, 0, 0, progress, 0, 11) : BeautySettings.copy(braroviaCameraActivity.beautyParams, 0, progress, 0, 0, 13) : BeautySettings.copy(braroviaCameraActivity.beautyParams, progress, 0, 0, 0, 14);
        // Runs after the field is reassigned, so applyBeautyParams reads the new value.
        braroviaCameraActivity.applyBeautyParams();
    }

    /**
     * Touch start and stop need no work. Every progress update is applied, whether or not it came
     * from the user.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
