// Stand-in for Media3 RTSP's user credentials.
package app.auth;

/** A user name and password from a uri's user info. */
public final class UserCredentials {
    public final String username;
    public final String password;

    public UserCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
