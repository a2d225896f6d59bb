/*
 * Builds the home tab from one page request. The response becomes a list of mixed rows: an
 * optional banner, a recommend row, then video entries. A new multi-type adapter shows that list.
 * The first setup, pull-to-refresh and an event-bus message all call loadData, which rebuilds the
 * list from the first page; loading more appends later video pages to the same list and adapter.
 * The fragment registers on the event bus in initViews and unregisters in onDestroy. Tapping a
 * video row opens the player screen with that video's key id.
 */
package com.renvolio.vt.signup.fragment;

import android.view.View;
import android.widget.ImageView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.cn.belnotix.baselib.util.IRecyclerViewUtil;
import com.renvolio.vt.signup.BaseFragment;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.adapter.HomeMultiTypeAdapter;
import com.renvolio.vt.signup.activity.DetailPlayerActivity;
import com.renvolio.vt.signup.activity.SearchActivity;
import com.renvolio.vt.signup.event.EventMessage;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.bean.BannerListInfo;
import com.renvolio.vt.signup.bean.HomePageInfo;
import com.renvolio.vt.signup.bean.ShowStatusInfo;
import com.renvolio.vt.signup.bean.VideoInfo;
import com.renvolio.vt.signup.bean.VideoRecommend;
import com.renvolio.vt.signup.util.UiUtil;
import com.renvolio.vt.signup.util.ValueUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * describe:首页fragment
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView logoImage;
    private View searchView;
    private IRecyclerView recyclerView;


    /**
     * Rows shown by the adapter, in display order; loadData replaces this list and onLoadMore
     * appends to it, so onLoadMore needs a completed loadData first.
     */
    private List<com.chad.library.adapter.base.entity.MultiItemEntity> items;
    /**
     * A new instance is built on every successful loadData; onLoadMore only notifies the instance
     * that is current.
     */
    private HomeMultiTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.f_home;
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
        // Pairs with the unregister in onDestroy; onCommonEvent only receives messages between the
        // two calls.
        EventBus.getDefault().register(this);
        IRecyclerViewUtil.setupRecyclerView(getActivity(), recyclerView,android.R.color.transparent,0);
        loadData(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.searchView) {
            openActivity(SearchActivity.class);
        }
    }

    /**
     * 收到刷新事件后重新加载首页
     */
    @Subscribe
    public void onCommonEvent(EventMessage message) {
        switch (message.getCode()) {
            // Code 1004 reloads the whole page with the loading indicator, the same way the first
            // setup does.
            case 1004:
                loadData(false);
                break;
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {
        // Paging restarts at the first page, so a reload never continues from where load-more
        // stopped.
        recyclerView.resetPage();
        // Only onRefresh passes true, so pull-to-refresh is the one path that skips the loading
        // indicator.
        if (!isRefresh) {
            showLoading();
        }
        requestData(getApi().getHomeList(recyclerView.getCurrentPage()), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                HomeFragment.this.setContentVisible(true);
                HomePageInfo homePageInfo = new Gson().fromJson(info, HomePageInfo.class);
                // A fresh list on each success, so rows from an earlier load are dropped rather
                // than duplicated.
                items = new ArrayList<>();
                if (ValueUtil.isNotEmpty(homePageInfo.getSlider())) {
                    items.add(new BannerListInfo(homePageInfo.getSlider()));
                }
                // The recommend row is added on every success, even with no banner and no video
                // list, so the list always has at least this row.
                items.add(new VideoRecommend());
                if (homePageInfo.getVideoList() != null) {
                    UiUtil.markListPositions(homePageInfo.getVideoList().getList());
                    items.addAll(homePageInfo.getVideoList().getList());
                }
                adapter = new HomeMultiTypeAdapter(HomeFragment.this,items);
                adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        List list = adapter.getData();
                        // The reported position is lowered by two before it indexes the data list;
                        // only a VideoInfo at that index opens the player, and other row types do
                        // nothing.
                        position = position - 2;
                        Object o = list.get(position);
                        if (o instanceof VideoInfo) {
                            VideoInfo course = (VideoInfo) adapter.getData().get(position);
                            startActivityWithString(course.getKeyId(), DetailPlayerActivity.class);
                        }
                    }
                });
                recyclerView.setIAdapter(adapter);
                // A missing video list reports a total of 0 to the load-more state.
                IRecyclerViewUtil.updateLoadMoreState(recyclerView, homePageInfo.getVideoList() == null ? 0 : homePageInfo.getVideoList().getTotal());
            }

            @Override
            public void onFailure(int code, String msg) {
                showNetError(true);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onLoadMore() {
        requestData(getApi().getHomeList( recyclerView.getCurrentPage()), new ResponseCallback() {
            @Override
            public void onSuccessData(String info) {
                HomePageInfo homePageInfo = new Gson().fromJson(info, HomePageInfo.class);
                if (homePageInfo.getVideoList() != null) {
                    /*更新shape*/
                    ((ShowStatusInfo) items.get(items.size() - 1)).setBottom(false);
                    UiUtil.markLastAsBottom(homePageInfo.getVideoList().getList());
                    items.addAll(homePageInfo.getVideoList().getList());
                }
                // Notified even when the page had no video list, so the load-more state below is
                // updated after every success.
                adapter.notifyDataSetChanged();
                IRecyclerViewUtil.updateLoadMoreState(recyclerView,
                        homePageInfo.getVideoList() != null ? homePageInfo.getVideoList().getTotal() : 0);

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed page only stops the refresh indicator; items and the adapter are left
                // as they were.
                recyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }
}
