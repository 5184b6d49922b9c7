/*
 * Drives ResolvingTaskCall and UnfeaturedTaskCall against stub remote calls and checks the shared
 * task for results and mapped exceptions. Each test builds its calls through a helper that wraps
 * the remote call in a ServiceHandle.
 */
package app.api;

import static org.junit.Assert.*;

import android.os.DeadObjectException;
import android.os.RemoteException;

import N3.h_2;
import N3.u_2;
import app.service.ServiceHandle;
import l4.k_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GMS API calls complete their task from the remote call, or fail it with the status's exception. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    /**
     * One task source is shared by every call a test builds, and tcs.a is its task.
     */
    private final k_2 tcs = new k_2();

    /**
     * Builds a call with the given mode and auto-resolve flag, and with StatusExceptionMapper
     * turning failures into exceptions.
     */
    private ResolvingTaskCall call(int mode, RemoteCall remote, boolean autoResolve) {
        return new ResolvingTaskCall(mode, new FeatureCallParams(new ServiceHandle(remote), null, autoResolve, 7), tcs,
                new StatusExceptionMapper());
    }

    @Test
    public void remoteCallCompletesTheTaskAndLeavesItsRecord() throws Exception {
        RequestRecord record = new RequestRecord();
        ResolvingTaskCall call = call(0, (client, completer) -> completer.d("ok"), true);
        // setResult records the task source in the record with true. Completing the call through
        // execute removes that entry again.
        call.setResult(record, true);
        assertEquals(Boolean.TRUE, record.taskCompletions.get(tcs));
        call.execute(new ApiCallContext(null));
        assertEquals("ok", tcs.a.getResult());
        assertTrue(record.taskCompletions.isEmpty());
    }

    @Test
    public void failuresBecomeTheStatusException() throws Exception {
        // A RemoteException becomes an h_2 that is not a u_2, with status message
        // "RemoteException: gone", that is the exception's simple class name and its message.
        call(0, (client, completer) -> { throw new RemoteException("gone"); }, false).execute(new ApiCallContext(null));
        h_2 failure = (h_2) tcs.a.getException();
        assertFalse(failure instanceof u_2);
        assertEquals("RemoteException: gone", failure.status.statusMessage);
        // A DeadObjectException is not mapped; it propagates out of execute.
        ResolvingTaskCall dead = call(0, (client, completer) -> { throw new DeadObjectException(); }, false);
        assertThrows(DeadObjectException.class, () -> dead.execute(new ApiCallContext(null)));
    }

    @Test
    public void bestEffortWriteRejectsAutoResolve() {
        // Mode 2 with auto-resolve is rejected when the call is built, before any remote call.
        assertThrows(IllegalArgumentException.class, () -> call(2, null, true));
    }

    @Test
    public void unregisterDropsTheNullKeyAndAnswersFalse() throws Exception {
        ApiCallContext context = new ApiCallContext(null);
        // A holder under the null key is removed by the unregister call, which then completes the
        // task with false.
        context.resultHolders.put(null, new ResultHolder());
        new UnfeaturedTaskCall(new ClientHolder(), tcs).execute(context);
        assertTrue(context.resultHolders.isEmpty());
        assertEquals(Boolean.FALSE, tcs.a.getResult());
    }
}
