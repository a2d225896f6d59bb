package com.cn.belnotix.baselib.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.cn.melrolio.view.footer.LoadMoreFooterView;
import com.cn.melrolio.view.header.ClassicRefreshHeaderView;

/**
 * Sets up lists and keeps their paging state: pages hold 20 items.
 */
public class IRecyclerViewUtil {
    private static final int PAGE_SIZE = 20;

    /**
     * A vertical list on the given background; an IRecyclerView also gets the refresh header, the
     * load-more footer and firstPage as its first page.
     */
    public static void setupRecyclerView(Context context, RecyclerView recyclerView, int bgColorRes, int firstPage) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundResource(bgColorRes);
        if (recyclerView instanceof IRecyclerView) {
            IRecyclerView iRecyclerView = (IRecyclerView) recyclerView;
            iRecyclerView.setRefreshHeaderView(new ClassicRefreshHeaderView(context));
            iRecyclerView.setLoadMoreFooterView(new LoadMoreFooterView(context));
            iRecyclerView.setFirstPage(firstPage);
        }
    }

    /**
     * Runs after each page has arrived: stops the refresh, moves on to the next page and, once the
     * pages loaded cover total, shows the end in the footer (no more pages are asked for in that
     * state).
     */
    public static void updateLoadMoreState(IRecyclerView recyclerView, int total) {
        recyclerView.setRefreshing(false);
        // Advanced before the check below, so the check counts the page that just arrived.
        recyclerView.setCurrentPage(recyclerView.getCurrentPage() + 1);
        recyclerView.setLoadMoreEnabled(true);
        // Pages loaded times 20, against total. With firstPage 1 and total 45: after one page 20 <
        // 45, after two 40 < 45, after three 60 >= 45 and the end shows. A total of 0 shows the
        // end after the first page.
        if ((recyclerView.getCurrentPage() - recyclerView.getFirstPage()) * PAGE_SIZE >= total) {
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        } else {
            recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        }
    }
}
