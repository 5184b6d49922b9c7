/*
 * Builds a peak-amplitude waveform of a file's audio in fixed time windows. It first checks that
 * the file has an audio track, then decodes the whole file to 16-bit PCM and scans it one window
 * at a time. The scan stops early when the job is cancelled.
 */
package Y2;

import android.media.MediaExtractor;

import app.audio.wav.TranscodeException;
import app.media.composition.DecodedAudio;

import com.google.android.gms.internal.mlkit_vision_face_bundled.PcmAudio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A waveform job: the peak amplitudes of a file's audio over fixed windows, unless cancelled. */
public final class WaveformJob extends cancellation.WaveformState {
    public final String path;
    public final int samplesPerSecond;

    public WaveformJob(String path, int samplesPerSecond) {
        this.path = path;
        // Clamping to at least 1 keeps the window division below from dividing by zero.
        this.samplesPerSecond = Math.max(1, samplesPerSecond);
    }

    /**
     * {peaks: one value in 0..1 per window of 1/samplesPerSecond s (the largest absolute 16-bit
     * sample of any channel in it), sampleRate: samplesPerSecond, durationUs}. A file without audio
     * throws TranscodeException.
     */
    public Map<String, Object> compute() throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            if (app.media.RequestRecord.findAudioTrack(extractor) < 0) {
                throw new TranscodeException("No audio track found in video file");
            }
        } finally {
            // The extractor is only used to find a track and is released even when that check
            // throws.
            extractor.release();
        }
        DecodedAudio audio = PcmAudio.decode(path, 0L, null);
        ByteBuffer pcm = ByteBuffer.wrap(audio.pcmBytes).order(ByteOrder.LITTLE_ENDIAN);
        // Each frame holds one 2-byte little-endian sample per channel, so stereo gives 4 bytes
        // per frame.
        int frameBytes = audio.channelCount * 2;
        int frames = audio.pcmBytes.length / frameBytes;
        // For example, 44100 Hz at 10 peaks per second gives 4410 frames per window; a rate above
        // the sample rate falls back to 1 frame.
        int window = Math.max(1, audio.sampleRate / samplesPerSecond);
        List<Double> peaks = new ArrayList<>();
        // Cancellation is checked once per window, and a cancelled job still returns the peaks
        // collected so far.
        for (int start = 0; start < frames && !cancelled; start += window) {
            int peak = 0;
            for (int f = start; f < Math.min(frames, start + window); f++) {
                for (int ch = 0; ch < audio.channelCount; ch++) {
                    peak = Math.max(peak, Math.abs((int) pcm.getShort(f * frameBytes + ch * 2)));
                }
            }
            // Math.abs of -32768 is 32768, so the peak is capped at 1.0.
            peaks.add(Math.min(1.0, peak / 32767.0));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("peaks", peaks);
        result.put("sampleRate", samplesPerSecond);
        // For example, 88200 frames at 44100 Hz gives 2000000 us.
        result.put("durationUs", frames * 1_000_000L / audio.sampleRate);
        return result;
    }
}
