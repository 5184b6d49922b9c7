// Stand-in for the parcelable request of a Play services call.
package requests;

import android.os.Parcelable;

/** A request sent over a binder. */
public interface Request extends Parcelable {
}
