/*
 * Writes three install responses back to back into one parcel and reads them back in the same
 * order through their creators, checking each value and that nothing is left over.
 */
package app.parcel;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install responses come back from their creators as written, in their own field order. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParcelsTest {
    @Test
    public void responsesRoundTripThroughTheirCreators() {
        PendingIntent intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent("install"),
                PendingIntent.FLAG_IMMUTABLE);
        Parcel p = Parcel.obtain();
        new FlagCodeParcelable(5, true).writeToParcel(p, 0);
        new PendingIntentParcelable(intent).writeToParcel(p, 0);
        // A null PendingIntent is written too and must read back as null.
        new PendingIntentParcelable(null).writeToParcel(p, 0);
        p.setDataPosition(0);
        FlagCodeParcelable flagCode = FlagCodeParcelable.CREATOR.createFromParcel(p);
        assertEquals(5, flagCode.code);
        assertTrue(flagCode.flag);
        assertEquals(intent, PendingIntentParcelable.CREATOR.createFromParcel(p).pendingIntent);
        assertNull(PendingIntentParcelable.CREATOR.createFromParcel(p).pendingIntent);
        // Read position equal to data size shows that each creator consumed exactly what its
        // writeToParcel wrote, so a field-order mismatch fails here or earlier.
        assertEquals(p.dataSize(), p.dataPosition());
    }
}
