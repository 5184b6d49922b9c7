// Stand-in for Firebase's ComponentFactory under a renamed name.
package O4;

/** Makes a component from the container. */
public interface f_2 {
    Object j(v.i0_2 container);
}
