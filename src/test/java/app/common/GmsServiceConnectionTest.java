/*
 * Checks the client-side service plumbing: GmsServiceConnection callbacks update the client and
 * post messages to its main-looper handler. The broker proxy's getService writes a transaction and
 * rethrows the reply's exception. The ConnectionRequest and ServiceInfo creators read a shared
 * parcel. ResolvableConnectionException accepts only an outcome with both a nonzero code and a
 * resolution. Posted messages are inspected straight from the main queue before being drained.
 */
package app.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.google.android.gms.internal.mlkit_vision_face_bundled.f5_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.g5_2;

import app.moduleinstall.ModuleInstallGmsClient;
import connection.ConnectionOutcome;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The service connection publishes the broker and posts the client's messages; the broker call and replies parse. */
@RunWith(RobolectricTestRunner.class)
public class GmsServiceConnectionTest {
    private final ModuleInstallGmsClient client =
            new ModuleInstallGmsClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 0, null, null, null);

    /**
     * Reads the first message queued on the main looper through its mMessages field and records
     * what, arg1, arg2 and whether obj mentions UnmappedApiException. It then idles the looper, so
     * the next call sees the next message. It expects a message to be queued.
     */
    private List<Object> posted() {
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        List<Object> seen = List.of(m.what, m.arg1, m.arg2, String.valueOf(m.obj).contains("UnmappedApiException"));
        shadowOf(Looper.getMainLooper()).idle();
        return seen;
    }

    @Test
    public void connectionPublishesTheBrokerAndPostsItsMessages() {
        GmsServiceConnection connection = new GmsServiceConnection(client, 3);
        connection.onServiceConnected(null, new Binder());
        assertTrue(client.h instanceof GmsServiceBrokerProxy);
        // Connecting with a binder stores a broker proxy in client.h and posts what 7 with the
        // connection's 3 as arg1 and -1 as arg2.
        assertEquals(List.of(7, 3, -1, true), posted());
        connection.onServiceDisconnected(null);
        assertNull(client.h);
        // Disconnecting clears client.h and posts what 6 with arg2 1.
        assertEquals(List.of(6, 3, 1, false), posted());
        client.w.set(9);
        connection.onServiceConnected(null, null);
        // After client.w is set to 9, posted messages carry 9 as arg1 instead of the connection's
        // 3. A null binder posts what 4 with arg2 16.
        assertEquals(List.of(4, 9, 16, false), posted());
        client.m = 3;
        connection.onServiceConnected(null, null);
        // With client.m set to 3, the same null-binder connect sets client.u and posts what 5
        // instead of 4.
        assertTrue(client.u);
        assertEquals(List.of(5, 9, 16, false), posted());
    }

    @Test
    public void getServiceSendsTheBrokerCallAndRethrowsItsError() {
        List<Object> seen = new ArrayList<>();
        // The fake broker records the transaction code, the callback binder and the next int. It
        // skips a header with f5_2.m and records the value read by f5_2.i. The first call leaves
        // four entries and replies normally. On the second, the list already exceeds four, so it
        // writes a SecurityException.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
                seen.addAll(List.of(code, data.readStrongBinder(), data.readInt()));
                f5_2.m(data);
                seen.add(f5_2.i(data, data.readInt()));
                if (seen.size() > 4) {
                    reply.writeException(new SecurityException("denied"));
                } else {
                    reply.writeNoException();
                }
                return true;
            }
        };
        ServiceCallbackStub callbacks = new ServiceCallbackStub(client, 3);
        GmsServiceBrokerProxy proxy = new GmsServiceBrokerProxy(remote);
        proxy.getService(callbacks, new ServiceRequest(5));
        // The call used code 46, passed the callbacks as the strong binder, wrote 1, and carried
        // the request's 5.
        assertEquals(List.of(46, callbacks, 1, 5), seen);
        assertThrows(SecurityException.class, () -> proxy.getService(callbacks, new ServiceRequest(5)));
    }

    @Test
    public void creatorsReadWhatWasWrittenAndSkipUnknownIds() {
        Binder broker = new Binder();
        Parcel p = Parcel.obtain();
        // A second object is hand-written after the ConnectionRequest. It has an unknown field 9
        // holding 77 and field 4 holding 60, and its header is closed with g5_2.h.
        new ConnectionRequest(2, broker, new ConnectionOutcome(4, null), true, false).writeToParcel(p, 0);
        int token = g5_2.g(p, 20293);
        g5_2.f(p, 9, 4);
        p.writeInt(77);
        g5_2.f(p, 4, 4);
        p.writeInt(60);
        g5_2.h(p, token);
        p.setDataPosition(0);
        ConnectionRequest request = (ConnectionRequest) ConnectionRequest.CREATOR.createFromParcel(p);
        assertEquals(2, request.connectionInfo);
        assertSame(broker, request.serviceBroker);
        assertEquals(4, request.connectionResult.statusCode);
        assertTrue(request.skipConnectionRequested);
        ServiceInfo info = (ServiceInfo) ServiceInfo.CREATOR.createFromParcel(p);
        // The unknown field is skipped, field 4 fills secondValue with 60, and the fields not
        // written stay 0.
        assertEquals(List.of(0, 60, 0), List.of(info.firstValue, info.secondValue, info.thirdValue));
        // Both creators together consume the whole parcel, so neither reads past its own object.
        assertEquals(p.dataSize(), p.dataPosition());
    }

    @Test
    public void resolvableConnectionNeedsACodeAndAResolution() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(),
                PendingIntent.FLAG_IMMUTABLE);
        // A code without a resolution is rejected, and so is a resolution with code 0; only code 4
        // with an intent is accepted.
        assertThrows(IllegalArgumentException.class, () -> new ResolvableConnectionException(new ConnectionOutcome(4, null)));
        assertThrows(IllegalArgumentException.class, () -> new ResolvableConnectionException(new ConnectionOutcome(0, intent)));
        new ResolvableConnectionException(new ConnectionOutcome(4, intent));
    }
}
