/*
 * Builds an ActivityBinding from the registry's set of every ChromaKeyConfig bound under that
 * class's Qualified key.
 */
package app.components;

import camera.Registry;

import di.ComponentFactory;
import di.Qualified;

import registry.ActivityBinding;
import registry.ChromaKeyConfig;

public final class SetComponentFactory implements ComponentFactory {
    @Override
    public final Object create(Registry registry) {
        return new ActivityBinding(registry.setOf(Qualified.of(ChromaKeyConfig.class)));
    }
}
