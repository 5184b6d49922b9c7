package app.thumbnail

import java.util.TreeSet

/** The facts of the first video track that a segmented decode plans with. */
class SegmentInfo(
    trackIndex: Int,
    val mime: String,
    val width: Int,
    val height: Int,
    rotation: Int,
    samples: LongArray,
    val keyframes: TreeSet<Long>,
) : DecodeConfig(trackIndex, mime, width, height, rotation, keyframes, samples)
