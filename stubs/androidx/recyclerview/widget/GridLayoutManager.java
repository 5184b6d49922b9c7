// Stand-in for Jetpack's GridLayoutManager.
package androidx.recyclerview.widget;

/** The grid layout a RecyclerView is given; this stand-in lays items out in a column. */
public class GridLayoutManager {
}
