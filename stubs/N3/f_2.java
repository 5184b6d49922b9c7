// Stand-in for Play services' Api.Client.
package N3;

/** A connected API client. */
public interface f_2 {
}
