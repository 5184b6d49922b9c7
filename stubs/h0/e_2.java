// Stand-in for androidx.collection's ArrayMap under a renamed name.
package h0;

import java.util.HashMap;

/** A map. */
public class e_2 extends HashMap<Object, Object> {
}
