// Stand-in for okio's BufferedSource.
package stream;

/** A source with its own buffer. */
public interface RequestRecord extends Source {
}
