// Stand-in for Media3 ProgressHolder (app.transform name).
package app.transform;

/** ProgressHolder: the percentage a Transcoder last reported. */
public class TranscodeProgress {
    public int value;
}
