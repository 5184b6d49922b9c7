package app.render;

import kotlin.Unit;

import java.util.ArrayList;

import functions.ValueCallback;

/**
 * Appends each reported file path to the given list. kind is stored but never read in invoke.
 */
public final class StringCollector implements ValueCallback {
    public final int kind;
    public final ArrayList $tempVideoFiles;

    public StringCollector(int i, ArrayList arrayList) {
        this.kind = i;
        this.$tempVideoFiles = arrayList;
    }

    @Override // functions.ValueCallback
    public final Object invoke(Object obj) {
        ((String) obj).getClass();
        this.$tempVideoFiles.add((String) obj);
        return Unit.INSTANCE;
    }
}
