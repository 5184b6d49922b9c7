// Stand-in for Media3 Metadata.Entry under its renamed name.
package T0;

/** One entry of a Metadata. */
public interface O_2 {
}
