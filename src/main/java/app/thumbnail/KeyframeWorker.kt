/*
 * Runs the thumbnail job for one keyframe time by handing all its arguments to a
 * ThumbnailGenerator and awaiting it in the caller's coroutine.
 */
package app.thumbnail

import app.common.BitmapTools
import callbacks.FrameCallbacks
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** Makes the thumbnail of one keyframe into its slot. */
class KeyframeWorker(
    private val tools: BitmapTools,
    private val timeUs: Long,
    private val width: Int,
    private val height: Int,
    private val boxFit: String?,
    private val format: String?,
    private val quality: Int,
    private val results: MutableList<ByteArray?>,
    private val index: Int,
    private val counter: AtomicInteger,
    private val timestampsUs: List<Long>,
    private val callbacks: FrameCallbacks,
    private val file: File,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun decode() {
        // The results list is cast to ArrayList, so callers must pass one or the cast throws; the
        // timestamps are copied into a new list.
        ThumbnailGenerator(
            tools, timeUs, width, height, boxFit, format, quality, results as ArrayList<ByteArray?>, index, counter,
            ArrayList(timestampsUs), callbacks, file, null,
        ).invokeSuspend(Unit)
    }
}
