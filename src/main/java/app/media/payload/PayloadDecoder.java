/*
 * Decodes a byte buffer into a P_2 holding one EncodedPayload, read in order as two strings, two
 * longs and a copied byte range.
 */
package app.media.payload;

import T0.O_2;
import T0.P_2;

import W0.D_2;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class PayloadDecoder extends I1.c_2 {

    public static EncodedPayload readPayload(D_2 r) {
        String schemeIdUri = r.u();
        // getClass throws NullPointerException if either string that was read is null.
        schemeIdUri.getClass();

        String value = r.u();
        value.getClass();

        long durationMs = r.t();
        long id = r.t();

        byte[] messageData = Arrays.copyOfRange(r.a, r.b, r.c);

        return new EncodedPayload(schemeIdUri, value, durationMs, id, messageData);
    }

    @Override
    public final P_2 b(I1.a_2 input, ByteBuffer data) {
        // data.array() throws for a buffer without an accessible backing array, and the buffer's
        // position is not passed on, only its limit.
        D_2 r = new D_2(data.limit(), data.array());
        O_2[] arr = new O_2[1];
        arr[0] = readPayload(r);
        return new P_2(arr);
    }
}
