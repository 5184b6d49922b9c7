// Stand-in for datatransport's TransportBackend.
package app.backends;

import app.events.RawEvent;

/** A transport backend; it adds its own metadata to an event. */
public interface DecoratingBackend {
    Object decorate(RawEvent event);
}
