// Stand-in for Media3 ProgressHolder (l2 name).
package l2;

/** ProgressHolder: the percentage a Transcoder last reported. */
public class o0_2 {
    public int progress;
}
