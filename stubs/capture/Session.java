// Stand-in for a renderer's session (library unknown).
package capture;

/** The session a render is made for; compared by identity. */
public class Session {
}
