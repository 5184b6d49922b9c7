// Stand-in for Media3 ProgressHolder (transcode name).
package transcode;

/** ProgressHolder: the percentage a Transcoder last reported. */
public class TranscodeProgress {
    public int percent;
}
