/*
 * Mutable pair of an id and a long play time; PrefsStore.getPlayTimes builds one per stored
 * preference entry, using the key as the id.
 */
package com.renvolio.vt.signup.bean;

public class PlayTimeInfo {
    private String id;
    private long playTime;

    public PlayTimeInfo(String id, long playTime) {
        this.id = id;
        this.playTime = playTime;
    }

    public String getId() {
        return id;
    }

    public long getPlayTime() {
        return playTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }
}
