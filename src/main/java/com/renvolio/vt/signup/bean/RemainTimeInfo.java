/*
 * Mutable record of a remaining play time, an id and a preview string, all set in the constructor
 * and changeable through setters. Unlike VideoPlayPageInfo, its getter returns the remaining time
 * exactly as stored, with no scaling.
 */
package com.renvolio.vt.signup.bean;

public class RemainTimeInfo {
    private long remainPlayTime;
    private String id;
    private String preview;

    public RemainTimeInfo(long remainPlayTime, String id, String preview) {
        this.remainPlayTime = remainPlayTime;
        this.id = id;
        this.preview = preview;
    }

    public String getId() {
        return id;
    }

    public String getPreview() {
        return preview;
    }

    public long getRemainPlayTime() {
        return remainPlayTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setRemainPlayTime(long remainPlayTime) {
        this.remainPlayTime = remainPlayTime;
    }
}
