/*
 * Holds a user's profile fields and token. Setters exist only for avatar, mobile, nikeName and
 * token; keyId has just a getter, and userId has neither and appears only in toString.
 */
package com.renvolio.vt.signup.bean;

public class UserInfo {
    /**
     * nikeName : string
     * mobile : string
     * avatar : string
     * token : string
     * keyId : string
     * userId : string
     */

    private String avatar;
    private String nikeName;
    private String mobile;
    private String token;
    private String keyId;
    private String userId;

    public String getAvatar() {
        // Appends a size query to whatever is stored, so a null avatar yields the text
        // "null?size=big" rather than null.
        return avatar + "?size=big";
    }

    public String getKeyId() {
        return keyId;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The getter is spelled getNickname while the field and setter use nikeName; reads must go
     * through this name.
     */
    public String getNickname() {
        return nikeName;
    }

    public String getToken() {
        return token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints the raw stored fields, so avatar appears without the suffix that getAvatar adds.
        return "UserInfo{" + "avatar='" + avatar + '\'' + ", nikeName='" + nikeName + '\'' + ", mobile='" + mobile + '\'' + ", token='" + token + '\'' + ", keyId='" + keyId + '\'' + ", userId='" + userId + '\'' + '}';
    }
}
