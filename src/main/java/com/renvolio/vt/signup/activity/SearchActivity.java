/*
 * Searches videos by keyword. It shows saved search history when there is no keyword and a paged
 * result list otherwise. A new search resets paging, requests the current page, replaces the list
 * and adapter, and saves the keyword to history unless it came from tapping a history label.
 * Reaching the end of the list calls onLoadMore, which requests the current page for the stored
 * keyword and appends its items. The keyword, the result list and the adapter are shared by these
 * paths, so load-more relies on an earlier successful search having set them.
 */
package com.renvolio.vt.signup.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.cn.belnotix.baselib.util.FileUtil;
import com.cn.belnotix.baselib.util.IRecyclerViewUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.donkingliang.labels.LabelsView;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.adapter.VideoAdapter;
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.bean.VideoInfo;
import com.renvolio.vt.signup.bean.VideoListInfo;
import com.renvolio.vt.signup.util.UiUtil;
import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SearchActivity extends BaseSearchActivity implements OnLoadMoreListener {
    private EditText searchEdit;
    private ImageButton searchButton;
    private TextView cancelText;
    private IRecyclerView recyclerView;
    /**
     * Replaced by each fresh search and appended to by onLoadMore. The adapter is built over this
     * same list, so notifyDataSetChanged after addAll is enough to show the new items.
     */
    private List<VideoInfo> videoList;
    private VideoAdapter adapter;
    private View retryView;
    /**
     * Last keyword searched; load-more and the retry view reuse it, while the search button reads
     * the input field directly.
     */
    private String keyword;
    private List<String> historyList;
    private View historyLayout;
    private LabelsView historyLabels;

    @Override
    protected void initView() {
        bindSearchInput(searchEdit);

        IRecyclerViewUtil.setupRecyclerView(getSelf(), recyclerView, android.R.color.transparent, 0);

        showHistory();
    }

    /**
     * Reloads history on each call. The label click listener looks up the tapped position in
     * historyList, so the labels and that list must come from the same load.
     */
    private void showHistory() {
        historyList = UiUtil.getSearchHistory();
        FileUtil.logDebug("historyList:" + historyList.size());

        if (ValidateUtil.isNotEmpty(historyList)) {
            historyLayout.setVisibility(View.VISIBLE);

            historyLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // Searching with noSearchHistory set to true keeps a tapped history term from
                    // being saved a second time.
                    keyword = historyList.get(position);
                    search(true, true, keyword);
                }
            });

            historyLabels.setLabels(historyList, new LabelsView.LabelTextProvider<String>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, String data) {
                    return data;
                }

            });
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData(boolean isPullRefresh) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    @Override
    protected void setListeners() {
        recyclerView.setOnLoadMoreListener(this);

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both views are hidden before searching again with the stored keyword; the
                // callbacks make one of them visible once the request ends.
                retryView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                search(keyword, true);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchEdit.getText().toString().trim();
                search(keyword, true);
            }
        });
    }

    @Override
    protected void bindViews() {
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.btn_search);
        cancelText = findViewById(R.id.tv_cancel);
        recyclerView = findViewById(R.id.irecyclerview);
        retryView = findViewById(R.id.retryView);
        historyLayout = findViewById(R.id.layout_history);
        historyLabels = findViewById(R.id.labels_history);
    }

    @Override
    public void onLoadMore() {
        // Uses the page number IRecyclerView reports as current. The server total is passed to
        // updateLoadMoreState to decide whether more pages remain.
        requestData(getApi().searchByKeywords(keyword, recyclerView.getCurrentPage()),
                new ResponseCallback() {
                    @Override
                    public void onSuccessData(String result) {
                        VideoListInfo video = new Gson().fromJson(result, VideoListInfo.class);
                        videoList.addAll(video.getList());
                        UiUtil.markListPositions(videoList);
                        IRecyclerViewUtil.updateLoadMoreState(recyclerView, video.getTotal());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure only the refreshing state is cleared, so items already loaded
                        // stay in place.
                        recyclerView.setRefreshing(false);
                    }
                });
    }

    /**
     * Whatever showLoading holds, this shows the loading indicator and saves the keyword to
     * history, because it calls the private search with true and false.
     */
    @Override
    public void search(String keyword, boolean showLoading) {
        search(true, false, keyword);
    }

    private void search(final boolean showLoading, final boolean noSearchHistory, String keyword) {
        // Hidden first; the empty-keyword branch below calls showHistory, which shows it again
        // only if history exists.
        historyLayout.setVisibility(View.GONE);

        // An empty keyword sends no request: results are cleared, the list is hidden and history
        // comes back. The null checks cover the case where no search has succeeded yet.
        if (!ValidateUtil.isNotEmpty(keyword)) {
            showHistory();
            if (videoList != null) {
                videoList.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            recyclerView.setVisibility(View.GONE);
            return;
        }

        if (!noSearchHistory) {
            UiUtil.saveSearchHistory(keyword);
        }

        // Called before getCurrentPage(), so a fresh search asks for the page that resetPage() leaves
        // current.
        this.recyclerView.resetPage();
        if (showLoading) {
            showLoading();
        }
        // Stored before the request is sent, so load-more and retry use this keyword even if the
        // request fails.
        this.keyword = keyword;
        requestData(getApi().searchByKeywords(keyword, recyclerView.getCurrentPage()),
                new ResponseCallback() {
                    @Override
                    public void onSuccessData(String result) {
                        if (showLoading) {
                            dismissLoading();
                        }
                        retryView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        VideoListInfo video = new Gson().fromJson(result, VideoListInfo.class);
                        // Each search builds a new list and adapter, so earlier results are
                        // dropped rather than merged.
                        videoList = video.getList();
                        UiUtil.markListPositions(videoList);
                        adapter = new VideoAdapter(getSelf(), videoList);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter,
                                                          View view, int position) {
                                // The position is reduced by 2 before indexing the adapter data. A
                                // click reported at position 2 reads the first item, and one at 5
                                // reads the fourth.
                                int pos = position - 2;
                                List list = adapter.getData();
                                if (list.get(pos) instanceof VideoInfo) {
                                    VideoInfo videoInfo =
                                            (VideoInfo) adapter.getData().get(pos);
                                    // Only VideoInfo entries open the player, which is given the
                                    // entry's key id.
                                    startActivityWithSerializable(videoInfo.getKeyId(), DetailPlayerActivity.class);
                                }
                            }
                        });
                        recyclerView.setIAdapter(adapter);
                        IRecyclerViewUtil.updateLoadMoreState(recyclerView, video.getTotal());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        if (showLoading) {
                            dismissLoading();
                        }
                        // On failure the retry view is shown and the list hidden; tapping retry
                        // repeats the search with the stored keyword.
                        retryView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
    }

}
