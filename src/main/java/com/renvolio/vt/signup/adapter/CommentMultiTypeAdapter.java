/*
 * Binds a mixed list on the video detail screen. The type numbers registered in the constructor
 * pick each row's layout, while the item's class picks how the row is filled, so the two must
 * agree. Comment rows show the author, text and date, plus a nested preview of replies; releasing
 * a touch on that preview hands the whole comment to the hosting activity. Episode rows highlight
 * the checked entry, and the title row shows the comment count.
 */
package com.renvolio.vt.signup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.belnotix.baselib.util.ImageLoader;
import com.cn.belnotix.baselib.util.IRecyclerViewUtil;
import com.cn.belnotix.baselib.util.ValidateUtil;
import com.renvolio.vt.signup.MyApp;
import com.renvolio.vt.signup.R;
import com.renvolio.vt.signup.activity.DetailPlayerActivity;
import com.renvolio.vt.signup.bean.CommentInfo;
import com.renvolio.vt.signup.bean.CommentTitleInfo;
import com.renvolio.vt.signup.bean.IntroductionInfo;
import com.renvolio.vt.signup.bean.VideoPlayInfo;
import com.renvolio.vt.signup.util.UiUtil;

import java.util.List;

public class CommentMultiTypeAdapter extends BaseMultiItemQuickAdapter {
    private Context context;
    private ImageLoader imageLoader;

    public CommentMultiTypeAdapter(Context context, List list) {
        super(list);
        this.context = context;
        imageLoader = new ImageLoader(context);
        // item view types
        addItemType(1, R.layout.video_interesting_layout);
        addItemType(2, R.layout.related_video_layout);
        addItemType(3, R.layout.book_data_layout);
        addItemType(4, R.layout.comment_item_layout);
    }


    @Override
    protected void convert(final BaseViewHolder holder, Object item) {
        // Branches are chosen by class with instanceof; an item of any other class leaves the
        // recycled row as it was.
        if (item instanceof CommentInfo) {
            final CommentInfo commentInfo = (CommentInfo) item;

            imageLoader.load(holder.getView(R.id.avatar_iv), commentInfo.getAvatar());
            holder.setText(R.id.comment_tv, commentInfo.getContent());
            holder.setText(R.id.name_tv, commentInfo.getSenderName());
            holder.setText(R.id.time_tv, commentInfo.getDate());

            // Both branches set the reply area's visibility because holders are recycled; without
            // the else branch, a comment with no replies would keep showing the previous comment's
            // replies.
            if (ValidateUtil.isNotEmpty(commentInfo.getReplyList())) {
                holder.setVisible(R.id.reply_rl, true);
                // The count comes from getReplySize, not from the list size, so it can differ from
                // the number of preview rows.
                holder.setText(R.id.more_tv, "共" + commentInfo.getReplySize() + "条回复 >");

                RecyclerView recyclerView = holder.getView(R.id.reply_rv);
                IRecyclerViewUtil.setupRecyclerView(context, recyclerView, android.R.color.transparent, 0);
                List<CommentInfo.SubCommentInfo> replyList = commentInfo.getReplyList();
                // A new ReplyAdapter is attached on every bind and replaces whatever this holder
                // showed before.
                recyclerView.setAdapter(new ReplyAdapter(replyList));

                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                // If the context is not a DetailPlayerActivity, the cast throws
                                // and the exception is only printed.
                                try {
                                    ((DetailPlayerActivity) context).showSubComments(commentInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                        }
                        // Returning false leaves the event unconsumed, so the nested list still
                        // handles the touch, while the sub-comments open on each release.
                        return false;
                    }
                });
            } else {
                holder.setVisible(R.id.reply_rl, false);
            }
        }
        else if (item instanceof VideoPlayInfo) {
            VideoPlayInfo playInfo = (VideoPlayInfo) item;
            // The playlist heading is visible only on the row at holder position 2; every other
            // episode row hides it.
            holder.setVisible(R.id.tv_playlist_title, (holder.getPosition() == 2));
            holder.setText(R.id.tv_divideos, playInfo.getName());
            UiUtil.applyItemBackground(playInfo, holder.getView(R.id.playUrlLayout));

            // The checked episode gets the active icon and blue text, and the else branch must
            // reset both so a recycled row does not keep the highlight.
            if (playInfo.isChecked()) {
                holder.setImageResource(R.id.cursor_iv, R.mipmap.video_active_icon);
                holder.setTextColor(R.id.tv_divideos, MyApp.getInstance().getResources().getColor(R.color.text_blue));
            } else {
                holder.setImageResource(R.id.cursor_iv, R.mipmap.video_nomal_icon);
                holder.setTextColor(R.id.tv_divideos, MyApp.getInstance().getResources().getColor(R.color.sl_text_gray));
            }
        }
        else if (item instanceof CommentTitleInfo) {
            CommentTitleInfo titleInfo = (CommentTitleInfo) item;
            holder.setText(R.id.comment_num_tv, "评论（" + titleInfo.getNum() + "）");
        }
        else if (item instanceof IntroductionInfo) {

        }
    }
}
