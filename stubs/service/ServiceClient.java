// Stand-in for a Play services API client.
package service;

/** A client of the API's service. */
public abstract class ServiceClient extends com.google.android.gms.common.internal.a_2 {
}
