// Stand-in for CameraX's VideoCapture.
package T;

/** The video use case; J() is its output, the recorder. */
public class P_2 {
    public final G_2 output;

    public P_2(G_2 output) {
        this.output = output;
    }

    public Object J() {
        return output;
    }
}
