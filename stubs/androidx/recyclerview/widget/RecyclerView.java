// Stand-in for Jetpack's RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A list that creates and binds a holder for every item of its adapter whenever the data change. */
public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    public GridLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The layout manager is only stored and never used here, while Jetpack's RecyclerView lays out
     * its items through it.
     */
    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.observer = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.observer = this::rebind;
        }
        rebind();
    }

    /**
     * Unlike Jetpack's RecyclerView, which binds only visible items and reuses their holders, this
     * stub removes all views and creates and binds a new holder for every item on each change.
     */
    private void rebind() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    /** RecyclerView.Adapter: its observable is told of data changes. */
    public abstract static class Adapter {
        public final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    /** The adapter's data observable; notifyChanged() is notifyDataSetChanged. */
    public static final class AdapterDataObservable {
        Runnable observer;

        public void notifyChanged() {
            if (observer != null) {
                observer.run();
            }
        }
    }

    /** RecyclerView.ViewHolder: holds an item's view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
