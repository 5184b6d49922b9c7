// Stand-in for datatransport's TransportContext.
package app.events;

/** Where an event goes: the name of its backend. */
public class EventContext {
    private final String backendName;

    public EventContext(String backendName) {
        this.backendName = backendName;
    }

    public String backendName() {
        return backendName;
    }
}
