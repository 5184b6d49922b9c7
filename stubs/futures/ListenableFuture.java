// Stand-in for Guava's ListenableFuture under another renamed name.
package futures;

/** Guava's ListenableFuture. */
public interface ListenableFuture extends com.google.common.util.concurrent.ListenableFuture<Object> {
}
