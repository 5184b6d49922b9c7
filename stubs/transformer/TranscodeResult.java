// Stand-in for Media3 ExportResult (transformer name).
package transformer;

/** Another name of an export result. */
public interface TranscodeResult {
}
