// Stand-in for Media3's DefaultAudioSink (the part that follows audio capabilities).
package app.audio;

import app.routing.CapabilitiesReceiver;

/** An audio sink with the receiver of its output's capabilities. */
public class AudioOutput {
    public CapabilitiesReceiver capabilitiesReceiver;
}
