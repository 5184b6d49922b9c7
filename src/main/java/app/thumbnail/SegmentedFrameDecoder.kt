package app.thumbnail

import android.media.MediaExtractor
import android.media.MediaFormat
import callbacks.FrameCallbacks
import app.common.BitmapTools
import java.util.TreeSet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Single-pass decoder.
 *
 * Indexes the samples and keyframes of the first video track once, groups the
 * requested timestamps by the keyframe they resolve to, splits the groups into up
 * to three parts with the lowest maximum cost and decodes the parts in parallel.
 */
class SegmentedFrameDecoder(
    private val targetWidth: Int,
    private val targetHeight: Int,
    private val quality: Int,
    private val progressCallback: FrameCallbacks,
    private val frameExtractor: BitmapTools,
    private val filePath: String,
    private val boxFit: String?,
    private val format: String?,
    private val timestampsUs: ArrayList<Long>,
    private val scope: CoroutineScope,
) {
    /**
     * Run the full pipeline and return thumbnails indexed like [timestampsUs].
     *
     * Throws if no frame could be decoded; the caller then falls back to slower extraction.
     */
    suspend fun decode(): List<ByteArray?> {
        // Cross-coroutine state. Workers share one list indexed by thumbnail position;
        // each slot is written by exactly one worker and read only after all workers finish.
        val thumbnails = MutableList<ByteArray?>(timestampsUs.size) { null }
        // Workers increment this concurrently, so it must be atomic. It is shared by every part of
        // this request.
        val decodedCount = AtomicInteger(0)

        // ── PHASE 0 (Coordinator, function-scoped extractor) ────────────────
        // the extractor is released before any worker starts
        val info: SegmentInfo = run {
            val extractor = MediaExtractor()
            try {
                extractor.setDataSource(filePath)

                // find the first video/* track — the only one we care about
                val videoTrackIndex = (0 until extractor.trackCount).first { i ->
                    extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)
                        ?.startsWith("video/") == true
                }

                // Selecting the track makes sampleTime, sampleFlags and advance() walk only this
                // track's samples.
                extractor.selectTrack(videoTrackIndex)
                val trackFormat = extractor.getTrackFormat(videoTrackIndex)

                // collect all video sample timestamps + find keyframes via flags
                val allSamples = ArrayList<Long>(1024)
                val rawKeyframes = TreeSet<Long>()

                // do-while reads the first sample before advancing. A `continue` jumps to the
                // while condition, so advance() still runs and the loop cannot stall on a negative
                // time.
                do {
                    val ts = extractor.sampleTime
                    if (ts < 0) continue
                    allSamples.add(ts)
                    val flags = extractor.sampleFlags
                    // Infix `and` binds tighter than `!=`, so this reads as (flags and SYNC) != 0.
                    if (flags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                        rawKeyframes.add(ts)
                    }
                } while (extractor.advance())

                // Thrown inside the try, so the extractor is still released. decode() then fails
                // and the caller falls back.
                if (allSamples.isEmpty()) {
                    throw IllegalStateException("No video samples found")
                }

                // Samples are read in storage order, which need not be time order when frames are
                // reordered. Sorting keeps the samples array ascending.
                allSamples.sort()

                // read track metadata from the format map
                val mime = trackFormat.getString(MediaFormat.KEY_MIME)!!
                // getInteger throws when the key is absent. Width and height are required, while
                // rotation below defaults to 0.
                val width = trackFormat.getInteger(MediaFormat.KEY_WIDTH)
                val height = trackFormat.getInteger(MediaFormat.KEY_HEIGHT)
                val rotation =
                    if (trackFormat.containsKey(MediaFormat.KEY_ROTATION))
                        trackFormat.getInteger(MediaFormat.KEY_ROTATION) else 0

                SegmentInfo(
                    trackIndex = videoTrackIndex,
                    mime = mime,
                    width = width,
                    height = height,
                    rotation = rotation,
                    samples = allSamples.toLongArray(),
                    keyframes = rawKeyframes,
                )
            } finally {
                extractor.release()
            }
        }

        // ── Resolve timestamps → keys, dedup into contiguous key-groups ─────
        // Requires: info
        // Indices are visited in timestamp order; consecutive indices that resolve
        // to the same keyframe share one group.
        val indices = timestampsUs.indices.sortedBy { timestampsUs[it] }
        // Example: positions [5000, 1000, 1200] give indices [1, 2, 0]. If 1000 and 1200 resolve
        // to key A and 5000 to key B, the groups are [[1, 2], [0]].
        val keyGroups = ArrayList<MutableList<Int>>()
        // Only a placeholder; the isEmpty() check opens the first group whatever this value is.
        var lastKey = Long.MIN_VALUE
        for (i in indices) {
            val snapped = info.nearest(timestampsUs[i])
            val key = info.keyOf(snapped)
            // start a new group whenever the key changes
            if (keyGroups.isEmpty() || key != lastKey) {
                keyGroups.add(ArrayList())
                lastKey = key
            }
            keyGroups.last().add(i)
        }

        // ── Calculate number of parts and split points ──────────────────────
        //
        // Coordinator (this coroutine) doesn't do any decoding; it decides how many
        // workers to launch and which group ranges each one gets before any work starts.
        // At most 3 parts, about one per 3 thumbnails and never more than there are groups.
        // The split points are chosen to minimize the cost of the most expensive part.
        val parts = minOf(3, minOf(keyGroups.size, maxOf(1, (timestampsUs.size + 2) / 3)))
        val groupCount = keyGroups.size
        var cuts: List<Int> = emptyList()
        if (parts > 1) {
            // Exhaustive search: one cost pair per cut for 2 parts, and every ordered pair of cuts
            // for 3. Strict `<` keeps the earliest split on ties.
            var bestCost = Int.MAX_VALUE
            if (parts == 2) {
                // A cut is the index of the first group of the later part, so 1 until groupCount
                // keeps both parts non-empty.
                for (cut in 1 until groupCount) {
                    val cost = maxOf(
                        frameExtractor.segmentCost(info, timestampsUs, keyGroups, 0, cut - 1),
                        frameExtractor.segmentCost(info, timestampsUs, keyGroups, cut, groupCount - 1),
                    )
                    if (cost < bestCost) {
                        cuts = listOf(cut)
                        bestCost = cost
                    }
                }
            } else {
                for (cut1 in 1 until groupCount) {
                    // cut2 > cut1 keeps all three parts non-empty. parts == 3 implies at least 3
                    // groups, so some pair is always found.
                    for (cut2 in cut1 + 1 until groupCount) {
                        val cost = maxOf(
                            frameExtractor.segmentCost(info, timestampsUs, keyGroups, 0, cut1 - 1),
                            maxOf(
                                frameExtractor.segmentCost(info, timestampsUs, keyGroups, cut1, cut2 - 1),
                                frameExtractor.segmentCost(info, timestampsUs, keyGroups, cut2, groupCount - 1),
                            ),
                        )
                        if (cost < bestCost) {
                            cuts = listOf(cut1, cut2)
                            bestCost = cost
                        }
                    }
                }
            }
        }

        // part p covers groups boundaries[p] until boundaries[p + 1]
        val boundaries = listOf(0) + cuts + listOf(groupCount)
        // Each thumbnail index lands in exactly one part, so no two workers write the same slot.
        // Within a part, indices stay in time order.
        val partIndices = (0 until boundaries.size - 1).map { p ->
            (boundaries[p] until boundaries[p + 1]).flatMap { keyGroups[it] }
        }

        // ── PHASE 1 (Coordinator launches one worker per part on the IO dispatcher) ────
        // Workers write directly into thumbnails.
        partIndices.map { part ->
            scope.async(Dispatchers.IO) {
                // awaitAll rethrows the first worker failure. That makes decode() throw, and the
                // enclosing scope cancels the remaining workers.
                SegmentWorker(
                    part,
                    filePath,
                    targetWidth,
                    targetHeight,
                    boxFit,
                    info,
                    timestampsUs,
                    frameExtractor,
                    format,
                    quality,
                    decodedCount,
                    progressCallback,
                    thumbnails,
                ).decode()
            }
        }.awaitAll()

        // we still need to check that at least one thumbnail is there
        if (thumbnails.all { it == null } && timestampsUs.isNotEmpty()) {
            // Partial results are returned as they are. Only an all-null result for a non-empty
            // request counts as failure.
            throw IllegalStateException("No frames could be decoded")
        }
        // Copied so the caller's list is independent of the list the workers wrote into.
        return thumbnails.toList()
    }
}
