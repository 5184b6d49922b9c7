/*
 * Handles a tap on a picker item by copying its media into the cache and returning that single
 * path through the activity, or an empty list when the copy yields null.
 */
package app.camera.render;

import android.net.Uri;
import android.view.View;

import com.brarovia.brarovia.BraroviaMediaPickerActivity;

import kotlin.collections.CollectionsKt;

public final class MediaItemClickListener implements View.OnClickListener {
    public final BraroviaMediaPickerActivity activity;
    public final MediaItem item;

    public MediaItemClickListener(BraroviaMediaPickerActivity activity, MediaItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        BraroviaMediaPickerActivity self = this.activity;
        
        // Extract required fields
        Uri imageUri = this.item.uri;
        boolean isVideo = this.item.isVideo;
        
        String assetPath = self.copyToCache(isVideo, imageUri);
        self.returnPaths(assetPath != null ? CollectionsKt.listOf(assetPath) : CollectionsKt.emptyList());
    }
}
