// Stand-in for a camera2 capture-session opener under a renamed name.
package v;

import s4.C_2;

/** Two steps of the session open chain: a() and l(), which answers the opened session's future. */
public interface b0_2 {
    void a();

    C_2 l();
}
