// Stand-in for Media3's GlUtil.GlException.
package glutil;

/** A GL call reported an error. */
public final class GlFailure extends Exception {
    public GlFailure(String message) {
        super(message);
    }
}
