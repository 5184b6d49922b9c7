// Stand-in for Firebase's ComponentContainer under a renamed name.
package v;

/** Gives the component of a type. */
public interface i0_2 {
    Object get(Class<?> type);
}
