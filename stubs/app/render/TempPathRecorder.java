// Stand-in for Kotlin Function1 (app.render.TempPathRecorder name).
package app.render;

/** Function1 called as record. */
public interface TempPathRecorder extends Z6.l_2 {
    default Object record(Object value) {
        return b(value);
    }
}
