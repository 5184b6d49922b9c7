// Stand-in for a renderer's event configuration (library unknown).
package config;

import capture.Config;

import java.util.Map;

/** A configuration whose DISPATCHER entry receives render outputs. */
public class EventConfig implements Config {
    public static final Object DISPATCHER = new Object();

    private final Map<Object, Object> values;

    public EventConfig(Map<Object, Object> values) {
        this.values = values;
    }

    @Override
    public Object get(Object key) {
        return values.get(key);
    }
}
