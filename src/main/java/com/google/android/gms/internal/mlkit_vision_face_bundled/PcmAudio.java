/*
 * Helpers for audio pre-rendering. decode pulls a file's first audio track into a byte array of
 * PCM, capped by a time range. The write methods lay out a WAV file: writeWavHeader goes first
 * with placeholder sizes, then the data is appended, then the two size fields are patched.
 * byteCount turns a time span into whole PCM frames of bytes and sets decode's cap.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.media.composition.DecodedAudio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Audio helpers for pre-rendered tracks: 16-bit PCM decoding and WAV writing. */
public final class PcmAudio {
    private PcmAudio() {
    }

    /**
     * The first audio track of a file as 16-bit PCM, from startUs for at most limitUs (null: to the
     * end). Raw PCM is read as is; other formats go through a decoder.
     */
    public static DecodedAudio decode(String path, long startUs, Long limitUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(path);
            // A negative index means there is no audio track, and it becomes an IOException.
            int track = app.media.RequestRecord.findAudioTrack(extractor);
            if (track < 0) {
                throw new IOException("No audio track in " + path);
            }
            MediaFormat format = extractor.getTrackFormat(track);
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            int channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            extractor.selectTrack(track);
            // SEEK_TO_CLOSEST_SYNC lands on a sync sample, which can lie before or after startUs.
            if (startUs > 0L) {
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }
            // The stop time is counted from startUs, not from where the seek landed.
            long endUs = limitUs != null ? startUs + limitUs : Long.MAX_VALUE;
            // The cap assumes 2 bytes per sample: 3 s at 44100 Hz in stereo is 3 * 44100 * 4 =
            // 529,200 bytes.
            long maxBytes = limitUs != null ? byteCount(limitUs, sampleRate, channels * 2) : Long.MAX_VALUE;
            ByteArrayOutputStream pcm = new ByteArrayOutputStream();
            String mime = format.getString(MediaFormat.KEY_MIME);
            // One 64 KiB heap buffer is reused for every raw sample.
            ByteBuffer buffer = ByteBuffer.allocate(1 << 16);
            if (MediaFormat.MIMETYPE_AUDIO_RAW.equals(mime)) {
                while (pcm.size() < maxBytes) {
                    buffer.clear();
                    int size = extractor.readSampleData(buffer, 0);
                    // Stops at the end of the track or at the first sample past endUs.
                    if (size < 0 || extractor.getSampleTime() > endUs) {
                        break;
                    }
                    byte[] data = new byte[size];
                    buffer.position(0);
                    buffer.get(data, 0, size);
                    pcm.write(data, 0, size);
                    extractor.advance();
                }
            } else {
                codec = MediaCodec.createDecoderByType(mime);
                codec.configure(format, null, null, 0);
                codec.start();
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                boolean inputDone = false;
                boolean outputDone = false;
                while (!outputDone && pcm.size() < maxBytes) {
                    if (!inputDone) {
                        // Both dequeue calls wait up to 10 ms, so the loop keeps draining output
                        // even while no input buffer is free.
                        int in = codec.dequeueInputBuffer(10000);
                        if (in >= 0) {
                            ByteBuffer input = codec.getInputBuffer(in);
                            int size = extractor.readSampleData(input, 0);
                            // At the end of the input or the range, an empty end-of-stream buffer
                            // is queued so that the decoder flushes what it still holds.
                            if (size < 0 || extractor.getSampleTime() > endUs) {
                                codec.queueInputBuffer(in, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                inputDone = true;
                            } else {
                                codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                                extractor.advance();
                            }
                        }
                    }
                    int out = codec.dequeueOutputBuffer(info, 10000);
                    // Negative results, such as try-again and format or buffer changes, are
                    // skipped, and the loop polls again.
                    if (out >= 0) {
                        ByteBuffer output = codec.getOutputBuffer(out);
                        byte[] data = new byte[info.size];
                        output.position(info.offset);
                        output.get(data, 0, info.size);
                        pcm.write(data, 0, data.length);
                        codec.releaseOutputBuffer(out, false);
                        // The loop ends on the end-of-stream flag, or once the byte cap is
                        // reached.
                        outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    }
                }
            }
            byte[] bytes = pcm.toByteArray();
            // Whole output buffers can overshoot the cap, so the array is cut to exactly maxBytes.
            if (bytes.length > maxBytes) {
                bytes = java.util.Arrays.copyOf(bytes, (int) maxBytes);
            }
            return new DecodedAudio(bytes, sampleRate, channels);
        } finally {
            // The codec and the extractor are released both on success and when an exception is
            // thrown.
            if (codec != null) {
                codec.release();
            }
            extractor.release();
        }
    }

    /** Bytes of PCM lasting durationUs at the rate and frame size. */
    public static long byteCount(long durationUs, int sampleRate, int bytesPerFrame) {
        // Frames are counted first and then multiplied, so the result is always whole frames: 1 s
        // at 44100 Hz with 4-byte frames gives 176,400. Zero or negative durations give 0.
        return durationUs <= 0L ? 0L : durationUs * sampleRate / 1_000_000L * bytesPerFrame;
    }

    /** Writes count zero bytes (silence). */
    public static void writeSilence(RandomAccessFile file, long count) throws IOException {
        byte[] zeros = new byte[8192];
        // Writes in 8 KiB chunks; a zero or negative count writes nothing.
        for (long left = count; left > 0; left -= zeros.length) {
            file.write(zeros, 0, (int) Math.min(left, zeros.length));
        }
    }

    /** Writes a 44-byte header of 16-bit PCM WAV; the sizes are patched once the data is written. */
    public static void writeWavHeader(RandomAccessFile file, int sampleRate, int channels) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The chunk size of 36 fits an empty data chunk. This field at offset 4 and the data size
        // at offset 40 are both patched after the data is written.
        header.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36).put(new byte[]{'W', 'A', 'V', 'E'});
        header.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) channels);
        // Byte rate and block align both use 2 bytes per sample.
        header.putInt(sampleRate).putInt(sampleRate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        header.put(new byte[]{'d', 'a', 't', 'a'}).putInt(0);
        file.write(header.array());
    }
}
