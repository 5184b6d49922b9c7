/*
 * Wraps a registry provider for SimpleComponent, not an instance of it, in a new CancelCheck.
 */
package app.components;

import camera.Registry;

import di.ComponentFactory;

import mlkit.CancelCheck;
import mlkit.SimpleComponent;

public final class DependencyComponentFactory implements ComponentFactory {
    @Override
    public final Object create(Registry registry) {
        return new CancelCheck(registry.getProvider(SimpleComponent.class));
    }
}
