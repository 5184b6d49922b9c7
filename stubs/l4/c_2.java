// Stand-in for Play services' OnCompleteListener.
package l4;

/** Called once its task completes. */
public interface c_2 {
    void t(j task);
}
