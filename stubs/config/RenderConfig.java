// Stand-in for a render configuration that VideoSourceFactory's constructor takes (role not used here).
package config;

/** A render configuration. */
public final class RenderConfig {
}
