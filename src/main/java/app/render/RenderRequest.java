package app.render;

/** A video editor request whose output a cancel discards (the transcode request is one). */
public class RenderRequest {
}
