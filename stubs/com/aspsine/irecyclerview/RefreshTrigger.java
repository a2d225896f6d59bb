// Stand-in for IRecyclerView's refresh trigger: the refresh header's states.
package com.aspsine.irecyclerview;

public interface RefreshTrigger {
    /** Start of a pull or of a refresh: (automatic, headerHeight, finalHeight). */
    void onStart(boolean automatic, int headerHeight, int finalHeight);

    /** Released past the header height. */
    void onRelease();

    /** Back at rest. */
    void onReset();

    /** Refresh done. */
    void onComplete();

    void onRefresh();

    /** Pulled: (finished, automatic, moved height). */
    void onMove(boolean finished, boolean automatic, int moved);
}
