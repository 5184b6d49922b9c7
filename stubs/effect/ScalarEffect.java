// Stand-in for Media3 AlphaScale (effect name).
package effect;

/** Scales each frame's alpha. */
public final class ScalarEffect {
    public final float alpha;

    public ScalarEffect(float alpha) {
        this.alpha = alpha;
    }
}
