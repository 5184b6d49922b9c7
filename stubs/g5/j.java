// Stand-in for FCM's RequestDeduplicator under a renamed name.
package g5;

/** b: the running requests by key. */
public class j {
    public final h0.e_2 b = new h0.e_2();
}
