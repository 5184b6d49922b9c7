// Stand-in for Firebase's Component under a renamed name.
package O4;

/** A component and its factory (f). */
public class c_2 {
    public final f_2 f;

    public c_2(f_2 f) {
        this.f = f;
    }
}
