// Stand-in for the TakePhoto library's compression config (compression passes the image through, so the settings are not kept).
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

public class CompressConfig {

    private CompressConfig() {
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig();
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        return this;
    }
}
