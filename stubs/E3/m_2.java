// Stand-in for datatransport's Uploader under a renamed name.
package E3;

/** Its event store (c) and client-health store (i). */
public class m_2 {
    public final F3.c_2 c;
    public final F3.c_2 i;

    public m_2(F3.c_2 c, F3.c_2 i) {
        this.c = c;
        this.i = i;
    }
}
