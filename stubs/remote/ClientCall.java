// Stand-in for Play services' RemoteCall.
package remote;

/** A call made on a connected client, completing a task source. */
public interface ClientCall {
    void accept(Object client, Object taskSource);
}
