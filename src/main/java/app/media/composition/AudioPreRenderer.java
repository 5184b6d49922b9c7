/*
 * Renders an audio file into a cached WAV laid out on the output timeline: lead silence, then a
 * body of decoded PCM, then tail silence up to durationUs. The body is either looped or written
 * once and padded. Callers set the mutable fields before calling render(). render() decodes
 * through PcmAudio, optionally applies gain with VolumeAudioProcessor, writes the file and patches
 * its size fields. It wraps the file as a single audio-only clip in a ClipSequence returned with
 * the file. It returns null, after logging, when the file is missing, the play window is empty,
 * decoding fails, no PCM is produced or writing fails.
 */
package app.media.composition;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.internal.mlkit_vision_face_bundled.PcmAudio;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import kotlin.collections.CollectionsKt;

import lists.FixedList;
import logging.Log2;
import media.MediaEntry;
import media.MediaEntryBuilder;
import transcode.ClipEffects;
import transcode.ClipSequence;
import transcode.EditedClip;
import transcode.EditedClipBuilder;

public final class AudioPreRenderer {
    public final Context context;
    public final String sourcePath;
    /**
     * Length of the whole output timeline. It caps playEndUs and sets the size of the tail.
     */
    public final long durationUs;
    /**
     * Where decoding starts in the source; negative values are treated as 0.
     */
    public long startOffsetUs;
    /**
     * Passed to the decoder unchanged; null is allowed.
     */
    public Long decodeLimitUs;
    /**
     * The constructor sets this to true.
     */
    public boolean loop;
    /**
     * Silence before the body on the output timeline; null or negative means none.
     */
    public Long leadSilenceUs;
    /**
     * End of the body on the output timeline; null means durationUs, and it is capped at
     * durationUs.
     */
    public Long playEndUs;
    /** The track's volume, applied to the decoded PCM; 1 leaves it as decoded. */
    public float volume = 1.0f;

    public AudioPreRenderer(Context context, String sourcePath, long durationUs) {
        this.context = context;
        this.sourcePath = sourcePath;
        this.durationUs = durationUs;
        this.loop = true;
    }

