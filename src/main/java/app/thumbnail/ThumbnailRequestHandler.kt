package app.thumbnail

import callbacks.FrameCallbacks
import app.common.BitmapTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.ErrorListener
import app.media.ProgressListener
import model.RequestRecord

/**
 * Handler for a single thumbnail request.
 * Decodes the requested timestamps, or the video's keyframes when no timestamps
 * are given, and passes the thumbnails to [successCallback].
 * If a failure occurs it is passed to [errorCallback].
 */
class ThumbnailRequestHandler(
    private val request: RequestRecord,
    private val frameExtractor: BitmapTools,
    private val progressCallback: FrameCallbacks,
    private val successCallback: ProgressListener,
    private val errorCallback: ErrorListener,
){

    /**
     * Every Exception from either path goes to errorCallback. successCallback runs only when
     * nothing was thrown.
     */
    suspend fun handle() {
        val path = request.path
        val boxFit = request.boxFit
        val format = request.format
        val timestamps = request.timestamps

        try {
            // Explicit timestamps take precedence, and maxKeyframes is then ignored.
            val thumbnails: List<ByteArray?> = if (timestamps.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    ThumbnailDecodeChain(
                        frameExtractor = frameExtractor,
                        filePath = path,
                        boxFit = boxFit,
                        quality = request.quality,
                        format = format,
                        targetWidth = request.width,
                        targetHeight = request.height,
                        timestampsUs = timestamps,
                        progressCallback = progressCallback,
                    ).run()
                }
            } else {
                // no timestamps: load keyframes, if a maximum count was given
                val maxKeyframes = request.maxKeyframes
                if (maxKeyframes == null) {
                    // No timestamps and no maximum is reported as success with an empty list, not
                    // as an error.
                    emptyList()
                } else {
                    withContext(Dispatchers.IO) {
                        // `this` is the withContext scope, so the keyframe workers run on IO.
                        // withContext returns only after they finish, and their failures reach the
                        // catch below.
                        KeyframeThumbnailLoader(
                            path,
                            frameExtractor,
                            maxKeyframes,
                            request.width,
                            request.height,
                            boxFit,
                            format,
                            request.quality,
                            progressCallback,
                            this
                        ).load()
                    }
                }
            }

            // Emit results back on success
            successCallback.onResult(thumbnails)
        } catch (e: Exception){
            errorCallback.onError(e)
        }
    }
}
