package app.audio;

import java.util.List;

/** The audio mixer factory of a render with custom tracks: each track's volume, and whether the video has audio. */
public final class VolumeControlAudioMixerFactory {
    public List<Float> trackVolumes;
    public boolean videoAudioPresent;
}
