// Stand-in for Play services' AbstractSafeParcelable under another renamed name.
package parcelable;

/** Another name of safeparcel.SafeParcelBase. */
public abstract class BaseParcelable extends safeparcel.SafeParcelBase {
}
