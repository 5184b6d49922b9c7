/*
 * Builds a ChromaKeyConfig from a registry provider for CommonComponent, rather than from a
 * resolved CommonComponent instance.
 */
package app.components;

import camera.Registry;

import common.CommonComponent;

import di.ComponentFactory;

import registry.ChromaKeyConfig;

public final class BindingComponentFactory implements ComponentFactory {
    @Override
    public final Object create(Registry registry) {
        return new ChromaKeyConfig(registry.getProvider(CommonComponent.class));
    }
}
