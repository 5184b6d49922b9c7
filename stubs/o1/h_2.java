// Stand-in for Media3's MediaLoadData under a renamed name.
package o1;

/** The data of a media load. */
public class h_2 {
}
