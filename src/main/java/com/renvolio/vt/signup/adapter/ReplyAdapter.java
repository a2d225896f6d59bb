/*
 * Shows each reply as one line of text: the sender name and content joined by a full-width colon.
 */
package com.renvolio.vt.signup.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.belnotix.baselib.adapter.BaseEmptyAdapter;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.bean.CommentInfo;

import java.util.List;

public class ReplyAdapter extends BaseEmptyAdapter<CommentInfo.SubCommentInfo> {

    public ReplyAdapter(List<CommentInfo.SubCommentInfo> list) {
        super(R.layout.reply_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentInfo.SubCommentInfo item) {
        // For example, sender A with content hi renders as A：hi.
        holder.setText(R.id.reply_tv, item.getSenderName() + "：" + item.getContent());
    }
}
