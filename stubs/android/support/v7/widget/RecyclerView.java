// Stand-in for the support library's RecyclerView: a plain vertical list (a ScrollView over a LinearLayout) with one bound row per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    /**
     * The holder shown at each position; kept across rebuilds so a row of the same type is bound
     * again rather than created anew.
     */
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        rebuild();
    }

    /**
     * Called when the list has scrolled by dx, dy pixels.
     */
    public void onScrolled(int dx, int dy) {
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        onScrolled(l - oldl, t - oldt);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        // Every change removes and rebinds all rows at once, so every item has a live view; the
        // library binds only visible rows and recycles the rest.
        rows.removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.itemViewType != type) {
                // A holder is reused only at its own position with the same type, never taken from
                // a shared recycled pool as in the library.
                holder = adapter.onCreateViewHolder(rows, type);
                holder.itemViewType = type;
                if (i < holders.size()) {
                    holders.set(i, holder);
                } else {
                    holders.add(holder);
                }
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            if (holder.itemView.getLayoutParams() == null) {
                holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            rows.addView(holder.itemView);
        }
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
        }
    }

    /**
     * Only notifyDataSetChanged exists; the library's item and range notifications are absent.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) {
                observer.onChanged();
            }
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            observers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The row's position in the list it is shown in.
         */
        public final int getPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /**
         * Scrolls the list until the scroller's target row is at its top (the one caller's scroller
         * snaps to start).
         */
        public void startSmoothScroll(SmoothScroller scroller) {
            // The scroller's snap preference is ignored, and a position out of range returns
            // quietly; the library's linear manager honours the snap.
            View row = recyclerView.rows.getChildAt(scroller.getTargetPosition());
            if (row == null) {
                return;
            }
            recyclerView.smoothScrollTo(0, row.getTop());
        }
    }

    public abstract static class SmoothScroller {
        private int targetPosition = -1;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }
    }
}
