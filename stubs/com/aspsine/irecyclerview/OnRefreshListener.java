// Stand-in for IRecyclerView's OnRefreshListener: told when the list is refreshed.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
