// Stand-in for Media3 Transformer as a cancellable job (app.work name).
package app.work;

/** A job that can be cancelled. */
public interface CancellableJob {
    void cancel();
}
