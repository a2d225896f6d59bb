/*
 * Shows a paged, pull-to-refresh list of the user's favorited videos and opens the player for a
 * tapped video. setLoading resets the page and rebuilds the adapter over a fresh list. onLoadMore
 * appends the next page to that same list and refreshes the adapter. Both use the server total to
 * decide whether loading more is still allowed. Unlike the activated-course list, no entry is
 * flagged as top.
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
import com.renvolio.vt.signup.api.ResponseCallback;
import com.renvolio.vt.signup.bean.VideoInfo;
import com.renvolio.vt.signup.bean.VideoListInfo;
import com.renvolio.vt.signup.util.UiUtil;
import com.google.gson.Gson;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CollectionActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
	@Override
	protected void setLoading(boolean isRefresh) {
		// The loading dialog is skipped on pull-to-refresh, because the list already shows its own
		// refresh indicator.
		if (!isRefresh) showLoading();
		// Resetting first makes every reload start again from the first page of favorites.
		recyclerView.resetPage();
		requestData(getApi().getFavoriteList(recyclerView.getCurrentPage()), new ResponseCallback() {
			@Override
			public void onSuccessData(String data) {
				setContentVisible(true);
				VideoListInfo info = new Gson().fromJson(data, VideoListInfo.class);
				// Replaces the whole list; the new adapter wraps this instance, and later pages
				// are appended to it.
				videos = info.getList();
				UiUtil.markListPositions(videos);
				adapter = new VideoAdapter(getSelf(), videos);
				adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						List<Object> objects = adapter.getData();
						// The adapter position runs two ahead of the data index, for example
						// position 2 reads item 0; entries that are not videos are ignored.
						if (objects.get(position - 2) instanceof VideoInfo) {
							VideoInfo videoInfo = (VideoInfo) adapter.getData().get(position - 2);
							startActivityWithSerializable(videoInfo.getKeyId(), DetailPlayerActivity.class);
						}
					}
				});
				recyclerView.setIAdapter(adapter);
				// The server's total decides whether the list keeps offering load-more.
				IRecyclerViewUtil.updateLoadMoreState(recyclerView, info.getTotal());
			}

			@Override
			public void onFailure(int status, String message) {
				recyclerView.setRefreshing(false);
				// A failed first load replaces the content with the network-error view.
				showNetError(true);
			}
		});
	}

	/**
	 * onLoadMore depends on videos and adapter having been set by a successful setLoading.
	 */
	private IRecyclerView recyclerView;
	private List<VideoInfo> videos;
	private VideoAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_course;
	}

	@Override
	protected void initView() {
		recyclerView = findViewById(R.id.recyclerView);
	}

	@Override
	protected void initData() {
		recyclerView.setOnRefreshListener(this);
		recyclerView.setOnLoadMoreListener(this);
	}

	@Override
	protected void onContentReady() {
		setTitleRes(R.string.title_collection);
		showBackButton();
		IRecyclerViewUtil.setupRecyclerView(getSelf(), recyclerView, android.R.color.transparent, 0);
		setLoading(false);
	}

	@Override
	public void onLoadMore() {
		// No page reset here, so the request uses the page IRecyclerView is currently on, which
		// follows the last one loaded.
		requestData(getApi().getFavoriteList(recyclerView.getCurrentPage()), new ResponseCallback() {
			@Override
			public void onSuccessData(String data) {
				VideoListInfo info = new Gson().fromJson(data, VideoListInfo.class);
				// Appending to the list the adapter already holds means notifyDataSetChanged below
				// is enough to show the new rows.
				videos.addAll(info.getList());
				UiUtil.markListPositions(videos);
				IRecyclerViewUtil.updateLoadMoreState(recyclerView, info.getTotal());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int status, String message) {
				// A failed page only stops the spinner; the rows already loaded stay visible.
				recyclerView.setRefreshing(false);
			}
		});
	}

	@Override
	public void onRefresh() {
		// A refresh reuses the first-load path with the dialog turned off.
		setLoading(true);
	}
}
