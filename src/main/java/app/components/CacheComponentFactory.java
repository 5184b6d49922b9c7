/*
 * Returns a new CacheComponent on each call. The ResourceCleaner lookup in the registry still runs
 * before construction each time this factory is invoked.
 */
package app.components;

import camera.Registry;

import di.ComponentFactory;

import mlkit.CacheComponent;
import mlkit.ResourceCleaner;

public final class CacheComponentFactory implements ComponentFactory {
    @Override
    public final Object create(Registry registry) {
        Object defaultComponent = CacheComponent.DEFAULT;
        // The dependency is resolved but not passed on.
        ResourceCleaner cleaner = (ResourceCleaner) registry.get(ResourceCleaner.class);
        return new CacheComponent();
    }
}
