// Stand-in for Media3 FrameDropEffect under its renamed name.
package a1;

/** FrameDropEffect with its frameRate. */
public final class T_2 {
    public final float frameRate;

    public T_2(float frameRate) {
        this.frameRate = frameRate;
    }
}
