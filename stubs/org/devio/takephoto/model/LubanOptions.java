// Stand-in for the TakePhoto library's Luban compression settings (compression passes the image through, so the settings are not kept).
package org.devio.takephoto.model;

public class LubanOptions {

    public static class Builder {

        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public LubanOptions create() {
            return new LubanOptions();
        }
    }
}
