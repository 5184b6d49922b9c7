// Stand-in for Media3 ExportResult (transcoding name).
package transcoding;

/** Another name of an export result. */
public interface ExportSummary {
}
