/*
 * Immutable rectangle given by a left and top corner plus a width and height as doubles, with
 * value equality, hashing and a text form.
 */
package app.media.composition;

public final class DrawRect {
    public final double left;

    public final double top;
    public final double width;
    public final double height;

    public DrawRect(double left, double top, double width, double height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawRect o)) {
            return false;
        }
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which keeps equals consistent with Double.hashCode below.
        if (Double.compare(left, o.left) != 0) {
            return false;
        }
        if (Double.compare(top, o.top) != 0) {
            return false;
        }
        if (Double.compare(width, o.width) != 0) {
            return false;
        }
        return Double.compare(height, o.height) == 0;
    }

    @Override
    public int hashCode() {
        int result = Double.hashCode(left);
        result = 31 * result + Double.hashCode(top);
        result = 31 * result + Double.hashCode(width);
        result = 31 * result + Double.hashCode(height);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The printed labels are x, y, w and h rather than the field names, so DrawRect(x=0.0,
        // y=0.0, w=1.0, h=1.0) means left 0, top 0, width 1 and height 1.
        builder.append("DrawRect(x=").append(left);
        builder.append(", y=").append(top);
        builder.append(", w=").append(width);
        builder.append(", h=").append(height);
        builder.append(")");
        return builder.toString();
    }
}
