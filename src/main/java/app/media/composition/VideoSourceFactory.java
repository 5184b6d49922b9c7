package app.media.composition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import config.RenderConfig;
import diagnostics.Logger;
import editing.ClipEffects;
import editing.EditedClip;
import editing.EditedClipBuilder;
import effect.ScalarEffect;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import logging.Log2;
import media.SourceItem;
import media.SourceItemBuilder;
import pipeline.RenderPipe;
import res.ResourceStore;
import util.ValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Reads video sizes and creates transparent gap clips for rendering.
 */
public final class VideoSourceFactory {

  public Object context;
  public Object config;
  public Object resources;
  public Object logger;
  public Object primaryPipe;
  public Object secondaryPipe;

  public boolean initialized;

  public VideoSourceFactory(final Context context, final RenderConfig config, final ResourceStore resources, final Logger logger) {
    this.context = context;
    this.config = config;
    this.resources = resources;
    this.logger = logger;
    // Both pipes keep a reference back to this factory and differ only in the boolean they are
    // built with.
    primaryPipe = new RenderPipe(this, true);
    secondaryPipe = new RenderPipe(this, false);
  }

  /**
   * Reads video frame dimensions via MediaMetadataRetriever, accounting for rotation.
   *
   * <p>If the video has a 90° or 270° rotation, width and height are swapped so the
   * returned pair always represents the display-oriented size.
   */
  public static ValuePair getVideoSize(final String videoPath) {
    // The retriever is released in the finally block on every path, including the early rotated
    // return and the failure return.
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(videoPath);

      String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
      Integer parsedWidth = (widthStr != null) ? StringsKt.toIntOrNull(widthStr) : null;
      // Missing or non-numeric width becomes 0, so callers cannot tell unknown metadata apart from
      // a failed read.
      int width = (parsedWidth != null) ? parsedWidth : 0;

      String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
      Integer parsedHeight = (heightStr != null) ? StringsKt.toIntOrNull(heightStr) : null;
      int height = (parsedHeight != null) ? parsedHeight : 0;

      String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
      Integer parsedRotation = (rotationStr != null) ? StringsKt.toIntOrNull(rotationStr) : null;
      int rotation = (parsedRotation != null) ? parsedRotation : 0;

      // Only exactly 90 or 270 swaps the sides, so a 1920×1080 stream at 90 returns (1080, 1920);
      // values such as 180 or -90 keep their order.
      if (rotation == 90 || rotation == 270) {
        return new ValuePair(height, width);
      }

      return new ValuePair(width, height);
    } catch (Exception e) {
      Log2.warn("ProVideoEditor-Renderer", "Failed to read size for " + videoPath + ": " + e.getMessage());
      // Any failure returns (0, 0) instead of throwing.
      return new ValuePair(0, 0);
    } finally {
      // Release errors are swallowed so they cannot replace the value already being returned.
      try { retriever.release(); }
      catch (Exception ignored) { }
    }
  }

  /**
   * Creates a 1×1 fully transparent PNG as a cached file in the app's cache
   * directory, unless it already exists.
   */
  private File getTransparentImageFile() {
    // A fixed name in the cache directory, so the PNG is written once and then shared by every
    // later call.
    File cacheFile = new File(((Context) context).getCacheDir(), "pve_transparent_gap.png");
    if (!cacheFile.exists()) {
      try {
        Bitmap transparentBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        transparentBitmap.eraseColor(Color.TRANSPARENT);

        FileOutputStream fos = new FileOutputStream(cacheFile);
        try {
          transparentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Throwable t) {
          // Closes the stream, keeping the original failure
          CloseableKt.closeFinally(fos, t);
          throw t;
        }
        fos.close();
      } catch (Exception e) {
        Log2.error("ProVideoEditor-Renderer", "Failed to create transparent gap PNG: " + e.getMessage());
      }
    }
    // Write errors above are only logged, so this second check is what fails the call; a
    // zero-length file also counts as missing.
    if (!cacheFile.exists() || cacheFile.length() == 0) {
      throw new IllegalStateException("Could not create transparent gap frame at " + cacheFile.getPath());
    }
    return cacheFile;
  }

  /**
   * Creates a transparent gap clip for the given duration.
   *
   * <p>The gap clip is a 1×1 transparent PNG shown as a still image.
   */
  public EditedClip createTransparentGapClip(
    final long durationMs, final int targetW, final int targetH) {
    // Throws IllegalStateException when the PNG cannot be produced.
    File transparentFile = getTransparentImageFile();
    SourceItemBuilder stillImageBuilder = new SourceItemBuilder();
    stillImageBuilder.uri = Uri.fromFile(transparentFile);
    // The still lasts the gap's milliseconds, at least 1, so 1500 gives 1500 and 0 or any
    // negative value gives 1.
    stillImageBuilder.setDuration(Math.max(1L, durationMs));
    SourceItem imageMediaItem = stillImageBuilder.build();

    java.util.List gapEffects = new ArrayList<>();
    gapEffects.add(
      new ScalarEffect(0.0F));
    gapEffects.add(
      new OutputSizeEffect(-100.0, -100.0, 1.0, 1.0, targetW, targetH));

    EditedClipBuilder imageBuilder = new EditedClipBuilder(imageMediaItem);
    // The still image is rendered at a fixed 30 frames per second.
    imageBuilder.frameRate = 30;
    ClipEffects imageEdits = new ClipEffects(CollectionsKt.emptyList(), gapEffects);
    imageBuilder.effects = imageEdits;
    return new EditedClip(imageBuilder);
  }

  /**
   * Leaves every field null, so creating a gap clip needs the other constructor.
   */
  public VideoSourceFactory() {}

}
