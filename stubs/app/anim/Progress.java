// Stand-in for a progress value of an unknown library.
package app.anim;

/** A progress value. */
public class Progress {
    public double value;

    public void setValue(double value) {
        this.value = value;
    }
}
