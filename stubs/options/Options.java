// Stand-in for ML Kit's logging options.
package options;

import java.util.Objects;

/** Logging options: a name, whether enabled, and a level. */
public final class Options {
    public final String name;
    public final boolean enabled;
    public final int level;

    public Options(String name, boolean enabled, int level) {
        this.name = name;
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Options && name.equals(((Options) o).name) && enabled == ((Options) o).enabled
                && level == ((Options) o).level;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, enabled, level);
    }
}
