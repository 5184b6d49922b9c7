// Stand-in for Play services' GetServiceRequest.
package app.common;

/** Asks the service broker for one service by id. */
public final class ServiceRequest {
    public final int serviceId;

    public ServiceRequest(int serviceId) {
        this.serviceId = serviceId;
    }
}
