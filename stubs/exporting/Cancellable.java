// Stand-in for a cancellable export handle (exporting name).
package exporting;

/** Something that can be cancelled. */
public interface Cancellable {
    void cancel();
}
