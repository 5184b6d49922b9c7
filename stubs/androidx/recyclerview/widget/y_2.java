// Stand-in for Jetpack's RecyclerView.ViewHolder.
package androidx.recyclerview.widget;

import android.view.View;

/** Holds an item's view. */
public class y_2 {
    public final View itemView;

    public y_2(View itemView) {
        this.itemView = itemView;
    }
}
