package app.thumbnail

import android.media.MediaExtractor
import android.media.MediaFormat
import callbacks.FrameCallbacks
import app.common.BitmapTools
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import logging.Log2

/**
 * Loads thumbnails at the video's keyframes, at most [requestedCount] of them.
 */
class KeyframeThumbnailLoader(
    private val filePath: String,
    private val frameExtractor: BitmapTools,
    private val requestedCount: Int,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val boxFit: String?,
    private val format: String?,
    private val quality: Int,
    private val progressCallback: FrameCallbacks,
    private val scope: CoroutineScope
) {
    suspend fun load(): List<ByteArray?> {

        val file = File(filePath)
        val sourcePath = file.absolutePath

        val keyframeTimestamps = ArrayList<Long>()

        // EXTRACT KEYFRAMES USING NATIVE MEDIAEXTRACTOR
        // Only sync samples of the first video track are recorded.
        val extractor = MediaExtractor()
        // Any failure while scanning is logged, not thrown. Keyframes collected before the failure
        // are kept, and none at all yields an empty result.
        try {
            extractor.setDataSource(sourcePath)

            // first() throws when there is no video track; the catch below handles it.
            val videoTrackIndex = (0 until extractor.trackCount)
                .first { extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("video/") == true }

            extractor.selectTrack(videoTrackIndex)

            do {
                val flags = extractor.sampleFlags
                if (flags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                    keyframeTimestamps.add(extractor.sampleTime)
                }
            } while (extractor.advance())

        } catch (e: Exception) {
            Log2.error("ProVideoEditor-Thumbnail", "Error extracting keyframes: ${e.message}")
        } finally {
            extractor.release()
        }

        // DOWNSAMPLE IF NEEDED
        // If there are more keyframes than requested, evenly spaced ones are picked.
        val finalTimestamps = if (keyframeTimestamps.size > requestedCount) {
            // Example: 10 keyframes and 4 requested give step 2.5, so indices 0, 2, 5 and 7.
            // Truncation keeps every index below the list size.
            val step = keyframeTimestamps.size.toFloat() / requestedCount
            List(requestedCount) { i ->
                keyframeTimestamps[(i * step).toInt()]
            }
        } else {
            keyframeTimestamps
        }

        // Cross-coroutine state: this function owns the list and reads it after workers join.
        // Each worker writes one slot at its own timestamp index.
        val thumbnails = MutableList<ByteArray?>(finalTimestamps.size) { null }
        val decodedCount = AtomicInteger(0)

        // async without a dispatcher inherits the context of scope. Each worker writes only the
        // slot at its own index.
        finalTimestamps.mapIndexed { index, timestamp ->
            scope.async {
                KeyframeWorker(
                    frameExtractor,
                    timestamp,
                    targetWidth,
                    targetHeight,
                    boxFit,
                    format,
                    quality,
                    thumbnails,
                    index,
                    decodedCount,
                    finalTimestamps,
                    progressCallback,
                    file,
                ).decode()
            }
        }.awaitAll()

        return thumbnails.toList()
    }
}
