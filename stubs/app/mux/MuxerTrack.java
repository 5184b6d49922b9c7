// Stand-in for an unknown library's muxer track.
package app.mux;

/** A track added to a muxer. */
public class MuxerTrack {
}
