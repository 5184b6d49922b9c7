// Stand-in for Play services' Feature under its renamed name.
package M3;

/** Another name of feature.Feature. */
public abstract class c_2 {
}
