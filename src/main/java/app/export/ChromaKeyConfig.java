package app.export;

/** The chroma key as the clip and layer configs hold it. */
public final class ChromaKeyConfig extends ChromaKey {
    public ChromaKeyConfig(long color, double threshold, double smoothness) {
        super(color, threshold, smoothness);
    }
}
