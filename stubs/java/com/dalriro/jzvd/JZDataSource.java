// Stand-in for the video player's (com.dalriro.jzvd, a repackaged JiaoZiVideoPlayer) data source: the url
// and title that a player was set up with.
package com.dalriro.jzvd;

public class JZDataSource {
    public final String url;
    public final String title;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * Checks the one url only; the library's source holds several urls and checks each of them.
     */
    public boolean containsTheUrl(Object other) {
        return other != null && other.equals(url);
    }
}
