// Stand-in for Guava's AsyncCallable under a renamed name.
package s4;

/** Starts work and answers its future. */
public interface r_2 {
    C_2 call();
}
