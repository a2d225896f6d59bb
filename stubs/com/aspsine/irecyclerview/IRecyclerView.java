// Stand-in for IRecyclerView: a RecyclerView list with a refresh-header row and a header-container row before the adapter's rows and a load-more footer after them, and the paging state of the list.
package com.aspsine.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cn.melrolio.view.footer.LoadMoreFooterView;

public class IRecyclerView extends RecyclerView {
    private static final int REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int HEADER_CONTAINER = Integer.MIN_VALUE + 1;
    private static final int LOAD_MORE_FOOTER = Integer.MIN_VALUE + 2;

    private final FrameLayout refreshHeaderContainer;
    private final LinearLayout headerContainer;
    private final FrameLayout loadMoreFooterContainer;
    private View refreshHeaderView;
    private RefreshTrigger refreshTrigger;
    private View loadMoreFooterView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadMoreEnabled = true;
    private LoadMoreFooterView.Status loadMoreStatus = LoadMoreFooterView.Status.GONE;
    private int firstPage;
    private int currentPage;
    private final int touchSlop;
    private float downY;
    private int pulled;

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeaderContainer = new FrameLayout(context);
        refreshHeaderContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.VERTICAL);
        loadMoreFooterContainer = new FrameLayout(context);
    }

    /**
     * Shows the adapter's rows at positions 2 and on, after the refresh header and the header
     * container, with the load-more footer last.
     */
    @SuppressWarnings("unchecked")
    public void setIAdapter(final Adapter adapter) {
        final Adapter<ViewHolder> wrapper = new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == REFRESH_HEADER) {
                    return new ViewHolder(refreshHeaderContainer) {};
                } else if (viewType == HEADER_CONTAINER) {
                    return new ViewHolder(headerContainer) {};
                } else if (viewType == LOAD_MORE_FOOTER) {
                    return new ViewHolder(loadMoreFooterContainer) {};
                }
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position >= 2 && position < getItemCount() - 1) {
                    adapter.onBindViewHolder(holder, position - 2);
                }
            }

            @Override
            public int getItemCount() {
                return adapter.getItemCount() + 3;
            }

            @Override
            public int getItemViewType(int position) {
                if (position == 0) {
                    return REFRESH_HEADER;
                } else if (position == 1) {
                    return HEADER_CONTAINER;
                } else if (position == getItemCount() - 1) {
                    return LOAD_MORE_FOOTER;
                }
                return adapter.getItemViewType(position - 2);
            }
        };
        // Only full-data changes reach the list here: item range inserts, removes, moves and
        // changes notified by the inner adapter are dropped, while the library's wrapper forwards
        // them shifted past the two leading rows.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }
        });
        setAdapter(wrapper);
    }

    public void setRefreshHeaderView(View refreshHeaderView) {
        this.refreshHeaderView = refreshHeaderView;
        refreshTrigger = refreshHeaderView instanceof RefreshTrigger ? (RefreshTrigger) refreshHeaderView : null;
        refreshHeaderContainer.removeAllViews();
        refreshHeaderContainer.addView(refreshHeaderView);
    }

    public void setLoadMoreFooterView(View loadMoreFooterView) {
        this.loadMoreFooterView = loadMoreFooterView;
        loadMoreFooterContainer.removeAllViews();
        loadMoreFooterContainer.addView(loadMoreFooterView);
        setLoadMoreStatus(loadMoreStatus);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * true shows the refresh header and calls onRefresh; false hides it and also ends a pending
     * load-more, so the list can page again.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing) {
            this.refreshing = true;
            if (refreshTrigger != null) {
                refreshTrigger.onStart(true, refreshHeaderHeight(), refreshHeaderHeight());
                refreshTrigger.onRefresh();
            }
            // The header opens at once to its wrapped height; the library animates it open
            // instead.
            setRefreshHeaderHeight(LayoutParams.WRAP_CONTENT);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (!refreshing) {
            if (this.refreshing) {
                this.refreshing = false;
                if (refreshTrigger != null) {
                    refreshTrigger.onComplete();
                    refreshTrigger.onReset();
                }
                // The header also snaps shut here rather than animating closed as in the library.
                setRefreshHeaderHeight(0);
            }
            if (loadMoreStatus == LoadMoreFooterView.Status.LOADING) {
                setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            }
        }
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        loadMoreFooterContainer.setVisibility(loadMoreEnabled ? VISIBLE : GONE);
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        loadMoreStatus = status;
        if (loadMoreFooterView instanceof LoadMoreFooterView) {
            ((LoadMoreFooterView) loadMoreFooterView).setStatus(status);
        }
    }

    /**
     * Sets the number of the list's first page and goes to it.
     */
    public void setFirstPage(int firstPage) {
        this.firstPage = firstPage;
        currentPage = firstPage;
    }

    public int getFirstPage() {
        return firstPage;
    }

    /**
     * The page the next request asks for.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Goes back to the first page before a full reload.
     */
    public void resetPage() {
        currentPage = firstPage;
    }

    /**
     * Scrolling down to the end of the list asks for the next page while load-more is enabled and
     * idle.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        if (dy > 0 && !canScrollVertically(1) && loadMoreEnabled && onLoadMoreListener != null
                && loadMoreStatus == LoadMoreFooterView.Status.GONE) {
            setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * Pulling down at the top of the list opens the refresh header; letting go past its height
     * refreshes.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (onRefreshListener == null || refreshTrigger == null || refreshing) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulled = 0;
        } else if (action == MotionEvent.ACTION_MOVE && getScrollY() == 0 && (pulled > 0 || event.getY() - downY > touchSlop)) {
            // Getting this far needs only getScrollY() == 0, and RecyclerView keeps its own
            // scrollY at 0, so a downward pull opens the header at any scroll offset; the library
            // starts a pull only when the refresh header row is at the top.
            if (pulled == 0) {
                refreshTrigger.onStart(false, refreshHeaderHeight(), refreshHeaderHeight());
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            pulled = Math.max(1, (int) (event.getY() - downY) / 2);
            setRefreshHeaderHeight(pulled);
            refreshTrigger.onMove(false, false, pulled);
            return true;
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pulled > 0) {
            boolean release = pulled > refreshHeaderHeight();
            pulled = 0;
            if (release) {
                refreshTrigger.onRelease();
                setRefreshing(true);
            } else {
                setRefreshHeaderHeight(0);
                refreshTrigger.onReset();
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private int refreshHeaderHeight() {
        refreshHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return refreshHeaderView.getMeasuredHeight();
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeaderContainer.getLayoutParams();
        params.height = height;
        refreshHeaderContainer.setLayoutParams(params);
    }
}
