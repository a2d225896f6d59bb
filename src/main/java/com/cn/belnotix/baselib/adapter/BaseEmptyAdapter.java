/*
 * Base list adapter that can give a BaseQuickAdapter an empty-state view, inflated from
 * item_empty, for when the list has no items. The constructor that takes a Context turns it on
 * with the ic_empty image, and the other constructor leaves it off.
 */
package com.cn.belnotix.baselib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.cn.belnotix.baselib.ImageDrawableIds;
import com.cn.belnotix.baselib.R;
import com.cn.belnotix.baselib.ViewIds;

import java.util.List;

/**
 * desc:   Adapter 没数据显示空
 */
public abstract class BaseEmptyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    private Context context;

    public BaseEmptyAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        // Enabled is false, so no empty view is set and context stays null.
        setEmptyView(false, 0, 0);
    }

    public BaseEmptyAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.context = context;
        // A description of 0 keeps the layout's own text, so only the image is replaced.
        setEmptyView(true, 0, ImageDrawableIds.ic_empty);
    }

    /**
     * A resource id of 0 means "keep the layout default" for that field; enabled false skips
     * everything.
     */
    private void setEmptyView(boolean enabled, int descRes, int imageRes) {
        if (enabled) {
            // Reached only from the Context constructor, after context has been assigned.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.item_empty, null);
            if (descRes != 0) {
                TextView textView = emptyView.findViewById(ViewIds.txtEmpty);
                textView.setText(descRes);
            }
            if (imageRes != 0) {
                ImageView imageView = emptyView.findViewById(ViewIds.imgEmpty);
                imageView.setBackgroundResource(imageRes);
            }
            // This one-argument call goes to BaseQuickAdapter's own overload, which shows the view
            // when there is no data.
            setEmptyView(emptyView);
        }
    }
}
