// Stand-in for the Banner carousel view (com.youth.banner, 1.3 API): image pages shown one at a time, auto-advance, dot indicator, 1-based clicks.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image page at a time by switching page visibility and cannot be swiped, unlike the
 * library's Banner, which pages through a ViewPager the user can drag. A main-thread handler steps
 * to the next page every delayTime milliseconds, wrapping to the first, but only while attached
 * and holding more than one page.
 */
public class Banner extends FrameLayout {

    public interface OnLoadImageListener {
        void OnLoadImage(ImageView view, Object url);
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private final LinearLayout indicator;
    private int bannerStyle;
    private int delayTime = 2000;
    private int current;
    private OnBannerClickListener bannerClickListener;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            showPage((current + 1) % pages.size());
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * 1 shows the circle (dot) indicator.
     */
    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    /**
     * 5 left, 6 centre, 7 right.
     */
    public void setIndicatorGravity(int gravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | (gravity == 5 ? Gravity.LEFT : gravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
    }

    /**
     * Builds one image page per entry, asks the listener to load each, and starts the carousel.
     */
    public void setImages(List<?> imageUrls, OnLoadImageListener imageListener) {
        int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageUrls.size(); i++) {
            final int position = i + 1;
            ImageView page = new ImageView(getContext());
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bannerClickListener != null) {
                        bannerClickListener.OnBannerClick(view, position);
                    }
                }
            });
            addView(page, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            imageListener.OnLoadImage(page, imageUrls.get(i));

            GradientDrawable dotShape = new GradientDrawable();
            dotShape.setShape(GradientDrawable.OVAL);
            dotShape.setColor(Color.WHITE);
            View dot = new View(getContext());
            dot.setBackground(dotShape);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            dotParams.setMargins(dotSize / 2, dotSize, dotSize / 2, dotSize);
            indicator.addView(dot, dotParams);
        }
        indicator.setVisibility(bannerStyle == 1 && pages.size() > 1 ? VISIBLE : GONE);
        showPage(0);
        startAutoPlay();
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        startAutoPlay();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    private void showPage(int index) {
        current = index;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == index ? VISIBLE : GONE);
            indicator.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(advance);
        if (pages.size() > 1) {
            handler.postDelayed(advance, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
