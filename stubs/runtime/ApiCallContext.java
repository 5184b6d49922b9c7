// Stand-in for Kotlin Unit under another renamed name.
package runtime;

/** Kotlin's Unit under another name: INSTANCE is the same value as M6.n_2.a. */
public interface ApiCallContext {
    ApiCallContext INSTANCE = M6.n_2.a;
}
