/*
 * Builds the on-demand tab as a chain of requests. loadData starts a fresh row list, loadAd adds
 * an optional slider banner and an optional ad image, and loadFilter adds the filter row.
 * loadVideoList then adds the first page of videos and creates the adapter. A failure at any step
 * shows the network error and stops the chain. Each course search reads the year, quarter, section
 * and subject from the adapter, passing null for all four when no adapter exists. refreshVideoList
 * and onLoadMore replace only the video rows in the shared list, leaving the header rows in place.
 */
package com.renvolio.vt.signup.fragment;

import android.support.v7.widget.LinearSmoothScroller;
import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.cn.belnotix.baselib.util.IRecyclerViewUtil;
import com.renvolio.vt.signup.BaseFragment;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.adapter.VideoFilterAdapter;
import com.renvolio.vt.signup.activity.DetailPlayerActivity;
import com.renvolio.vt.signup.activity.SearchActivity;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.bean.ADImg;
import com.renvolio.vt.signup.bean.ADListInfo;
import com.renvolio.vt.signup.bean.BannerListInfo;
import com.renvolio.vt.signup.bean.FilterInfo;
import com.renvolio.vt.signup.bean.VideoInfo;
import com.renvolio.vt.signup.bean.VideoListInfo;
import com.renvolio.vt.signup.util.UiUtil;
import com.renvolio.vt.signup.util.ValueUtil;
import com.renvolio.vt.signup.view.DropDownGridMenu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 点播Fragment
 */
public class VideoFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener, DropDownGridMenu.PopShowListener {

    private IRecyclerView recyclerView;
    private ImageView logoImage;
    private View searchView;
    /*集合*/
    private List<com.chad.library.adapter.base.entity.MultiItemEntity> items;
    /**
     * The video rows currently in items, kept apart so they can be taken out of items as a group
     * before a new set goes in.
     */
    private List<VideoInfo> videoList;

