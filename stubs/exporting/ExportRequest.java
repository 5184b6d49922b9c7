// Stand-in for an export engine's request (exporting name).
package exporting;

/** The source to export and where the output goes. */
public class ExportRequest {
    public final String inputPath;
    public final String outputPath;

    public ExportRequest(String inputPath, String outputPath) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }
}
