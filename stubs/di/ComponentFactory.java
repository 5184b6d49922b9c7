// Stand-in for Firebase components' ComponentFactory.
package di;

import camera.Registry;

/** Creates a component from its dependencies. */
public interface ComponentFactory {
    Object create(Registry registry);
}
