// Stand-in for Media3's Clock (the hook called before a thread blocks).
package app.engine;

/** Told before the calling thread blocks. */
public interface ApiCallContext {
    void begin();
}
