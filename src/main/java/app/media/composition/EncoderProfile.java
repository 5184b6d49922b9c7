package app.media.composition;

/** The H.264 profile an encoder attempt asks for. */
public enum EncoderProfile {
    HIGH,
    MAIN,
    BASELINE
}
