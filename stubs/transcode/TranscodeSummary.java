// Stand-in for Media3 ExportResult (transcode name).
package transcode;

/** Another name of an export result. */
public interface TranscodeSummary {
}
