/*
 * Fills a grid from the activity's media list, where position 0 is a fixed camera tile and
 * position n shows item n-1, so every index is shifted by one between the adapter and the list.
 * Each cell is a square frame built in code and rebuilt on every bind. It holds a loaded
 * thumbnail, a duration label for videos and a click listener that leads back to the activity.
 */
package bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.camera.render.ControlClickListener;
import app.camera.render.MediaItem;
import app.camera.render.MediaItemClickListener;
import app.camera.render.ThumbnailViewHolder;
import com.brarovia.brarovia.BraroviaMediaPickerActivity;

/**
 * The picker grid: a camera tile first, then one thumbnail per media item of the activity, videos
 * with their duration. Tapping the tile asks for the camera; tapping an item picks it.
 */
public final class MediaAdapter extends RecyclerView.Adapter {
    public final BraroviaMediaPickerActivity activity;

    public MediaAdapter(BraroviaMediaPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // This is one more than the list size, for the camera tile, so an empty list still shows
        // the tile.
        return activity.mediaItems.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout frame = new FrameLayout(activity);
        // Turns 120 density-independent pixels into pixels: at density 2.0 each cell is 240 by
        // 240.
        int side = (int) (120 * activity.getResources().getDisplayMetrics().density);
        frame.setLayoutParams(new ViewGroup.LayoutParams(side, side));
        return new ThumbnailViewHolder(frame);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout frame = (FrameLayout) holder.itemView;
        // A recycled frame keeps the children of its previous item, so they are cleared before
        // every bind.
        frame.removeAllViews();
        if (position == 0) {
            frame.setBackgroundColor(Color.DKGRAY);
            frame.addView(label("Camera", Gravity.CENTER));
            frame.setOnClickListener(new ControlClickListener(activity, 2));
            return;
        }
        MediaItem item = activity.mediaItems.get(position - 1);
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The label number is the adapter position, so the first media item is numbered 1.
        image.setContentDescription((item.isVideo ? "Video " : "Photo ") + position);
        try {
            // ContentResolver.loadThumbnail needs API 29. The 256 by 256 request is then
            // center-cropped into the square cell.
            Bitmap thumbnail = activity.getContentResolver().loadThumbnail(item.uri, new Size(256, 256), null);
            image.setImageBitmap(thumbnail);
        } catch (Exception e) {
            // no thumbnail: the tile stays blank
        }
        frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (item.isVideo) {
            // The duration is treated as milliseconds: 125400 becomes 125 seconds, which is shown
            // as 2:05.
            long seconds = item.duration / 1000;
            frame.addView(label(seconds / 60 + ":" + String.format("%02d", seconds % 60), Gravity.BOTTOM | Gravity.END));
        }
        frame.setOnClickListener(new MediaItemClickListener(activity, item));
    }

    private TextView label(String text, int gravity) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(8, 4, 8, 4);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        view.setLayoutParams(params);
        return view;
    }
}
