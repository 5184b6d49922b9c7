/*
 * Wraps a FrameLayout as a RecyclerView view holder that keeps no state beyond the superclass's
 * itemView.
 */
package app.camera.render;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

    public ThumbnailViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
    }
}
