// Stand-in for Guava's SettableFuture under a renamed name.
package futures;

/** Another name of TaskFuture. */
public class ResultFuture extends TaskFuture {
}
