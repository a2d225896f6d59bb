/*
 * A pull-to-refresh header that reacts to RefreshTrigger callbacks. onStart records the header
 * height, and onMove uses it as the threshold where the label switches from pull to release and
 * the arrow flips. onRefresh shows the progress bar, onComplete shows the success image and done
 * label, and onReset hides the arrow, progress bar and success image. The arrowRotated flag
 * carries state between onMove calls, so a rotation plays only when the drag crosses the
 * threshold, not on every move.
 */
package com.cn.melrolio.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.melrolio.view.R;

import com.aspsine.irecyclerview.RefreshTrigger;

public class ClassicRefreshHeaderView extends RelativeLayout implements RefreshTrigger {

    /**
     * Loaded once in the constructor and reused for every flip.
     */
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView statusText;
    private ImageView successImage;

    /**
     * True while the arrow has been turned up past the threshold; onReset and onComplete clear it,
     * so the next pull starts with the arrow down.
     */
    private boolean arrowRotated = false;

    /**
     * Zero until onStart runs, so before that any move greater than 0 counts as past the
     * threshold.
     */
    private int headerHeight;

    public ClassicRefreshHeaderView(Context context) {
        this(context, null);
    }

    @Override
    public void onStart(boolean automatic, int headerHeight, int finalHeight) {
        this.headerHeight = headerHeight;
        progressBar.setIndeterminate(false);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReset() {
        // The status text is left as it was; the next onMove or onRefresh sets it again.
        arrowRotated = false;
        successImage.setVisibility(GONE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onComplete() {
        arrowRotated = false;
        successImage.setVisibility(VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        statusText.setText(getContext().getString(R.string.pull_to_refresh_done_label));
    }

    @Override
    public void onRefresh() {
        successImage.setVisibility(GONE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);

        statusText.setText(getContext().getString(R.string.pull_to_refresh_refreshing_label));
    }

    @Override
    public void onMove(boolean finished, boolean automatic, int moved) {
        // Once finished, later drag updates leave the views unchanged.
        if (finished) {
            return;
        }

        // Every move during a drag forces the arrow back into view and hides the progress and
        // success views, whatever state an earlier callback left.
        arrowImage.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        successImage.setVisibility(GONE);

        // Example with headerHeight 120: moved 100 shows the pull label, moved 150 shows release
        // and rotates the arrow up once, and going back to 110 rotates it down; moved exactly 120
        // still counts as not past.
        if (moved <= headerHeight) {
            if (arrowRotated) {
                // Clearing first stops a rotation that is still running before the opposite one
                // starts.
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateDownAnimation);
                arrowRotated = false;
            }
            statusText.setText(getContext().getString(R.string.pull_to_refresh_pull_label));

        } else {
            statusText.setText(getContext().getString(R.string.pull_to_refresh_release_label));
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

        // The layout must be inflated into this view before the findViewById calls can resolve the
        // children.
        inflate(context, R.layout.layout_irecyclerview_classic_refresh_header_view, this);
        statusText = findViewById(R.id.tvRefresh);
        arrowImage = findViewById(R.id.ivArrow);
        successImage = findViewById(R.id.ivSuccess);
        progressBar = findViewById(R.id.progressbar);

        rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

}
