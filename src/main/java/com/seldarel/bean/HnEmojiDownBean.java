/*
 * Pairs an emoji id with the URL it is fetched from and a local path, and is Serializable. The
 * two-argument constructor leaves the path null, to be set later through setEmojiSourcePath or
 * supplied up front by the three-argument constructor.
 */
package com.seldarel.bean;

import java.io.Serializable;

public class HnEmojiDownBean implements Serializable {
    /**
     * like   emoji_4  下载的emoji资源地址
     */
    public static final String EMOJI_ID = "emoji_id_";
    public static final String EMOJI_LIST_DATA = "emoji_list_data";

    private String emojiId;
    private String emojiSourceUrl;
    private String emojiSourcePath;

    public String getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(String emojiId) {
        this.emojiId = emojiId;
    }

    public String getEmojiSourceUrl() {
        return emojiSourceUrl;
    }

    public void setEmojiSourceUrl(String emojiSourceUrl) {
        this.emojiSourceUrl = emojiSourceUrl;
    }

    /**
     * Leaves emojiId, emojiSourceUrl and emojiSourcePath all null.
     */
    public HnEmojiDownBean() {
    }


    public HnEmojiDownBean(String emojiId, String emojiSourceUrl) {
        super();
        this.emojiId = emojiId;
        this.emojiSourceUrl = emojiSourceUrl;
    }

    /**
     * Null after the two-argument constructor until setEmojiSourcePath is called.
     */
    public String getEmojiSourcePath() {
        return emojiSourcePath;
    }

    public void setEmojiSourcePath(String emojiSourcePath) {
        this.emojiSourcePath = emojiSourcePath;
    }

    /**
     * Sets all three fields; the arguments are stored as given, with no null check.
     */
    public HnEmojiDownBean(String emojiId, String emojiSourceUrl, String emojiSourcePath) {
        super();
        this.emojiId = emojiId;
        this.emojiSourceUrl = emojiSourceUrl;
        this.emojiSourcePath = emojiSourcePath;
    }
}
