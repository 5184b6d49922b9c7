// Stand-in for a renderer's configuration (library unknown).
package capture;

/** Values looked up by key. */
public interface Config {
    Object get(Object key);
}
