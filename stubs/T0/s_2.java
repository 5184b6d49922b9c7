// Stand-in for Media3's FlagSet under a renamed name.
package T0;

/** A set of event flags. */
public class s_2 {
}
