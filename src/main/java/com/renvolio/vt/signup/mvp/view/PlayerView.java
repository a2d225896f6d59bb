/*
 * Lists the callbacks PlayerPresenter delivers to the detail screen, mostly in success and error
 * pairs; each error method receives the code and message that ResponseCallback passed to
 * onFailure.
 */
package com.renvolio.vt.signup.mvp.view;

import com.renvolio.vt.signup.bean.CommentInfo;
import com.renvolio.vt.signup.bean.CommentListInfo;
import com.renvolio.vt.signup.bean.ReplyListInfo;
import com.renvolio.vt.signup.bean.VideoPlayPageInfo;

public interface PlayerView {
    void onVideoPage(VideoPlayPageInfo playPageInfo);

    void onVideoPageError(int errorCode, String errorMessage);

    void onFavoriteSuccess();

    void onFavoriteError(int errorCode, String errorMessage);

    void onCommentAdded(CommentInfo commentInfo);

    /**
     * replyToCommentId is the toCommentId given to replyComment.
     */
    void onSubCommentAdded(String replyToCommentId, CommentInfo.SubCommentInfo subCommentInfo);

    void onCommentListError(int errorCode, String errorMessage);

    void onAddCommentError(int errorCode, String errorMessage);

    void onCommentList(CommentListInfo commentListInfo);

    void onPlayTimeRecorded();

    void onPlayTimeError(int errorCode, String errorMessage);

    void onUnfavoriteSuccess();

    void onUnfavoriteError(int errorCode, String errorMessage);

    void onReplyList(ReplyListInfo replyListInfo);

    /**
     * Called both when loading replies fails and when sending a reply fails.
     */
    void onReplyError(int errorCode, String errorMessage);

    void onCommentDetail(CommentInfo commentDetailInfo);

    void onCommentDetailError(int errorCode, String errorMessage);

    /**
     * Called by uploadPlayTimes when logged out, and also when no stored play time remains.
     */
    void onLoginRequired();
}
