// Stand-in for Jetpack's RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A list that creates and binds a holder for every item of its adapter whenever the data change. */
public class RecyclerView extends LinearLayout {
    private a_2 adapter;
    public GridLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(a_2 adapter) {
        if (this.adapter != null) {
            this.adapter.a.observer = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.a.observer = this::rebind;
        }
        rebind();
    }

    private void rebind() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            y_2 holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    /** RecyclerView.Adapter: a (its observers) is told of data changes. */
    public abstract static class a_2 {
        public final Observable a = new Observable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract y_2 onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(y_2 holder, int position);
    }

    /** The adapter's data observable; a() is notifyDataSetChanged. */
    public static final class Observable {
        Runnable observer;

        public void a() {
            if (observer != null) {
                observer.run();
            }
        }
    }
}
