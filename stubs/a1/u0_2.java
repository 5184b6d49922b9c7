// Stand-in for Media3 ScaleAndRotateTransformation.Builder under its renamed name.
package a1;

/** Scale and rotate builder: a and b are the x and y scales, b(float) the rotation; a() builds. */
public final class u0_2 {
    public float a = 1.0f;
    public float b = 1.0f;
    public float rotationDegrees;

    public u0_2 b(float degrees) {
        this.rotationDegrees = degrees;
        return this;
    }

    public Transformation a() {
        return new Transformation(a, b, rotationDegrees);
    }

    /** The scale and rotation of each frame. */
    public static final class Transformation {
        public final float scaleX;
        public final float scaleY;
        public final float rotationDegrees;

        Transformation(float scaleX, float scaleY, float rotationDegrees) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.rotationDegrees = rotationDegrees;
        }
    }
}
