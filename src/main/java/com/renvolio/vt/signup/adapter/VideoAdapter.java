/*
 * Binds a plain list of videos, with a picture, title and summary on each row; no item types or
 * one-time setup are involved.
 */
package com.renvolio.vt.signup.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.belnotix.baselib.adapter.BaseEmptyAdapter;
import com.cn.belnotix.baselib.util.ImageLoader;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.bean.VideoInfo;
import com.renvolio.vt.signup.util.UiUtil;

import java.util.List;

public class VideoAdapter extends BaseEmptyAdapter<VideoInfo> {
    private ImageLoader imageLoader;

    public VideoAdapter(Context context, List<VideoInfo> list) {
        super(context, R.layout.video_item_layout, list);
        imageLoader = new ImageLoader(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoInfo item) {
        // Unlike the home adapter, this one passes the divider view, so UiUtil gets both the row
        // background and its divider for each item.
        UiUtil.applyItemBackgroundWithDivider(item, holder.getView(R.id.content_rl), holder.getView(R.id.divider_ll));
        imageLoader.load(holder.getView(R.id.img_iv), item.getPic());
        holder.setText(R.id.title_tv, item.getName());
        holder.setText(R.id.summary_tv, item.getDesc());
    }
}
