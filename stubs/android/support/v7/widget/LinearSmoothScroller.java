// Stand-in for the support library's LinearSmoothScroller; e() is its vertical snap preference.
package android.support.v7.widget;

import android.content.Context;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;

    public LinearSmoothScroller(Context context) {
    }

    /**
     * The vertical snap preference; 0 shows the target row wherever it fits.
     */
    protected int e() {
        return 0;
    }
}
