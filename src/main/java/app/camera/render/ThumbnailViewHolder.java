package app.camera.render;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.y_2;

public final class ThumbnailViewHolder extends y_2 {

    /**
     * Only the root layout is kept; no child views are looked up here.
     */
    public ThumbnailViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
    }
}
