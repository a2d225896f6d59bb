/*
 * Shows at most one of three child views (loading, error, end) at the foot of a list, chosen by a
 * Status value. setStatus stores the value and immediately redraws visibility through
 * updateStatusViews. The constructor inflates the layout, looks up the three children, makes a tap
 * on the error view retry, and starts in GONE.
 */
package com.cn.melrolio.view.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cn.melrolio.view.R;

public class LoadMoreFooterView extends FrameLayout {
    /**
     * Must never be null once set, because switching on a null enum in updateStatusViews throws a
     * NullPointerException.
     */
    private Status status;
    private OnRetryListener retryListener;
    private View loadingView;
    private View errorView;
    private View theEndView;

    public enum Status {
        GONE, LOADING, ERROR, THE_END
    }

    public interface OnRetryListener {
        void onRetry(LoadMoreFooterView loadMoreFooterView);
    }

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public Status getStatus() {
        return status;
    }

    public void setOnRetryListener(OnRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setStatus(Status status) {
        this.status = status;
        updateStatusViews();
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every branch sets all three children, so GONE hides them all and each other status leaves
     * exactly one visible.
     */
    private void updateStatusViews() {
        switch (status) {
            case GONE:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                theEndView.setVisibility(GONE);
                break;
            case LOADING:
                loadingView.setVisibility(VISIBLE);
                errorView.setVisibility(GONE);
                theEndView.setVisibility(GONE);
                break;
            case ERROR:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                theEndView.setVisibility(GONE);
                break;
            case THE_END:
                loadingView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                theEndView.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this view makes the children findable below; the lookups must run before
        // setStatus, which dereferences them.
        LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_load_more_footer_view, this, true);

        loadingView = findViewById(R.id.loadingView);
        errorView = findViewById(R.id.errorView);
        theEndView = findViewById(R.id.theEndView);

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                // With no listener the tap does nothing and the footer stays in ERROR.
                if (retryListener != null) {
                    // LOADING is set before the callback, so a status the listener sets
                    // synchronously, such as ERROR again, is the one that remains.
                    setStatus(Status.LOADING);
                    retryListener.onRetry(LoadMoreFooterView.this);
                }
            }
        });

        setStatus(Status.GONE);
    }
}
