/*
 * Returns a new CommonComponent after building an Options named "common" (enabled, level 1) and
 * looking it up in the shared OptionsRegistry cache. Options are built and the cache is read while
 * holding the OptionsRegistry class lock, and the cache is created on first use.
 */
package app.components;

import camera.Registry;

import common.CommonComponent;

import di.ComponentFactory;

import mlkit.RemoteCall;

import options.CachedEntry;
import options.LazyCache;
import options.Options;
import options.OptionsBuilder;
import options.OptionsRegistry;

public final class CommonComponentFactory implements ComponentFactory {
    @Override
    public final Object create(Registry registry) {
        Object defaultComponent = CommonComponent.DEFAULT;
        RemoteCall remoteCall = (RemoteCall) registry.get(RemoteCall.class);
        synchronized (OptionsRegistry.class) {
            OptionsBuilder builder = new OptionsBuilder();
            builder.name = "common";
            builder.enabled = true;
            // Bit 1 goes into b, then bit 2 is added, so setFlags gains both bits; starting from 0
            // it ends at 3.
            byte b = (byte) (builder.setFlags | 1);
            builder.level = 1;
            builder.setFlags = (byte) (b | 2);
            Options options = builder.build();
            // Re-entering the same class lock here is allowed because Java monitors are reentrant.
            synchronized (OptionsRegistry.class) {
                // The shared cache is created lazily on first use.
                if (OptionsRegistry.cache == null) {
                    OptionsRegistry.cache = new LazyCache(0);
                }
                CachedEntry entry = (CachedEntry) OptionsRegistry.cache.get(options);
            }
        }
        return new CommonComponent();
    }
}
