// Stand-in for an ML Kit component built on a set of registrations.
package registry;

import java.util.Set;

/** Holds the set it was built with. */
public class ActivityBinding {
    public final Set registrations;

    public ActivityBinding(Set registrations) {
        this.registrations = registrations;
    }
}
