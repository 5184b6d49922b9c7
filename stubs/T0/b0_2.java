// Stand-in for Media3's Player under a renamed name.
package T0;

/** A player. */
public interface b0_2 {
}
