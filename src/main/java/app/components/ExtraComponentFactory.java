/*
 * Returns a new ExtraComponent on each call. RemoteCall is resolved from the registry first, every
 * time this factory runs.
 */
package app.components;

import camera.Registry;

import di.ComponentFactory;

import mlkit.RemoteCall;

import vision.ExtraComponent;

public final class ExtraComponentFactory implements ComponentFactory {
    @Override
    public final Object create(Registry registry) {
        // The dependency is resolved but not passed on.
        RemoteCall remoteCall = (RemoteCall) registry.get(RemoteCall.class);
        return new ExtraComponent();
    }
}
