/*
 * Collects each string it receives into a list owned by the caller, and the renderer uses it to
 * report the file paths it creates.
 */
package app.render;

import kotlin.Unit;

import java.util.ArrayList;

import functions.ValueCallback;

public final class StringCollector implements ValueCallback {
    public final int kind;
    public final ArrayList paths;

    public StringCollector(int kind, ArrayList paths) {
        this.kind = kind;
        this.paths = paths;
    }

    @Override // functions.ValueCallback
    public final Object invoke(Object obj) {
        ((String) obj).getClass();
        this.paths.add((String) obj);
        return Unit.INSTANCE;
    }
}
