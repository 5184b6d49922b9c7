// Stand-in for Media3 Transformer's ExportResult under a renamed name.
package l2;

/** The result of an export. */
public class b0_2 {
}
