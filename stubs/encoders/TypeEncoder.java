// Stand-in for Firebase encoders' ObjectEncoder.
package encoders;

/** The encoder of one class of objects. */
public interface TypeEncoder extends BaseEncoder {
}
