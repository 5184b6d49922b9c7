/*
 * Drives the install callback binder as a remote caller would, then checks the install request's
 * parcel round trip and two sort orders. The helper send hand-builds a transaction parcel and
 * passes it to TaskInstallCallback.transact with the shared tcs. It then rethrows any exception
 * written into the reply, so each outcome shows up as a return value, a completed task or a thrown
 * exception.
 */
package app.moduleinstall;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import api.ApiException;
import api.ResolvableApiException;
import app.parcel.CodeFlagParcelable;
import app.parcel.FlagCodeParcelable;
import feature.Feature;
import prefetch.PrefetchTask;
import tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Install results reach the task through the callbacks binder; the client, request and order rules hold. */
@RunWith(RobolectricTestRunner.class)
public class ModuleInstallTest {
    private final TaskCompletionSource tcs = new TaskCompletionSource();

    private boolean send(int code, Status status, Parcelable response, boolean extra) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.common.moduleinstall.internal.IModuleInstallCallbacks");
        // Each non-null argument is preceded by int 1, the non-null marker a typed parcelable read
        // expects; a null argument is skipped, so the code 4 call carries only the status.
        for (Parcelable arg : new Parcelable[] {status, response}) {
            if (arg != null) {
                data.writeInt(1);
                arg.writeToParcel(data, 0);
            }
        }
        // Leaves unread bytes after the arguments, which the code 2 path rejects with
        // BadParcelableException.
        if (extra) {
            data.writeInt(0);
        }
        Parcel reply = Parcel.obtain();
        boolean handled = new TaskInstallCallback(null, tcs).transact(code, data, reply, 0);
        reply.readException();
        return handled;
    }

    @Test
    public void installResultCompletesTheTask() throws Exception {
        // Code 2 with a zero status completes the task with the response exactly as parcelled:
        // code 7, flag true.
        assertTrue(send(2, new Status(0), new CodeFlagParcelable(7, true), false));
        CodeFlagParcelable response = (CodeFlagParcelable) tcs.task.getResult();
        assertEquals(7, response.code);
        assertTrue(response.flag);
    }

    @Test
    public void failedStatusFailsTheTask() throws Exception {
        // A non-zero status without a resolution fails the task with a plain ApiException carrying
        // the same status code, 8.
        send(2, new Status(8), new CodeFlagParcelable(0, false), false);
        assertFalse(tcs.task.getException() instanceof ResolvableApiException);
        assertEquals(8, ((ApiException) tcs.task.getException()).status.statusCode);
        TaskCompletionSource resolvable = new TaskCompletionSource();
        // Called directly, without a binder: a status that carries a PendingIntent turns the
        // failure into a ResolvableApiException.
        new TaskInstallCallback(null, resolvable).onResult(new Status(6, "install", PendingIntent.getActivity(
                RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)), null);
        assertTrue(resolvable.task.getException() instanceof ResolvableApiException);
    }

    @Test
    public void otherCodesAndLeftoverDataAreRejected() throws Exception {
        // Codes 1 and 4 make send throw UnsupportedOperationException, while code 9 only returns
        // false, so the two kinds of unsupported code are told apart.
        assertThrows(UnsupportedOperationException.class, () -> send(1, new Status(0), new FlagCodeParcelable(1, true), false));
        assertThrows(UnsupportedOperationException.class, () -> send(4, new Status(0), null, false));
        assertFalse(send(9, new Status(0), null, false));
        assertThrows(BadParcelableException.class, () -> send(2, new Status(0), new CodeFlagParcelable(1, true), true));
    }

    @Test
    public void installRequestRoundTripsThroughItsCreator() {
        ModuleInstallInfo request = new ModuleInstallInfo(
                new ArrayList<>(List.of(new Feature("faces", 2), new Feature("barcode", 1))), true, "session", "pkg");
        Parcel p = Parcel.obtain();
        request.writeToParcel(p, 0);
        p.setDataPosition(0);
        assertEquals(request, ModuleInstallInfo.CREATOR.createFromParcel(p));
        assertThrows(NullPointerException.class, () -> new ModuleInstallInfo(null, false, null, null));
    }

    @Test
    public void comparatorOrdersFeaturesAndPrefetchTasks() {
        List<Feature> features = new ArrayList<>(List.of(new Feature("b", 1), new Feature("a", 2), new Feature("a", 1)));
        // FEATURE_ORDER sorts by name, then by the number ascending: ("b",1), ("a",2), ("a",1)
        // becomes ("a",1), ("a",2), ("b",1).
        features.sort(FeatureComparator.FEATURE_ORDER);
        assertEquals(List.of(new Feature("a", 1), new Feature("a", 2), new Feature("b", 1)), features);
        PrefetchTask noView = task(null, true, 9, 0);
        PrefetchTask later = task("v", false, 9, 0);
        PrefetchTask slow = task("v", true, 1, 0);
        PrefetchTask far = task("v", true, 5, 30);
        PrefetchTask near = task("v", true, 5, 10);
        List<PrefetchTask> tasks = new ArrayList<>(List.of(noView, later, slow, far, near));
        // Expected order traced from the five tasks: a task with a view comes before one without
        // (noView last), and immediate comes before not (later is next to last). Higher velocity
        // comes first (5 before 1, so slow follows far and near), and at equal velocity the
        // smaller distance comes first (near at 10 before far at 30).
        tasks.sort(new FeatureComparator(2));
        assertEquals(List.of(near, far, slow, later, noView), tasks);
    }

    private static PrefetchTask task(Object view, boolean immediate, int velocity, int distance) {
        PrefetchTask task = new PrefetchTask();
        task.view = view;
        task.immediate = immediate;
        task.viewVelocity = velocity;
        task.distanceToItem = distance;
        return task;
    }
}
