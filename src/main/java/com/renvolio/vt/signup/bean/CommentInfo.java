package com.renvolio.vt.signup.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One top-level comment with its reply count and a short preview of its replies; row type 4 of the
 * detail screen's list. The reply count is kept as a string.
 */
public class CommentInfo implements MultiItemEntity {
    private String keyId;
    private String avatar;
    private String senderName;
    private String content;
    private String date;
    private String replySize;
    private List<SubCommentInfo> replyList;

    public String getKeyId() {
        return keyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getReplySize() {
        return replySize;
    }

    public List<SubCommentInfo> getReplyList() {
        return replyList;
    }

    /**
     * Replaces the list only; replySize is left as it was, so callers change the count through
     * increaseReplySize.
     */
    public void setReplyList(List<SubCommentInfo> replyList) {
        this.replyList = replyList;
    }

    /**
     * A missing or non-numeric count is treated as 0, as in VideoPlayPageInfo.increaseCommentSize.
     */
    public void increaseReplySize() {
        int size = 0;
        try {
            // parseInt throws NumberFormatException for null as well as for non-numeric text, so
            // both cases reach the catch and the count restarts at 1.
            size = Integer.parseInt(replySize);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The count goes back as a string, so "7" becomes "8".
        replySize = String.valueOf(size + 1);
    }

    @Override
    public int getItemType() {
        // Row type 4 must not collide with the title row (3) or the banner row (5).
        return 4;
    }

    /**
     * One reply to a comment.
     */
    public static class SubCommentInfo {
        private String senderName;
        private String content;
        private String date;
        private String avatar;

        public String getSenderName() {
            return senderName;
        }

        public String getContent() {
            return content;
        }

        public String getDate() {
            return date;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