    private VideoFilterAdapter videoAdapter;
    private int bannerCount;// 初始Banner数量0
    private ADListInfo adInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.f_video;
    }

    @Override
    protected void setListeners() {
        logoImage.setOnClickListener(this);
        searchView.setOnClickListener(this);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
    }

    @Override
    protected void findViews() {
        recyclerView = findView(R.id.recyclerView);
        logoImage = findView(R.id.logoImage);
        searchView = findView(R.id.searchView);
    }

    @Override
    protected void initViews() {
        IRecyclerViewUtil.setupRecyclerView(getActivity(), recyclerView,android.R.color.transparent,0);
        new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        loadData(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.searchView) {
            openActivity(SearchActivity.class);
        }
    }

    @Override
    public void onRefresh() {
        // With the adapter dropped, the loadVideoList call at the end of this reload sends null
        // for all four filter values.
        videoAdapter = null;
        loadData(true);
    }

    public void refreshVideoList() {
        // Runs after a completed full load, since it reads filter values from the adapter and
        // updates that adapter's rows.
        showLoading();
        // A new filter search starts again at the first page.
        recyclerView.resetPage();
        requestData(getApi().searchCourses(recyclerView.getCurrentPage(), videoAdapter != null ? videoAdapter.getYear() : null,
                videoAdapter != null ? videoAdapter.getQuarter() : null,
                videoAdapter != null ? videoAdapter.getSection() : null,
                videoAdapter != null ? videoAdapter.getSubject() : null), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                VideoFragment.this.setContentVisible(true);
                /*移除banner之后的视频列表*/
                if (ValueUtil.isNotEmpty(videoList)) {
                    // Only the previous video rows are removed; banner, ad and filter rows stay at
                    // the head of items.
                    items.removeAll(videoList);
                    videoAdapter.notifyDataSetChanged();
                }
                VideoListInfo videoListInfo = new Gson().fromJson(info,VideoListInfo.class);

                videoList = videoListInfo.getList();
                if (ValueUtil.isNotEmpty(videoList)) {
                    UiUtil.markListPositions(videoList);
                    // After the list is marked, the first video's top and single flags are set to
                    // false, whatever the marking gave it.
                    videoList.get(0).setTop(false);
                    videoList.get(0).setSingle(false);
                    items.addAll(videoList);
                }
                videoAdapter.notifyDataSetChanged();
                IRecyclerViewUtil.updateLoadMoreState(recyclerView, videoListInfo.getTotal());
            }

            @Override
            public void onFailure(int code, String msg) {
                showNetError(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Uses the same filter values as the last search, so the next page matches the list on
        // screen.
        requestData(getApi().searchCourses(recyclerView.getCurrentPage(), videoAdapter != null ? videoAdapter.getYear() : null,
                videoAdapter != null ? videoAdapter.getQuarter() : null,
                videoAdapter != null ? videoAdapter.getSection() : null,
                videoAdapter != null ? videoAdapter.getSubject() : null), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                VideoListInfo videoListInfo = new Gson().fromJson(info,VideoListInfo.class);
                if (ValueUtil.isNotEmpty(videoList)) {
                    // The whole loaded list is taken out and re-added after the new page is
                    // appended, so the marks are recomputed over every loaded video; for example,
                    // 10 loaded plus 10 new are re-marked as one list of 20.
                    items.removeAll(videoList);
                    videoAdapter.notifyDataSetChanged();
                }

                videoList.addAll(videoListInfo.getList());

                UiUtil.markListPositions(videoList);
                videoList.get(0).setTop(false);
                items.addAll(videoList);
                IRecyclerViewUtil.updateLoadMoreState(recyclerView, videoListInfo.getTotal());

                videoAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) {
                recyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    protected void loadData(boolean isRefresh) {
        recyclerView.resetPage();
        if (!isRefresh) {
            showLoading();
        }
        // A fresh list is started before the ad request, so rows from an earlier load are dropped;
        // the later steps of the chain append to this same list.
        items = new ArrayList<>();
        loadAd();
    }

    private void loadAd() {
        requestData(getApi().getBannerList(), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                adInfo = new Gson().fromJson(info,ADListInfo.class);
                if (adInfo != null) {
                    if (ValueUtil.isNotEmpty(adInfo.getSlider())) {
                        // Each header row added here raises bannerCount, so a load with both a
                        // slider and an image adds two.
                        bannerCount++;
                        items.add(new BannerListInfo(adInfo.getSlider()));
                    }
                    if (ValueUtil.isNotBlank(adInfo.getBannerUrl())) {
                        bannerCount++;
                        items.add(new ADImg(adInfo.getBannerUrl()));
                    }
                }
                // The filter step runs even when the ad data is missing or empty, so the page
                // still loads with no header rows.
                loadFilter();
            }

            @Override
            public void onFailure(int code, String msg) {
                showNetError(true);
            }
        });
    }

    private void loadFilter() {
        requestData(getApi().getFilter(), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                FilterInfo filterInfo = new Gson().fromJson(info,FilterInfo.class);

                if (filterInfo != null) {
                    // The filter row comes after any banner rows, because this step only runs once
                    // loadAd has added them.
                    items.add(filterInfo);
                }
                loadVideoList();
            }

            @Override
            public void onFailure(int code, String msg) {
                showNetError(true);
            }
        });
    }

    private void loadVideoList() {
        requestData(getApi().searchCourses(recyclerView.getCurrentPage(), videoAdapter != null ? videoAdapter.getYear() : null,
                videoAdapter != null ? videoAdapter.getQuarter() : null,
                videoAdapter != null ? videoAdapter.getSection() : null,
                videoAdapter != null ? videoAdapter.getSubject() : null), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                VideoFragment.this.setContentVisible(true);
                VideoListInfo videoListInfo = new Gson().fromJson(info,VideoListInfo.class);

                videoList = videoListInfo.getList();
                if (ValueUtil.isNotEmpty(videoList)) {
                    UiUtil.markListPositions(videoList);
                    videoList.get(0).setTop(false);
                    items.addAll(videoList);
                }
                // A new adapter is made on every full load, and later searches read their filter
                // values from this instance.
                videoAdapter = new VideoFilterAdapter(VideoFragment.this, items,VideoFragment.this);
                videoAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        List list = adapter.getData();
                        // The reported position is lowered by two before it indexes the data; only
                        // a VideoInfo at that index opens the player with its key id.
                        position = position - 2;
                        Object o = list.get(position);
                        if (o instanceof VideoInfo) {
                            VideoInfo course = (VideoInfo) adapter.getData().get(position);
                            startActivityWithString(course.getKeyId(), DetailPlayerActivity.class);
                        }
                    }
                });
                recyclerView.setIAdapter(videoAdapter);
                // The total from this first page sets the load-more state for the following pages.
                IRecyclerViewUtil.updateLoadMoreState(recyclerView, videoListInfo.getTotal());
            }

            @Override
            public void onFailure(int code, String msg) {
                showNetError(true);
            }
        });
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    public void onPopShow() {
    }
}
