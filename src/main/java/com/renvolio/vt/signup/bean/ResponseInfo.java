/*
 * Holds a response's code, message text and token as strings, with getters and no setters.
 */
package com.renvolio.vt.signup.bean;

public class ResponseInfo {
    private String code;
    private String mess;
    private String token;

    public String getCode() {
        return code;
    }

    public String getMess() {
        return mess;
    }

    public String getToken() {
        return token;
    }
}
