// Stand-in for CameraX's AsyncFunction under a renamed name.
package I;

import s4.C_2;

/** Turns a value into the future of the next step. */
public interface a_2 {
    C_2 apply(Object input);
}
