// Stand-in for Media3 EditedMediaItem.Builder under its renamed name.
package l2;

/** EditedMediaItem builder: b removes audio, c removes video, f holds the effects. */
public final class D_2 {
    public final T0.K_2 mediaItem;
    public boolean b;
    public boolean c;
    public J_2 f;
    public int frameRate = -2147483647;

    public D_2(T0.K_2 mediaItem) {
        this.mediaItem = mediaItem;
    }
}
