// Stand-in for a Media3 Transformer export event.
package app.transform;

/** An event of an export in progress. */
public class ExportEvent {
}
