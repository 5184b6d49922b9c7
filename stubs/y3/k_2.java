// Stand-in for datatransport's TransportContext.Builder under a renamed name.
package y3;

/** Builds a transport context from a (backend name), b (extras) and c (priority). */
public class k_2 {
    public String a;
    public byte[] b;
    public v3.e_2 c;

    public u_2 a() {
        return new u_2(a, b, c);
    }
}
