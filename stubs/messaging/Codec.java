// Stand-in for Flutter's MessageCodec under another name (Flutter host).
package messaging;

/** Another name of MessageCodec. */
public interface Codec extends MessageCodec {
}
