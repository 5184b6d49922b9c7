// Stand-in for Media3 ExportResult (transformer name).
package transformer;

/** What an export did: videoMode 0 none, 1 transcoded, 2 transmuxed, 3 both. */
public class ExportResult {
    public final int videoMode;

    public ExportResult(int videoMode) {
        this.videoMode = videoMode;
    }
}
