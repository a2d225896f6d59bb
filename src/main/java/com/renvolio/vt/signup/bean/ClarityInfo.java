/*
 * Holds two alternative playback URLs, one for HD quality and one for SD.
 */
package com.renvolio.vt.signup.bean;

public class ClarityInfo {
    private String HD;
    private String SD;

    public String getHD() {
        return HD;
    }

    public String getSD() {
        return SD;
    }
}
