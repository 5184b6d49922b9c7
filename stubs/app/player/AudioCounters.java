// Stand-in for Media3's DecoderCounters.
package app.player;

/** Decoder counters, updated under their own lock. */
public class AudioCounters {
}
