/*
 * Gathers the data for one video: name, key id, play URLs, playlist, summary, comments with their
 * count, favorite, remaining play time and preview flag.
 */
package com.renvolio.vt.signup.bean;

import java.util.List;

public class VideoPlayPageInfo {
    private String name;
    private String keyId;
    private ClarityInfo playUrl;
    private String commentSize;
    private String favorite;
    private List<VideoPlayInfo> playList;
    private String summary;
    private List<CommentInfo> comment;
    private long remainPlayTime;
    private String preview;

    public List<CommentInfo> getComment() {
        return comment;
    }

    public String getCommentSize() {
        return commentSize;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getName() {
        return name;
    }

    public List<VideoPlayInfo> getPlayList() {
        return playList;
    }

    public ClarityInfo getPlayUrl() {
        return playUrl;
    }

    public String getPreview() {
        return preview;
    }

    public long getRemainPlayTime() {
        // Multiplies the stored value by 1000 on read, while the setter stores its argument
        // unscaled; stored 30 reads back as 30000, so feeding a getter result to the setter scales
        // it twice.
        return remainPlayTime * 1000;
    }

    public String getSummary() {
        return summary;
    }

    public void increaseCommentSize() {
        // Parses the string count and adds one; a null or non-numeric count logs the exception and
        // restarts from zero, so "abc" becomes "1".
        int commentSize = 0;
        try {
            commentSize = Integer.parseInt(this.commentSize);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        setCommentSize(commentSize + 1);
    }

    public boolean isTry() {
        // True only when preview is "y" in either case; null or any other value gives false.
        return "y".equalsIgnoreCase(preview);
    }

    public void setCommentSize(int commentSize) {
        this.commentSize = String.valueOf(commentSize);
    }

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    public void setRemainPlayTime(long remainPlayTime) {
        this.remainPlayTime = remainPlayTime;
    }
}
