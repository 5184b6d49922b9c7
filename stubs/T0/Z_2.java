// Stand-in for Media3's Player.Listener.
package T0;

/** Player events: f timeline changed, n media item transition. */
public interface Z_2 {
    void f(Object timeline, int reason);

    void n(K_2 mediaItem, int reason);
}
