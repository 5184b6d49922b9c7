// Stand-in for Media3's audio sink holder.
package app.audio;

/** Holds an audio sink. */
public class OutputWrapper {
    public final AudioOutput output;

    public OutputWrapper(AudioOutput output) {
        this.output = output;
    }
}
