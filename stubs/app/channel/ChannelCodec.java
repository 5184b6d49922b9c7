// Stand-in for a pigeon message codec (Flutter host).
package app.channel;

import messaging.MessageCodec;

/** A codec; messages on this host pass through as objects. */
public class ChannelCodec implements MessageCodec {
}
