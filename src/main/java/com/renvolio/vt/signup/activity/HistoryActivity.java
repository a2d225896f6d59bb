/*
 * Shows the play history as a paged list with pull-to-refresh and load-more. loadData resets the
 * list's page, fetches from getPlayHistory, then replaces the list, the adapter and the load-more
 * state. onLoadMore appends the next response to that same list and refreshes the adapter. Tapping
 * an item opens DetailPlayerActivity with that video's key id.
 */
package com.renvolio.vt.signup.activity;

import android.view.View;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.cn.belnotix.baselib.util.IRecyclerViewUtil;
import com.renvolio.vt.signup.BaseActivity;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.adapter.VideoAdapter;
import com.renvolio.vt.signup.bean.VideoInfo;
import com.renvolio.vt.signup.bean.VideoListInfo;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.util.UiUtil;
import com.google.gson.Gson;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 历史记录
 */
public class HistoryActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    private IRecyclerView recyclerView; // 列表控件
    private VideoAdapter adapter;
    /**
     * Shared by loadData, which replaces it, and onLoadMore, which appends to it. onLoadMore
     * relies on an earlier successful loadData having set both this list and the adapter.
     */
    private List<VideoInfo> videoList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void bindViews() {
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.history);
        showBackButton();
        IRecyclerViewUtil.setupRecyclerView(getSelf(), recyclerView, android.R.color.transparent, 0);

        // Called with false so the first load shows the loading dialog; onRefresh passes true,
        // which skips it.
        loadData(false);
    }

    @Override
    protected void setListeners() {
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
    }

    @Override
    protected void loadData(boolean flag) {
        if (!flag) {
            showLoading();
        }
        // resetPage() is called before the page number is read, so the request below uses whatever page
        // state it leaves.
        recyclerView.resetPage();
        requestData(getApi().getPlayHistory(recyclerView.getCurrentPage()), new ResponseCallback() {

            @Override
            public void onSuccessData(String data) {
                // Each successful full load builds a new adapter over the fresh list rather than
                // updating the old one, so the item click listener is attached again every time.
                setContentVisible(true);
                VideoListInfo videoListInfo = new Gson().fromJson(data, VideoListInfo.class);
                videoList = videoListInfo.getList();
                UiUtil.markListPositions(videoList);
                adapter = new VideoAdapter(getSelf(), videoList);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List list = adapter.getData();
                        // 减去列表头部占用的位置
                        if (list.get(position - 2) instanceof VideoInfo) {
                            VideoInfo videoInfo = (VideoInfo) adapter.getData().get(position - 2);
                            startActivityWithSerializable(videoInfo.getKeyId(), DetailPlayerActivity.class);
                        }
                    }
                });
                recyclerView.setIAdapter(adapter);
                // The total from the response is handed to IRecyclerViewUtil, which sets whether
                // more pages can be loaded.
                IRecyclerViewUtil.updateLoadMoreState(recyclerView, videoListInfo.getTotal());
            }

            @Override
            public void onFailure(int code, String msg) {
                recyclerView.setRefreshing(false);
                // A failed full load stops the refresh spinner and switches to the network error
                // view.
                showNetError(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        requestData(getApi().getPlayHistory(recyclerView.getCurrentPage()), new ResponseCallback() {

            @Override
            public void onSuccessData(String data) {
                VideoListInfo info = new Gson()
                        .fromJson(data, VideoListInfo.class);
                videoList.addAll(info.getList());
                // markListPositions runs again over the whole combined list, not just the newly
                // appended page.
                UiUtil.markListPositions(videoList);
                IRecyclerViewUtil.updateLoadMoreState(recyclerView, info.getTotal());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed page fetch only stops the spinner; the rows already shown and the
                // content view stay as they are.
                recyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

}
