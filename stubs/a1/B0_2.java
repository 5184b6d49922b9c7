// Stand-in for Media3 SpeedChangeEffect under its renamed name.
package a1;

/** SpeedChangeEffect with its speed. */
public final class B0_2 {
    public final float speed;

    public B0_2(float speed) {
        this.speed = speed;
    }
}
