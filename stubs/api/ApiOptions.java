// Stand-in for Play services' Api.ApiOptions.NoOptions under its readable name.
package api;

/** Options of an API that takes none. */
public class ApiOptions implements N3.d_2 {
}