    public final BuildResult render() {
        long durationUs = this.durationUs;
        String sourcePath = this.sourcePath;
        if (!new File(sourcePath).exists()) {
            Log2.error("ProVideoEditor-Renderer", "Custom audio file not found: " + sourcePath);
            return null;
        }
        Long leadSilenceUs = this.leadSilenceUs;
        long readbackDelayUs = leadSilenceUs != null ? leadSilenceUs.longValue() : 0L;
        if (readbackDelayUs < 0L) {
            readbackDelayUs = 0L;
        }
        Long playEndUs = this.playEndUs;
        long effectivePlayEnd = playEndUs != null ? playEndUs.longValue() : durationUs;
        if (effectivePlayEnd > durationUs) {
            effectivePlayEnd = durationUs;
        }
        // Example: a duration of 10 s, lead of 2 s and play end of 8 s give a 6 s body and a 2 s
        // tail.
        long playDurationUs = effectivePlayEnd - readbackDelayUs;
        if (playDurationUs < 0L) {
            playDurationUs = 0L;
        }
        if (playDurationUs <= 0L) {
            Log2.warn("ProVideoEditor-Renderer", "Custom audio play duration <= 0, skipping track");
            return null;
        }
        Context context = this.context;
        long startOffsetUs = this.startOffsetUs;
        Long decodeLimitUs = this.decodeLimitUs;
        boolean loop = this.loop;
        AudioRenderResult renderResult = null;
        if (!new File(sourcePath).exists()) {
            Log2.error("ProVideoEditor-Renderer", "AudioPreRenderer: source file not found: " + sourcePath);
        } else if (playDurationUs <= 0L) {
            Log2.warn("ProVideoEditor-Renderer", "AudioPreRenderer: compositionDurationUs <= 0, skipping");
        } else {
            DecodedAudio decoded;
            try {
                // A thrown exception is logged and treated like no decoded result.
                decoded = PcmAudio.decode(sourcePath, startOffsetUs < 0L ? 0L : startOffsetUs, decodeLimitUs);
            } catch (Exception e) {
                Log2.error("ProVideoEditor-Renderer", "AudioPreRenderer: decode failed: " + e.getMessage());
                decoded = null;
            }
            if (decoded != null) {
                byte[] decodedPcm = decoded.pcmBytes;
                if (decodedPcm.length == 0) {
                    Log2.error("ProVideoEditor-Renderer", "AudioPreRenderer: decoder produced no PCM data");
                } else {
                    // Gain is applied in place. The buffer is wrapped in native order so samples
                    // are read as stored, and the processed output is copied back over decodedPcm
                    // for the writes below.
                    if (volume != 1.0f) {
                        VolumeAudioProcessor gain = new VolumeAudioProcessor(volume);
                        gain.queueInput(ByteBuffer.wrap(decodedPcm).order(ByteOrder.nativeOrder()));
                        gain.getOutput().get(decodedPcm);
                    }
                    int sampleRate = decoded.sampleRate;
                    int channelCount = decoded.channelCount;
                    // Assumes 16-bit samples; for example, stereo gives 4 bytes per frame.
                    int bytesPerFrame = channelCount * 2;

                    // Byte counts are rounded down to whole frames.
                    long leadSilenceBytes = PcmAudio.byteCount(readbackDelayUs, sampleRate, bytesPerFrame);
                    if (bytesPerFrame > 1) {
                        // Example: with 4-byte frames, 1002 bytes become 1000.
                        leadSilenceBytes = leadSilenceBytes / bytesPerFrame * bytesPerFrame;
                    }
                    long bodyBytes = PcmAudio.byteCount(playDurationUs, sampleRate, bytesPerFrame);
                    if (bytesPerFrame > 1) {
                        bodyBytes = bodyBytes / bytesPerFrame * bytesPerFrame;
                    }
                    long headerBytes = leadSilenceBytes + bodyBytes;
                    long totalDurationBytes = PcmAudio.byteCount(durationUs, sampleRate, bytesPerFrame);
                    if (bytesPerFrame > 1) {
                        totalDurationBytes = bytesPerFrame * (totalDurationBytes / bytesPerFrame);
                    }
                    // The tail fills whatever is left up to durationUs. It is clamped at 0 in case
                    // rounding makes the head longer.
                    long tailBytes = totalDurationBytes - headerBytes;
                    if (tailBytes < 0) {
                        tailBytes = 0;
                    }

                    File cacheDir = context.getCacheDir();
                    // Milliseconds plus nanoseconds keep names distinct between renders.
                    File wavFile = new File(cacheDir, "prerender_audio_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".wav");

                    Exception writeError = null;
                    try (RandomAccessFile raf = new RandomAccessFile(wavFile, "rw")) {
                        // The header goes first. Its RIFF and data size fields are overwritten
                        // below once the data length is known.
                        PcmAudio.writeWavHeader(raf, sampleRate, channelCount);
                        PcmAudio.writeSilence(raf, leadSilenceBytes);

                        if (decodedPcm.length != 0 && bodyBytes > 0) {
                            long bodyTarget = bytesPerFrame * (bodyBytes / bytesPerFrame);
                            // Looping repeats the whole decoded PCM with a partial last copy. For
                            // example, 1000 bytes filling a 2500-byte target writes 1000, 1000 and
                            // 500. Without loop, the PCM is written once, up to bodyTarget, and
                            // silence fills the rest of the body.
                            if (loop) {
                                int toWrite;
                                for (long written = 0L; written < bodyTarget; written += toWrite) {
                                    toWrite = (int) Math.min(bodyTarget - written, (long) decodedPcm.length);
                                    raf.write(decodedPcm, 0, toWrite);
                                }
                            } else {
                                // Example: 1000 PCM bytes against a 2500-byte target write all
                                // 1000, followed by 1500 bytes of silence.
                                int pcmWritten = (int) Math.min(bodyTarget, (long) decodedPcm.length);
                                raf.write(decodedPcm, 0, pcmWritten);
                                PcmAudio.writeSilence(raf, bodyTarget - pcmWritten);
                            }
                        }
                        PcmAudio.writeSilence(raf, tailBytes);

                        long bodyWritten = 0L;
                        long pcmLength = decodedPcm.length;
                        if (pcmLength > 0L && bodyBytes > 0L) {
                            // Counts the body only when the branch above wrote it, so the patched
                            // sizes match the bytes actually written.
                            bodyWritten = bodyBytes;
                        }
                        long dataBytesWritten = leadSilenceBytes + bodyWritten + tailBytes;
                        // WAV size fields are 32-bit, so larger totals are capped rather than
                        // wrapped by the int cast.
                        int dataBytesInt = (int) (dataBytesWritten > Integer.MAX_VALUE ? Integer.MAX_VALUE : dataBytesWritten);

                        // Patch the RIFF chunk size (offset 4) and the data chunk size (offset 40), little-endian.
                        raf.seek(4L);
                        // In a 44-byte header, the RIFF size counts the 36 header bytes after that
                        // field plus the data.
                        int chunkSize = dataBytesInt + 36;
                        byte[] chunkSizeBytes = new byte[4];
                        for (int j = 0; j < 4; j++) {
                            // Example: 0x00012345 is written as 45 23 01 00.
                            chunkSizeBytes[j] = (byte) ((chunkSize >>> (j * 8)) & 0xFF);
                        }
                        raf.write(chunkSizeBytes);
                        raf.seek(40L);
                        byte[] dataSizeBytes = new byte[4];
                        for (int j = 0; j < 4; j++) {
                            dataSizeBytes[j] = (byte) ((dataBytesInt >>> (j * 8)) & 0xFF);
                        }
                        raf.write(dataSizeBytes);
                        raf.seek(raf.length());
                    } catch (Exception e) {
                        writeError = e;
                    }

                    if (writeError != null) {
                        Log2.error("ProVideoEditor-Renderer", "AudioPreRenderer: write failed: " + writeError.getMessage());
                        // A partial file is removed before the method returns null.
                        wavFile.delete();
                    } else {
                        long wavFileSize = wavFile.length();
                        Log2.debug("ProVideoEditor-Renderer", "AudioPreRenderer: rendered " + wavFileSize + " bytes, " + sampleRate + "Hz x " + channelCount + "ch, leadSilence=" + readbackDelayUs / 1000 + "ms, body=" + playDurationUs / 1000 + "ms, loop=" + loop);
                        renderResult = new AudioRenderResult(wavFile, sampleRate, channelCount);
                    }
                }
            }
        }
        if (renderResult == null) {
            return null;
        }
        // The WAV becomes a file URI entry, an audio-only clip with no effects, and a one-clip
        // sequence. The file is returned alongside so the caller has its location.
        File outputFile = renderResult.outputFile;
        MediaEntryBuilder builder = new MediaEntryBuilder();
        builder.uri = Uri.fromFile(outputFile);
        MediaEntry result = builder.build();
        EditedClipBuilder clipBuilder = new EditedClipBuilder(result);
        clipBuilder.audioOnly = true;
        List<Object> emptyList = CollectionsKt.emptyList();
        clipBuilder.effects = new ClipEffects(emptyList, emptyList);
        EditedClip primaryClip = new EditedClip(clipBuilder);
        FixedList primaryPlaylist = new FixedList(new EditedClip[]{primaryClip});
        ClipSequence seq = new ClipSequence(primaryPlaylist);
        return new BuildResult(seq, outputFile);
    }
}
