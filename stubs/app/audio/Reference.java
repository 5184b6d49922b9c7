// Stand-in for a mutable holder of a Media3 object.
package app.audio;

/** Holds one value. */
public class Reference {
    public Object value;
}
