/*
 * Creates a new SimpleComponent on each call, with no registry lookups.
 */
package app.components;

import camera.Registry;

import di.ComponentFactory;

import mlkit.SimpleComponent;

public final class SimpleComponentFactory implements ComponentFactory {
    @Override
    public final Object create(Registry registry) {
        return new SimpleComponent();
    }
}
