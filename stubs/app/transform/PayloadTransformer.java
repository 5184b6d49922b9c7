// Stand-in for datatransport's TransportScheduleCallback.
package app.transform;

/** Told the outcome of scheduling an event. */
public interface PayloadTransformer {
}
