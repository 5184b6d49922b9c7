/*
 * Selects a filter mode on click. It stores the mode in the activity's selectedFilter, then
 * reapplies the beauty parameters and rebuilds the filter row, so both calls see the new
 * selection.
 */
package app.camera.render;

import android.view.View;

import com.brarovia.brarovia.BraroviaCameraActivity;

public final class ModeClickListener implements View.OnClickListener {
    public final BraroviaCameraActivity activity;
    public final int mode;

    public ModeClickListener(BraroviaCameraActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BraroviaCameraActivity braroviaCameraActivity = this.activity;
        braroviaCameraActivity.selectedFilter = this.mode;
        braroviaCameraActivity.applyBeautyParams();
        braroviaCameraActivity.rebuildFilterRow();
    }
}
