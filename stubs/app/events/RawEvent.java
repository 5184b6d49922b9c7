// Stand-in for datatransport's EventInternal.
package app.events;

/** An event to send. */
public class RawEvent {
}
