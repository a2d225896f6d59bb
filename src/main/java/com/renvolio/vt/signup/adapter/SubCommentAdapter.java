/*
 * Lists the replies of one comment in full, with avatar, sender name, text and date on each row.
 */
package com.renvolio.vt.signup.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.belnotix.baselib.adapter.BaseEmptyAdapter;
import com.cn.belnotix.baselib.util.ImageLoader;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.bean.CommentInfo;

import java.util.List;

public class SubCommentAdapter extends BaseEmptyAdapter<CommentInfo.SubCommentInfo> {

    private ImageLoader imageLoader;



    /**
     * The list is raw-typed, so its elements must be CommentInfo.SubCommentInfo, or binding fails
     * when convert receives another class.
     */
    public SubCommentAdapter(Context context, List list) {
        super(R.layout.sub_comment_item_layout, list);
        imageLoader = new ImageLoader(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentInfo.SubCommentInfo item) {
        // setText returns the holder, which lets the three text fields be set in one chain.
        holder.setText(R.id.name_tv, item.getSenderName())
                .setText(R.id.comment_tv, item.getContent())
                .setText(R.id.time_tv, item.getDate());

        imageLoader.load(holder.getView(R.id.avatar_iv), item.getAvatar());
    }

}
