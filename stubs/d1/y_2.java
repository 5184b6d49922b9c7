// Stand-in for a Media3 holder under a renamed name.
package d1;

/** Holds a value (Y). */
public class y_2 {
    public Object Y;
}
