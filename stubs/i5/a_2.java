// Stand-in for Firebase's LibraryVersion under a renamed name.
package i5;

/** A library name and its version. */
public class a_2 {
    public final String name;
    public final String version;

    public a_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
