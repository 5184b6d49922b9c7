// Stand-in for datatransport's LogEventDropped.Reason under a renamed name.
package B3;

/** Why events were dropped. */
public enum c_2 {
    INVALID_PAYLOD
}
