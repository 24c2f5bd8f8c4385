// Stand-in for the video player's (com.dalriro.jzvd) media manager: which source is playing now. No media
// engine decodes video here.
package com.dalriro.jzvd;

public final class JZMediaManager {
    static JZDataSource currentDataSource;

    private JZMediaManager() {
    }

    public static Object getCurrentUrl() {
        return currentDataSource == null ? null : currentDataSource.url;
    }
}
