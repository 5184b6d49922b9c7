// Stand-in for Guava's ListenableFuture under its renamed name.
package s4;

/** Guava's ListenableFuture. */
public interface C_2 extends com.google.common.util.concurrent.ListenableFuture<Object> {
}
