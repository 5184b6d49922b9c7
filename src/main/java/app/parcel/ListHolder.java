/*
 * Holds one list that is created empty with the holder and never replaced.
 */
package app.parcel;

import java.util.ArrayList;

public class ListHolder {
    public final ArrayList items = new ArrayList();
}
