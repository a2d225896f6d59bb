package com.renvolio.vt.signup.view.player;

/**
 * One source of an episode: the clarity label shown on the player's switch ("标清"/"高清") and its URL.
 */
public class PlayUrlItem {
    /**
     * name labels the switch button; url is what the player is set up with.
     */
    private String name;
    private String url;

    public PlayUrlItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
