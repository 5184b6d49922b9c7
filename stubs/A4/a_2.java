// Stand-in for a CameraX holder (renamed) of the capture pipeline.
package A4;

/** Holds the pipeline (Y). */
public class a_2 {
    public Object Y;
}
