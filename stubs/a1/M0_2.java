// Stand-in for Media3's effect applied over a time range under its renamed name.
package a1;

/** An effect on from startUs to endUs. */
public final class M0_2 {
    public final Object effect;
    public final long startUs;
    public final long endUs;

    public M0_2(Object effect, long startUs, long endUs) {
        this.effect = effect;
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
