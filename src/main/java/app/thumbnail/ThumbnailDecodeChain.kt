/*
 * Decodes thumbnails for a list of timestamps by trying up to three strategies in order, each only
 * when the one before it throws: the segmented single-pass decoder, then the frame extractor's own
 * extraction, then a retriever fallback on the IO dispatcher. A cancellation from the first
 * strategy is rethrown instead of starting the fallbacks. Whichever strategy returns first
 * supplies the result list.
 */
package app.thumbnail

import callbacks.FrameCallbacks
import app.common.BitmapTools
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.Log2

/**
 * The decode pipeline: runs a [SegmentedFrameDecoder] on the request's timestamps,
 * falls back to the frame extractor and, as a last resort, to MediaMetadataRetriever.
 */
class ThumbnailDecodeChain(
    private val frameExtractor: BitmapTools,
    private val filePath: String,
    private val boxFit: String?,
    private val quality: Int,
    private val format: String?,
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val timestampsUs: ArrayList<Long>,
    private val progressCallback: FrameCallbacks,
) {
    suspend fun run(): List<ByteArray?> {
        return try {
            // coroutineScope gives the decoder a scope whose async workers must all finish before
            // this block returns. If a worker fails, its siblings are cancelled and the exception
            // surfaces here, where the catch clauses below handle it.
            coroutineScope {
                val decoder = SegmentedFrameDecoder(
                    targetWidth = targetWidth,
                    targetHeight = targetHeight,
                    quality = quality,
                    progressCallback = progressCallback,
                    frameExtractor = frameExtractor,
                    filePath = filePath,
                    boxFit = boxFit,
                    format = format,
                    timestampsUs = timestampsUs,
                    scope = this,
                )
                // decode throws when every slot stays null for a non-empty request, so a pass that
                // decoded nothing also falls through to the next strategy.
                decoder.decode()
            }

        } catch (e: CancellationException) {
            // A cancelled request is abandoned, not retried by the fallbacks.
            throw e
        } catch (e: Exception) {
            // Single-pass decoder failed — fall back to the frame extractor.
            Log2.warn("ProVideoEditor-Thumbnail", "Single-pass decoder failed (${e.message}), trying FrameExtractor")

            try {
                frameExtractor.extract(
                    filePath, format, quality, boxFit, targetWidth, targetHeight, timestampsUs, progressCallback
                )
            } catch (e2: Exception) {
                // Last resort — MediaMetadataRetriever on IO dispatcher
                Log2.warn(
                    "ProVideoEditor-Thumbnail",
                    "FrameExtractor failed (${e2.message}), falling back to MediaMetadataRetriever"
                )
                // The retriever work runs on the IO dispatcher, and its extract() result becomes
                // the value of run.
                withContext(Dispatchers.IO) {
                    RetrieverFallback(
                        targetWidth,
                        targetHeight,
                        quality,
                        progressCallback,
                        frameExtractor,
                        filePath,
                        boxFit,
                        format,
                        timestampsUs
                    ).extract()
                }
            }
        }
    }
}
