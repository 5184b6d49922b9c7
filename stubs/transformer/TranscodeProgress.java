// Stand-in for Media3 ProgressHolder (transformer name).
package transformer;

/** ProgressHolder: the percentage a Transcoder last reported. */
public class TranscodeProgress {
    public int progress;
}
