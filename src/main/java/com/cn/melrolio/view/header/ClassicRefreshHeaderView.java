package com.cn.melrolio.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import recycler.refresh.res.AnimRes;
import recycler.refresh.res.IdRes;
import recycler.refresh.res.LayoutRes;
import recycler.refresh.res.StringRes;

import com.aspsine.irecyclerview.e_2;

public class ClassicRefreshHeaderView extends RelativeLayout implements e_2 {

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView statusText;
    private ImageView successImage;

    /**
     * True once rotateUpAnimation has started, so each rotation runs once per crossing of
     * headerHeight rather than on every drag update.
     */
    private boolean arrowRotated = false;

    private int headerHeight;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    @Override
    public void a(boolean done, int headerHeight, int maxDragHeight) {
        // Becomes the threshold in the drag callback that chooses between the pull and release
        // labels.
        this.headerHeight = headerHeight;
        progressBar.setIndeterminate(false);
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {
        // Resets the arrow state so the next drag begins with the arrow unrotated. The status text
        // is left unchanged here.
        arrowRotated = false;
        successImage.setVisibility(GONE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void a() {
        arrowRotated = false;
        successImage.setVisibility(VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        // Shows the done label with the success image and drops any arrow animation still running.
        statusText.setText(getContext().getString(StringRes.pull_to_refresh_done_label));
    }

    @Override
    public void onRefresh() {
        successImage.setVisibility(GONE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);

        statusText.setText(getContext().getString(StringRes.pull_to_refresh_refreshing_label));
    }

    @Override
    public void a(boolean done, boolean isInEditMode, int currentDragHeight) {
        // Once done, later drag updates leave the views unchanged.
        if (done) {
            return;
        }

        arrowImage.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        successImage.setVisibility(GONE);

        // A drag equal to headerHeight still counts as pull. With headerHeight 120, a drag of 120
        // shows the pull label and 121 shows the release label.
        if (currentDragHeight <= headerHeight) {
            if (arrowRotated) {
                // Clears the running rotation first so the new one replaces it rather than
                // starting partway.
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateDownAnimation);
                arrowRotated = false;
            }
            statusText.setText(getContext().getString(StringRes.pull_to_refresh_pull_label));

        } else {
            statusText.setText(getContext().getString(StringRes.pull_to_refresh_release_label));
            if (!arrowRotated) {
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateUpAnimation);
                arrowRotated = true;
            }
        }
    }


    public ClassicRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must happen before the findViewById calls, which otherwise return null.
        inflate(context, LayoutRes.layout_irecyclerview_classic_refresh_header_view, this);
        statusText = (TextView) findViewById(IdRes.tvRefresh);
        arrowImage = (ImageView) findViewById(IdRes.ivArrow);
        successImage = (ImageView) findViewById(IdRes.ivSuccess);
        progressBar = (ProgressBar) findViewById(IdRes.progressbar);

        rotateUpAnimation = AnimationUtils.loadAnimation(context, AnimRes.rotate_up);
        rotateDownAnimation = AnimationUtils.loadAnimation(context, AnimRes.rotate_down);
    }

}
