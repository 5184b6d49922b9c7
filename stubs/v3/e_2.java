// Stand-in for datatransport's Priority under a renamed name.
package v3;

/** An event priority. */
public enum e_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
