/*
 * Drives a filterable video list. The banner and the filter bar are each set up once, on their
 * first bind, while ad and video rows are rebound every time. Choosing a value in any of the four
 * drop-down menus stores it in the matching field and asks the fragment to reload, and the reload
 * reads the values back through the getters. The fragment also supplies the pop-up listener shared
 * by the menus and opens banner links.
 */
package com.renvolio.vt.signup.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.belnotix.baselib.util.ImageLoader;
import com.cn.belnotix.baselib.view.popup.model.DropDownItem;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.activity.WebActivity;
import com.renvolio.vt.signup.bean.ADImg;
import com.renvolio.vt.signup.bean.BannerInfo;
import com.renvolio.vt.signup.bean.BannerListInfo;
import com.renvolio.vt.signup.bean.FilterInfo;
import com.renvolio.vt.signup.bean.TextValueInfo;
import com.renvolio.vt.signup.bean.VideoInfo;
import com.renvolio.vt.signup.fragment.VideoFragment;
import com.renvolio.vt.signup.util.SizeUtil;
import com.renvolio.vt.signup.util.UiUtil;
import com.renvolio.vt.signup.util.ValueUtil;
import com.renvolio.vt.signup.view.DropDownGridMenu;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Video list with banner (5), filter bar (9), ad image (8) and video rows (7); selected filter
 * values live here and are read by the fragment through the getters.
 */
public class VideoFilterAdapter extends BaseMultiItemQuickAdapter {
    private VideoFragment fragment;
    private ImageLoader imageLoader;
    /**
     * Both flags are set on the first bind of their row and never cleared, so the menus and the
     * banner are configured once per adapter instance.
     */
    private boolean bannerLoaded;
    private boolean filterLoaded;
    private DropDownGridMenu.PopShowListener popShowListener;

    /**
     * Each field stays null until its menu reports a selection, so the getters return null for
     * filters the user has not touched.
     */
    private String subject;
    private String section;
    private String quarter;
    private String year;

    public String getSubject() {
        return subject;
    }

    public String getSection() {
        return section;
    }

    public String getQuarter() {
        return quarter;
    }

    public String getYear() {
        return year;
    }

    /**
     * popShowListener is later passed to setOnPopShow of each of the four filter menus.
     */
    public VideoFilterAdapter(VideoFragment fragment, List list, DropDownGridMenu.PopShowListener popShowListener) {
        super(list);
        // item view types
        addItemType(5, R.layout.banner_layout);
        addItemType(9, R.layout.filter_layout);
        addItemType(8, R.layout.adv_image_layout);
        addItemType(7, R.layout.video_item_layout);

        this.fragment = fragment;
        imageLoader = new ImageLoader(fragment);
        this.popShowListener = popShowListener;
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
        else if (item instanceof FilterInfo) {
            bindFilters(holder, (FilterInfo) item);
        }
        else if (item instanceof ADImg) {
            ADImg adImg = (ADImg) item;
            // Recomputed on every bind: the image height follows the screen width with the 230:750
            // ratio from SizeUtil, and the cast drops the fraction.
            int fullWidth = UiUtil.getScreenWidth();
            int imageHeight = (int) SizeUtil.scaleToWidth(fullWidth, SizeUtil.getRatio(230.0, 750.0));
            ViewGroup.LayoutParams lp = holder.getView(R.id.ad_img_iv).getLayoutParams();
            lp.height = imageHeight;
            imageLoader.load(holder.getView(R.id.ad_img_iv), adImg.getBannerUrl());
        }
    }


