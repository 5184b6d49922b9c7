// Stand-in for a CameraX value type taken by E.l0_2 consumers, under a renamed name.
package E;

/** A value a consumer takes. */
public interface m0_2 {
}
