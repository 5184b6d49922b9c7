// Stand-in for a Firebase component's factory.
package startup;

import data.FetchContext;

/** Makes a component from the container. */
public interface ComponentFactory {
    Object create(FetchContext container);
}
