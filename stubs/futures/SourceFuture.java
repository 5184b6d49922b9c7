// Stand-in for Guava's TrustedListenableFutureTask under a renamed name.
package futures;

/** Another name of TaskFuture. */
public class SourceFuture extends TaskFuture {
}
