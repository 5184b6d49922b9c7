/*
 * Converts one audio track read by a MediaExtractor into a PCM WAV file. decodeTrack reads the
 * track format and picks a path by MIME. Raw PCM goes to decodePcmTrack, which copies extractor
 * samples directly; anything else goes to decodeEncodedTrack, which runs them through a MediaCodec
 * decoder. Both paths write a placeholder header first and send every chunk through writeSamples,
 * which routes through the Resampler when one exists. They then write the resampler tail with
 * writeResidual, close the stream and patch the size fields with updateWavHeader. The format
 * fields and bytesWritten are instance state shared by these steps, so two overlapping conversions
 * on one instance would mix their values.
 */
package app.audio.wav;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import app.media.ProgressListener;
import audio.AudioException;
import kotlin.ranges.RangesKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class WavConverter {

    /**
     * Target WAV file. Each decode path truncates it with a new FileOutputStream, and the header
     * writers reopen it by path to patch bytes in place.
     */
    public final File outputFile;
    // 仅此值 != 1.0 时才会创建 resampler。
    public final float tempoRatio;

    /**
     * The format fields start at 44100 Hz, stereo, 16 bits until a decode reads the real track
     * format. writeWavHeader and initResampler read them, so they must hold their final values
     * before either is called.
     */
    public int sampleRate;
    public int channelCount;
    public int bitsPerSample;
    /**
     * Set when the source delivers 32-bit floats. Those are converted to 16-bit shorts before
     * writing, which is why bitsPerSample stays 16 in that case.
     */
    public boolean floatEncoding;
    /**
     * Payload bytes after the 44-byte header, counted after resampling, so it matches what reached
     * the file. Each decode path resets it to 0, and updateWavHeader uses it for the size fields.
     */
    public long bytesWritten;
    // 仅 tempoRatio != 1.0 且 bitsPerSample 为 16 时非 null。
    public Resampler resampler;

    public WavConverter(File outputFile, float tempoRatio) {
        this.outputFile = outputFile;
        this.tempoRatio = tempoRatio;
        this.sampleRate = 44100;
        this.channelCount = 2;
        this.bitsPerSample = 16;
    }

    /**
     * startUs and endUs bound the range in microseconds. An endUs of Long.MAX_VALUE means read to
     * the end of the track and turns off intermediate progress updates. The sample rate and
     * channel count are read before any file is opened.
     */
    public final void decodeTrack(MediaExtractor extractor, int trackIndex,
                     long startUs, long endUs,
                     ProgressListener onProgress,
                     CancelCheck cancelCheck)
            throws AudioException, IOException {
        MediaFormat format = extractor.getTrackFormat(trackIndex);
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        bitsPerSample = 16;

        String mime = format.getString(MediaFormat.KEY_MIME);
        // A format without a MIME type fails here, before the output file is touched.
        if (mime == null) throw new IllegalArgumentException("No MIME type in audio format");

        // The MIME match ignores case. Only these two raw types skip the decoder.
        if (mime.equalsIgnoreCase(MediaFormat.MIMETYPE_AUDIO_RAW) ||
                mime.equalsIgnoreCase("audio/pcm")) {
            decodePcmTrack(extractor, trackIndex, format, startUs, endUs, onProgress, cancelCheck);
        } else {
            decodeEncodedTrack(extractor, trackIndex, format, startUs, endUs, onProgress, cancelCheck);
        }
    }

    private void decodePcmTrack(MediaExtractor extractor, int trackIndex, MediaFormat format,
                                long startUs, long endUs,
                                ProgressListener onProgress,
                                CancelCheck cancelCheck)
            throws AudioException, IOException {
        bytesWritten = 0;
        // Maps the PCM encoding to the sample width written in the header. Float input is recorded
        // as 16 bits with floatEncoding set, because the loop converts it. Unknown encodings and a
        // missing key fall back to plain 16-bit.
        if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
            switch (format.getInteger(MediaFormat.KEY_PCM_ENCODING)) {
                case AudioFormat.ENCODING_PCM_8BIT:
                    bitsPerSample = 8;
                    floatEncoding = false;
                    break;
                case AudioFormat.ENCODING_PCM_16BIT:
                    bitsPerSample = 16;
                    floatEncoding = false;
                    break;
                case AudioFormat.ENCODING_PCM_FLOAT:
                    bitsPerSample = 16;
                    floatEncoding = true;
                    break;
                default:
                    bitsPerSample = 16;
                    floatEncoding = false;
            }
        } else {
            bitsPerSample = 16;
            floatEncoding = false;
        }

        extractor.selectTrack(trackIndex);
        // Seeks to the closest sync sample, which need not fall exactly on startUs. A startUs of 0
        // or less reads from the extractor's current position.
        if (startUs > 0) {
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outputFile);
            // The header is written before any sample so audio data starts at byte 44. Its size
            // fields stay 0 until updateWavHeader fills them.
            writeWavHeader(fos);

            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            if (endUs == Long.MAX_VALUE) endUs = Long.MAX_VALUE;
            // Progress denominator. For example, startUs 1,000,000 and endUs 5,000,000 give
            // 4,000,000, so a sample at 3,000,000 reports 0.5.
            long durationUs = (endUs == Long.MAX_VALUE) ? Long.MAX_VALUE : (endUs - startUs);
            onProgress.update(0.0);

            // Built only now, after the format fields are final, because the resampler is sized
            // from sampleRate and channelCount and is only made for 16-bit output.
            initResampler();

            // Cancellation is checked before each sample. A cancelled run still falls through to
            // the tail write and header patch below.
            while (!(Boolean) cancelCheck.isCancelled()) {
                buffer.clear();
                int sampleSize = extractor.readSampleData(buffer, 0);
                // A negative size means the extractor has no more samples.
                if (sampleSize < 0) break;
                long presentationTime = extractor.getSampleTime();
                // Stops at the first sample whose time is past endUs, without writing that sample.
                if (presentationTime > endUs) break;

                // readSampleData fills from offset 0, so position and limit are set explicitly and
                // get copies exactly sampleSize bytes.
                buffer.position(0);
                buffer.limit(sampleSize);
                byte[] raw = new byte[sampleSize];
                buffer.get(raw);

                // Each 4-byte little-endian float is clamped to [-1, 1] and scaled by 32767, which
                // halves the byte count. For example, 4096 bytes give 1024 floats and 2048 output
                // bytes; 0.5 becomes 16383 and 1.7 clamps to 32767. Bytes past the last multiple
                // of 4 are dropped.
                if (floatEncoding) {
                    ByteBuffer floatBuf = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
                    int floatCount = sampleSize / 4;
                    ByteBuffer pcm16Buf = ByteBuffer.allocate(floatCount * 2).order(ByteOrder.LITTLE_ENDIAN);
                    for (int j = 0; j < floatCount; j++) {
                        float f = floatBuf.getFloat();
                        pcm16Buf.putShort((short)(RangesKt.coerceIn(f, -1f, 1f) * 32767f));
                    }
                    writeSamples(fos, pcm16Buf.array());
                } else {
                    writeSamples(fos, raw);
                }

                // The ratio is clamped to 0..1, so samples before startUs or beyond the computed
                // span never report out of range.
                if (durationUs != Long.MAX_VALUE) {
                    onProgress.update(RangesKt.coerceIn((double)(presentationTime - startUs) / durationUs, 0.0, 1.0));
                }

                extractor.advance();
            }

            // The order matters. The tail must be written and the stream closed before
            // updateWavHeader reopens the file, or buffered bytes would be missing from the file
            // and the size fields.
            writeResidual(fos);
            fos.flush();
            fos.close();
            // Nulling fos keeps the finally block from closing it a second time.
            fos = null;
            updateWavHeader();

            onProgress.update(1.0);
        } finally {
            if (fos != null) fos.close();
        }
    }

    private void decodeEncodedTrack(MediaExtractor extractor, int trackIndex, MediaFormat format,
                                    long startUs, long endUs,
                                    ProgressListener onProgress,
                                    CancelCheck cancelCheck)
            throws AudioException, IOException {
        bytesWritten = 0;
        MediaCodec codec = null;
        FileOutputStream fos = null;

        try {
            // The codec is created and started before the file is opened, so a codec failure
            // leaves any existing output file untouched.
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();

            // The output format read right after start may lack keys, so each value falls back to
            // the input track format. It can still change later through
            // INFO_OUTPUT_FORMAT_CHANGED.
            MediaFormat outputFormat = codec.getOutputFormat();

            sampleRate = outputFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE) ?
                    outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) :
                    format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channelCount = outputFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT) ?
                    outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) :
                    format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

            // Same encoding mapping as the PCM path, applied to the decoder's output side.
            if (outputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                switch (outputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING)) {
                    case AudioFormat.ENCODING_PCM_8BIT:
                        bitsPerSample = 8;
                        floatEncoding = false;
                        break;
                    case AudioFormat.ENCODING_PCM_16BIT:
                        bitsPerSample = 16;
                        floatEncoding = false;
                        break;
                    case AudioFormat.ENCODING_PCM_FLOAT:
                        bitsPerSample = 16;
                        floatEncoding = true;
                        break;
                    default:
                        bitsPerSample = 16;
                        floatEncoding = false;
                }
            } else {
                bitsPerSample = 16;
                floatEncoding = false;
            }

            extractor.selectTrack(trackIndex);
            if (startUs > 0) {
                extractor.seekTo(startUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            }

            fos = new FileOutputStream(outputFile);
            writeWavHeader(fos);

            if (endUs == Long.MAX_VALUE) endUs = Long.MAX_VALUE;
            long durationUs = (endUs == Long.MAX_VALUE) ? Long.MAX_VALUE : (endUs - startUs);
            onProgress.update(0.0);

            initResampler();

            // isEos means end-of-stream has been queued to the decoder; outputDone means the
            // decoder has returned its end-of-stream buffer. Input feeding stops at the first, and
            // the loop stops at the second.
            boolean isEos = false;
            boolean outputDone = false;

            while (!outputDone && !(Boolean) cancelCheck.isCancelled()) {
                if (!isEos) {
                    // Waits up to 10,000 µs for a free input buffer. On timeout, this turn only
                    // polls for output.
                    int inputIndex = codec.dequeueInputBuffer(10000);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                        inputBuffer.clear();
                        int sampleSize = extractor.readSampleData(inputBuffer, 0);
                        long presentationTime = extractor.getSampleTime();

                        // Both the end of the track and a sample past endUs queue an empty
                        // end-of-stream buffer, so the decoder flushes what it still holds. The
                        // extractor is not advanced after that.
                        if (sampleSize < 0 || presentationTime > endUs) {
                            codec.queueInputBuffer(inputIndex, 0, 0, 0,
                                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            isEos = true;
                        } else {
                            codec.queueInputBuffer(inputIndex, 0, sampleSize, presentationTime, 0);
                            extractor.advance();
                            if (durationUs != Long.MAX_VALUE) {
                                // Progress follows the input fed to the decoder, not the output
                                // written, so it can approach 1 while decoded audio is still
                                // pending.
                                onProgress.update(RangesKt.coerceIn((double)(presentationTime - startUs) / durationUs, 0.0, 1.0));
                            }
                        }
                    }
                }

                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 10000);
                // On a format change, only fields whose value actually differs are updated, and
                // formatChanged records whether any did.
                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat newFormat = codec.getOutputFormat();
                    boolean formatChanged = false;
                    if (newFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                        int newSr = newFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        if (newSr != sampleRate) {
                            sampleRate = newSr;
                            formatChanged = true;
                        }
                    }
                    if (newFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                        int newCc = newFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                        if (newCc != channelCount) {
                            channelCount = newCc;
                            formatChanged = true;
                        }
                    }
                    if (newFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                        switch (newFormat.getInteger(MediaFormat.KEY_PCM_ENCODING)) {
                            case AudioFormat.ENCODING_PCM_8BIT:
                                if (bitsPerSample != 8 || floatEncoding) {
                                    bitsPerSample = 8;
                                    floatEncoding = false;
                                    formatChanged = true;
                                }
                                break;
                            case AudioFormat.ENCODING_PCM_16BIT:
                                if (bitsPerSample != 16 || floatEncoding) {
                                    bitsPerSample = 16;
                                    floatEncoding = false;
                                    formatChanged = true;
                                }
                                break;
                            case AudioFormat.ENCODING_PCM_FLOAT:
                                if (bitsPerSample != 16 || !floatEncoding) {
                                    bitsPerSample = 16;
                                    floatEncoding = true;
                                    formatChanged = true;
                                }
                                break;
                            default:
                                if (bitsPerSample != 16 || floatEncoding) {
                                    bitsPerSample = 16;
                                    floatEncoding = false;
                                    formatChanged = true;
                                }
                        }
                    }
                    if (formatChanged) {
                        // 格式变化后重写文件头（长度字段暂为 0），并重建 resampler
                        fos.flush();
                        // After the flush, a second handle rewrites the 44-byte header in place
                        // with the new format and zero sizes. Samples already in the file stay
                        // after byte 44.
                        try (RandomAccessFile raf = new RandomAccessFile(outputFile, "rw")) {
                            raf.seek(0);
                            // For example, 48000 Hz, 2 channels, 16 bits gives byteRate 192000 and
                            // blockAlign 4.
                            int byteRate = sampleRate * channelCount * bitsPerSample / 8;
                            short blockAlign = (short)(channelCount * bitsPerSample / 8);
                            ByteBuffer header = ByteBuffer.allocate(44);
                            header.order(ByteOrder.LITTLE_ENDIAN);
                            header.putInt(0x46464952);
                            header.putInt(0);
                            header.putInt(0x45564157);
                            header.putInt(0x20746d66);
                            header.putInt(16);
                            header.putShort((short)1);
                            header.putShort((short)channelCount);
                            header.putInt(sampleRate);
                            header.putInt(byteRate);
                            header.putShort(blockAlign);
                            header.putShort((short)bitsPerSample);
                            header.putInt(0x61746164);
                            header.putInt(0);
                            raf.write(header.array());
                        }
                        // The resampler built for the old format is drained first so its buffered
                        // samples are not lost. It is then replaced with one built for the new
                        // fields.
                        if (resampler != null) {
                            byte[] tail = resampler.drainAll();
                            if (tail.length > 0) {
                                fos.write(tail);
                                bytesWritten += tail.length;
                            }
                            resampler = null;
                            initResampler();
                        }
                    }
                    // Skips output handling for this turn; the next turn dequeues again.
                    continue;
                } else if (outputIndex >= 0) {
                    ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                    // The end-of-stream flag can arrive on a buffer that also carries data, so it
                    // is recorded here and the data is still written below.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                    if (bufferInfo.size > 0) {
                        // Limits the buffer to the valid region, so reads cover exactly
                        // bufferInfo.size bytes starting at bufferInfo.offset.
                        outputBuffer.position(bufferInfo.offset);
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                        if (floatEncoding) {
                            int floatCount = bufferInfo.size / 4;
                            ByteBuffer pcm16Buf = ByteBuffer.allocate(floatCount * 2).order(ByteOrder.LITTLE_ENDIAN);
                            for (int j = 0; j < floatCount; j++) {
                                float f = outputBuffer.getFloat();
                                pcm16Buf.putShort((short)(RangesKt.coerceIn(f, -1f, 1f) * 32767f));
                            }
                            writeSamples(fos, pcm16Buf.array());
                        } else {
                            byte[] chunk = new byte[bufferInfo.size];
                            outputBuffer.get(chunk);
                            writeSamples(fos, chunk);
                        }
                    }
                    // Each dequeued output buffer is returned unrendered, including empty ones, so
                    // the decoder can reuse it.
                    codec.releaseOutputBuffer(outputIndex, false);
                }
            }

            // Same finish sequence as the PCM path: tail, flush, close, then the header patch.
            writeResidual(fos);
            fos.flush();
            fos.close();
            fos = null;
            updateWavHeader();

            onProgress.update(1.0);
        } finally {
            if (fos != null) fos.close();
            // stop runs before release, and both run on success, on exceptions and after
            // cancellation, once the codec exists.
            if (codec != null) codec.stop();
            if (codec != null) codec.release();
        }
    }

    /**
     * Creates a resampler only when the tempo differs from 1.0, the output is 16-bit and none
     * exists yet, so 8-bit output is written without resampling. Calling it again while one exists
     * does nothing.
     */
    public final void initResampler() throws AudioException {
        if (tempoRatio != 1.0f
                && bitsPerSample == 16
                && resampler == null) {
            resampler = new Resampler(
                    tempoRatio, sampleRate, channelCount, sampleRate);
        }
    }

    /**
     * Writes what the resampler still holds at the end of input and counts it. It returns early
     * when there is no resampler or the tail is empty.
     */
    public final void writeResidual(FileOutputStream fos) throws IOException {
        if (resampler == null) return;
        byte[] tail = resampler.drainAll();
        if (tail.length == 0) return;
        fos.write(tail);
        bytesWritten += tail.length;
    }

    /**
     * Patches the two size fields laid out by writeWavHeader: the overall size at offset 4 (data
     * size plus 36) and the data size at offset 40. For example, 176,400 data bytes give 176,436
     * and 176,400.
     */
    public final void updateWavHeader() throws IOException {
        long dataSize = bytesWritten;
        // A size up to 0xFFFFFFFF is cast to int, which keeps its low 32 bits, so the
        // little-endian bytes equal the unsigned size. For example, 3,000,000,000 becomes a
        // negative int with the same bits.
        int headerDataSize = (dataSize > 0xFFFFFFFFL) ? -1 : (int)dataSize;

        try (RandomAccessFile raf = new RandomAccessFile(outputFile, "rw")) {
            raf.seek(4);
            ByteBuffer chunkSizeBuf = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
            chunkSizeBuf.putInt(headerDataSize + 36);
            chunkSizeBuf.flip();
            raf.write(chunkSizeBuf.array());

            raf.seek(40);
            ByteBuffer subchunk2Buf = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
            subchunk2Buf.putInt(headerDataSize);
            subchunk2Buf.flip();
            raf.write(subchunk2Buf.array());
        }
    }

    // 写入 44 字节的 PCM WAV 头，数据长度先记为 0，结束后由 updateWavHeader 回填。
    public final void writeWavHeader(FileOutputStream fos) throws IOException {
        long dataSize = 0;
        // With a data size of 0, the first size field is 36 and the last is 0 until
        // updateWavHeader rewrites both.
        int headerDataSize = (int)dataSize;

        ByteBuffer header = ByteBuffer.allocate(44);
        header.order(ByteOrder.LITTLE_ENDIAN);

        // Derived from the current format fields. For example, 44100 Hz stereo 16-bit gives
        // byteRate 176,400 and blockAlign 4, and 8-bit mono gives 44,100 and 1.
        int byteRate = sampleRate * channelCount * bitsPerSample / 8;
        short blockAlign = (short)(channelCount * bitsPerSample / 8);

        header.putInt(0x46464952);
        header.putInt(headerDataSize + 36);
        header.putInt(0x45564157);
        header.putInt(0x20746d66);
        header.putInt(16);
        header.putShort((short)1);
        header.putShort((short)channelCount);
        header.putInt(sampleRate);
        header.putInt(byteRate);
        header.putShort(blockAlign);
        header.putShort((short)bitsPerSample);
        header.putInt(0x61746164);
        header.putInt(headerDataSize);

        fos.write(header.array());
    }

    /**
     * The single sink for sample bytes. Without a resampler, bytes go straight to the file. With
     * one, they are fed to its processor and only what drainOutput returns is written and counted,
     * so an empty drain writes nothing and bytesWritten tracks the file rather than the input.
     */
    public final void writeSamples(FileOutputStream fos, byte[] raw) throws IOException {
        if (resampler == null) {
            fos.write(raw);
            bytesWritten += raw.length;
            return;
        }
        resampler.processor.feed(
                ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN));
        byte[] encoded = resampler.drainOutput();
        if (encoded.length == 0) return;
        fos.write(encoded);
        bytesWritten += encoded.length;
    }
}
