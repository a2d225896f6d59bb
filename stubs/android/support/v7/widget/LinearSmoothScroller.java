// Stand-in for the support library's LinearSmoothScroller.
package android.support.v7.widget;

import android.content.Context;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;

    public LinearSmoothScroller(Context context) {
    }

    /**
     * The vertical snap preference, which callers override with SNAP_TO_START; the RecyclerView
     * stand-in always scrolls the target row to the top.
     */
    protected int getVerticalSnapPreference() {
        return 0;
    }
}
