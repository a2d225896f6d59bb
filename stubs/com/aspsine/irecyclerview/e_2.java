// Stand-in for IRecyclerView's refresh trigger (kept under the name its implementer uses): the refresh header's states.
package com.aspsine.irecyclerview;

public interface e_2 {
    /** Start of a pull or of a refresh: (automatic, headerHeight, finalHeight). */
    void a(boolean automatic, int headerHeight, int finalHeight);

    /** Released past the header height. */
    void b();

    /** Back at rest. */
    void c();

    /** Refresh done. */
    void a();

    void onRefresh();

    /** Pulled: (finished, automatic, moved height). */
    void a(boolean finished, boolean automatic, int moved);
}
