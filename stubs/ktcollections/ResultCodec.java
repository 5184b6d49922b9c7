// Stand-in for Kotlin mapOf under another renamed name.
package ktcollections;

/** Another name of MapFactory (mapOf of one pair). */
public final class ResultCodec extends MapFactory {
    private ResultCodec() {
    }
}
