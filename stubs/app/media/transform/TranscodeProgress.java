// Stand-in for Media3 ProgressHolder (app.media.transform name).
package app.media.transform;

/** Another name of app.transform.TranscodeProgress. */
public class TranscodeProgress extends app.transform.TranscodeProgress {
}
