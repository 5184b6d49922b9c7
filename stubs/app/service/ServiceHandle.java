// Stand-in for Play services' call builder result holding its RemoteCall.
package app.service;

/** Holds the remote call a feature call runs. */
public final class ServiceHandle {
    public final Object remoteCall;

    public ServiceHandle(Object remoteCall) {
        this.remoteCall = remoteCall;
    }
}
