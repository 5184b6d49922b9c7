// Stand-in for Play services' Api.ApiOptions.
package N3;

/** Options an API is created with. */
public interface d_2 {
}
