/*
 * Runs one slice of a segmented thumbnail request by handing its positions, the shared track
 * facts, the timestamps, the progress counter and the shared result list to a
 * FrameThumbnailDecoder, then running that decoder's suspend body directly.
 */
package app.thumbnail

import app.common.BitmapTools
import callbacks.FrameCallbacks
import java.util.concurrent.atomic.AtomicInteger

/** Decodes one part of a segmented thumbnail request (its positions in part) with a decoder of its own. */
class SegmentWorker(
    private val part: List<Int>,
    private val path: String,
    private val width: Int,
    private val height: Int,
    private val boxFit: String?,
    private val info: SegmentInfo,
    private val timestampsUs: ArrayList<Long>,
    private val tools: BitmapTools,
    private val format: String?,
    private val quality: Int,
    private val counter: AtomicInteger,
    private val callbacks: FrameCallbacks,
    private val results: MutableList<ByteArray?>,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun decode() {
        // A null box fit falls back to contain. The results list is cast to ArrayList, so the
        // caller must pass an ArrayList or the call fails with a ClassCastException.
        FrameThumbnailDecoder(
            part, path, width, height, boxFit ?: "contain", info, timestampsUs, tools, format, quality, counter,
            callbacks, results as ArrayList<ByteArray?>, null,
        ).invokeSuspend(Unit)
    }
}
