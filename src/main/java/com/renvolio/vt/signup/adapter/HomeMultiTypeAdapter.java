/*
 * Binds the home list of one banner row and video rows, with layouts registered by type number and
 * binding chosen by the item's class. The banner is configured once per adapter, and later binds
 * of its row change nothing. Banner clicks open the matching link in a web activity through the
 * fragment.
 */
package com.renvolio.vt.signup.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.belnotix.baselib.util.ImageLoader;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.activity.WebActivity;
import com.renvolio.vt.signup.bean.BannerInfo;
import com.renvolio.vt.signup.bean.BannerListInfo;
import com.renvolio.vt.signup.bean.VideoInfo;
import com.renvolio.vt.signup.fragment.HomeFragment;
import com.renvolio.vt.signup.util.SizeUtil;
import com.renvolio.vt.signup.util.UiUtil;
import com.renvolio.vt.signup.util.ValueUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeMultiTypeAdapter extends BaseMultiItemQuickAdapter {
    private HomeFragment fragment;
    private ImageLoader imageLoader;
    /**
     * Set after the first banner bind and never cleared, so banner data arriving later is not
     * shown by this adapter instance.
     */
    private boolean bannerLoaded;


    public HomeMultiTypeAdapter(HomeFragment fragment, List list) {
        super(list);
        // item view types
        addItemType(5, R.layout.banner_layout);
        addItemType(6, R.layout.hot_video_layout);
        addItemType(7, R.layout.video_item_layout);

        this.fragment = fragment;
        imageLoader = new ImageLoader(fragment);
    }


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        if (item instanceof BannerListInfo) {
            List<BannerInfo> bannerInfoList = ((BannerListInfo)item).getBannerInfoList();
            bindBanners(holder, bannerInfoList);
        }
        else if (item instanceof VideoInfo) {
            bindVideo(holder, (VideoInfo) item);
        }
    }

    private void bindVideo(BaseViewHolder holder, VideoInfo item) {
        // The divider argument is null here, while VideoAdapter passes its divider view.
        UiUtil.applyItemBackgroundWithDivider(item, holder.getView(R.id.content_rl), null);
        imageLoader.load(holder.getView(R.id.img_iv), item.getPic());
        holder.setText(R.id.title_tv, item.getName());
        holder.setText(R.id.summary_tv, item.getDesc());
    }

    private void bindBanners(BaseViewHolder holder, final List<BannerInfo> bannerInfoList) {
        if (!bannerLoaded) {
            List<String> urlList = new ArrayList<>();
            Banner banner = holder.getView(R.id.banner);
            int fullWidth = UiUtil.getScreenWidth();
            // Height follows the screen width through SizeUtil with the 378:750 ratio, so the
            // banner keeps one shape on any screen; the cast drops the fraction.
            int imageHeight = (int) SizeUtil.scaleToWidth(fullWidth, SizeUtil.getRatio(378.0, 750.0));
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            lp.height = imageHeight;

            // A null or empty list leaves urlList empty, and the banner is still configured.
            if (ValueUtil.isNotEmpty(bannerInfoList)) {
                for (BannerInfo bannerInfo : bannerInfoList) {
                    urlList.add(bannerInfo.getPic());
                }
            }

            banner.setBannerStyle(1);
            banner.setIndicatorGravity(6);
            banner.setImages(urlList, new Banner.OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView imageView, Object path) {
                    // A null path is passed on as null instead of calling toString on it.
                    imageLoader.load(imageView, path != null ? path.toString() : null, ImageView.ScaleType.FIT_XY);
                }
            });
            // Pages advance every 4000 ms.
            banner.setDelayTime(4000);
            banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
                    // Position 1 maps to bannerInfoList index 0; an index out of range or a null
                    // list throws inside the try and is only printed.
                    try {
                        // click positions start at 1
                        fragment.openActivityWithUrl(bannerInfoList.get(position - 1).getUrl(), WebActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        bannerLoaded = true;
    }


}
