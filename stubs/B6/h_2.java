// Stand-in for a pigeon call's result callback (a Kotlin function) under a renamed name.
package B6;

/** The caller's callback, told the call's result. */
public interface h_2 extends Z6.l_2 {
}
