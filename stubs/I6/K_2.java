// Stand-in for Firebase's library-version extractor lambdas (renamed, merged); X is the kind.
package I6;

/** Which library-version value to read (X). */
public final class K_2 {
    public final int X;

    public K_2(int X) {
        this.X = X;
    }
}
