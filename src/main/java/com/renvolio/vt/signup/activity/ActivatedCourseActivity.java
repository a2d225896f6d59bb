/*
 * Shows a paged, pull-to-refresh list of the user's activated courses and opens the player for a
 * tapped video. setLoading fetches the current page (after resetting it), builds a fresh adapter
 * over the returned list and marks the first item as top. onLoadMore fetches the next page with
 * the same API call and appends it to that list. Both paths hand the server's total to
 * IRecyclerViewUtil, which decides whether more can be loaded.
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
import com.renvolio.vt.signup.util.ValueUtil;
import com.google.gson.Gson;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ActivatedCourseActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

	@Override
	protected void setLoading(boolean isRefresh) {
		// A pull-to-refresh already shows its own spinner, so the loading dialog appears only for
		// the first load.
		if (!isRefresh) showLoading();
		// The page is reset before getCurrentPage is read, so a refresh always asks for the first
		// page again, not the page after the last one loaded.
		recyclerView.resetPage();
		requestData(getApi().getActiveList(recyclerView.getCurrentPage()), new ResponseCallback() {
			@Override
			public void onSuccessData(String data) {
				setContentVisible(true);
				VideoListInfo info = new Gson().fromJson(data, VideoListInfo.class);
				// The list is replaced rather than appended, and onLoadMore later appends to this
				// same instance.
				videos = info.getList();
				UiUtil.markListPositions(videos);
				// Only the first entry of a non-empty list is flagged as top; an empty list is
				// left unchanged.
				if (ValueUtil.isNotEmpty(videos)) videos.get(0).setTop(true);
				adapter = new VideoAdapter(getSelf(), videos);
				adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						List<Object> objects = adapter.getData();
						// The click position is two ahead of the data index, so position 2 reads
						// the first item. The instanceof check skips entries that are not videos.
						if (objects.get(position - 2) instanceof VideoInfo) {
							VideoInfo videoInfo = (VideoInfo) adapter.getData().get(position - 2);
							startActivityWithSerializable(videoInfo.getKeyId(), DetailPlayerActivity.class);
						}
					}
				});
				recyclerView.setIAdapter(adapter);
				// The total from the response is compared against what the list holds to enable or
				// stop further load-more calls.
				IRecyclerViewUtil.updateLoadMoreState(recyclerView, info.getTotal());
			}

			@Override
			public void onFailure(int status, String message) {
				recyclerView.setRefreshing(false);
				// On failure the spinner is stopped and the network-error view replaces the list.
				showNetError(true);
			}
		});
	}

	/**
	 * videos and adapter are first set by a successful setLoading; onLoadMore relies on both
	 * existing before it appends.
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
		setTitleRes(R.string.title_my_activated_course);
		showBackButton();
		IRecyclerViewUtil.setupRecyclerView(getSelf(), recyclerView, android.R.color.transparent, 0);
		setLoading(false);
	}

	@Override
	public void onLoadMore() {
		// The page is not reset here, so getCurrentPage supplies the next page to fetch.
		requestData(getApi().getActiveList(recyclerView.getCurrentPage()), new ResponseCallback() {
			@Override
			public void onSuccessData(String data) {
				VideoListInfo info = new Gson().fromJson(data, VideoListInfo.class);
				// New items are added to the list the adapter already wraps, so
				// notifyDataSetChanged is enough to show them.
				videos.addAll(info.getList());
				UiUtil.markListPositions(videos);
				IRecyclerViewUtil.updateLoadMoreState(recyclerView, info.getTotal());
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFailure(int status, String message) {
				// A failed load-more only stops the spinner and keeps the items already shown.
				recyclerView.setRefreshing(false);
			}
		});
	}

	@Override
	public void onRefresh() {
		// Passing true skips the loading dialog, because the refresh gesture already shows
		// progress.
		setLoading(true);
	}
}
