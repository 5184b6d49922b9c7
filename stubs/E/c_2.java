// Stand-in for CameraX's Config.Option under a renamed name.
package E;

/** A config option, known by its id. */
public class c_2 {
    public final String id;

    public c_2(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
