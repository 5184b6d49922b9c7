// Stand-in for Media3 MetadataInputBuffer under its renamed name.
package I1;

/** The input buffer of a metadata decoder. */
public final class a_2 {
    public long subsampleOffsetUs;
}