    private void bindFilters(BaseViewHolder holder, FilterInfo item) {
        // Setup runs only on the first call and only when item is non-null, yet the flag below is
        // set either way.
        if (!filterLoaded && item != null) {
            final DropDownGridMenu sectionMenu = holder.getView(R.id.section_dm);
            final DropDownGridMenu subjectMenu = holder.getView(R.id.subject_dm);
            final DropDownGridMenu yearMenu = holder.getView(R.id.year_dm);
            final DropDownGridMenu quarterMenu = holder.getView(R.id.quarter_dm);

            // Each menu gets items built from one FilterInfo list, its label as the title, the
            // text 不限 and an empty string as the remaining arguments.
            sectionMenu.setData(fragment.getActivity(), toFilterItems(item.getLearingSectionList(), "学段"), "学段", "不限", "");
            sectionMenu.setOnPopShow(popShowListener);
            subjectMenu.setData(fragment.getActivity(), toFilterItems(item.getCateList(), "学科"), "学科", "不限", "");
            subjectMenu.setOnPopShow(popShowListener);
            yearMenu.setData(fragment.getActivity(), toFilterItems(item.getYearList(), "年度"), "年度", "不限", "");
            yearMenu.setOnPopShow(popShowListener);
            quarterMenu.setData(fragment.getActivity(), toFilterItems(item.getQuarterList(), "季"), "季", "不限", "");
            quarterMenu.setOnPopShow(popShowListener);

            // The four listeners differ only in which field they write. Each selection replaces
            // that field's previous value and triggers a refresh, so the fragment sees all four
            // current values together.
            sectionMenu.setOnItemSelectedListener(new DropDownGridMenu.ItemSelectedListener() {
                @Override
                public void onItemSelected(int rowPos, DropDownItem selectedItem) {
                    section = selectedItem.getValue();
                    fragment.refreshVideoList();
                }
            });

            subjectMenu.setOnItemSelectedListener(new DropDownGridMenu.ItemSelectedListener() {
                @Override
                public void onItemSelected(int rowPos, DropDownItem selectedItem) {
                    subject = selectedItem.getValue();
                    fragment.refreshVideoList();
                }
            });

            yearMenu.setOnItemSelectedListener(new DropDownGridMenu.ItemSelectedListener() {
                @Override
                public void onItemSelected(int rowPos, DropDownItem selectedItem) {
                    year = selectedItem.getValue();
                    fragment.refreshVideoList();
                }
            });

            quarterMenu.setOnItemSelectedListener(new DropDownGridMenu.ItemSelectedListener() {
                @Override
                public void onItemSelected(int rowPos, DropDownItem selectedItem) {
                    quarter = selectedItem.getValue();
                    fragment.refreshVideoList();
                }
            });
        }

        filterLoaded = true;
    }

    /**
     * Copies the text and value of each entry into a DropDownItem with false as the third
     * argument. infoList must not be null; an empty list gives an empty menu.
     */
    private List<DropDownItem> toFilterItems(List<TextValueInfo> infoList, String hint) {
        List<DropDownItem> itemList = new ArrayList<>();
        for (TextValueInfo info : infoList) {
            itemList.add(new DropDownItem(info.getText(), info.getValue(), false));
        }

        return itemList;
    }

    /**
     * Rebound on every call, unlike the banner and filters, so the row shows only the current
     * item's data.
     */
    private void bindVideo(BaseViewHolder holder, VideoInfo item) {
        UiUtil.applyItemBackgroundWithDivider(item, holder.getView(R.id.content_rl), holder.getView(R.id.divider_ll));
        imageLoader.load(holder.getView(R.id.img_iv), item.getPic());
        holder.setText(R.id.title_tv, item.getName());
        holder.setText(R.id.summary_tv, item.getDesc());
    }

    private void bindBanners(BaseViewHolder holder, final List<BannerInfo> bannerInfoList) {
        if (!bannerLoaded) {
            List<String> urlList = new ArrayList<>();
            Banner banner = holder.getView(R.id.banner);
            int fullWidth = UiUtil.getScreenWidth();
            // Banner height is the screen width scaled by the 378:750 ratio, the same shape as on
            // the home screen.
            int imageHeight = (int) SizeUtil.scaleToWidth(fullWidth, SizeUtil.getRatio(378.0, 750.0));
            ViewGroup.LayoutParams lp = banner.getLayoutParams();
            lp.height = imageHeight;

            // Without banner data, the URL list stays empty and the banner is still styled and
            // given its listeners.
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
                    // path is expected to be non-null here, since toString is called on it
                    // directly.
                    imageLoader.load(imageView, path.toString(), ImageView.ScaleType.FIT_XY);
                }
            });
            // Pages advance every 4000 ms.
            banner.setDelayTime(4000);
            banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
                @Override
                public void OnBannerClick(View view, int position) {
                    // Click position 1 maps to bannerInfoList index 0; an index out of range or a
                    // null list throws inside the try and is only printed.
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
