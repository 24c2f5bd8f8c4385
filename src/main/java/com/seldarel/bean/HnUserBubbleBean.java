/*
 * Describes a chat bubble style as a type string, a nine-patch image string and a nested set of
 * corner GIF addresses. It is Serializable so it can be passed whole, and serialising it requires
 * the nested HnUserBubbleGifListBean to be Serializable too, which it is.
 */
package com.seldarel.bean;

import java.io.Serializable;

/**聊天气泡*/
public class HnUserBubbleBean implements Serializable {
    /**聊天气泡类型*/
    private String user_bubble_source;
    /**聊天气泡图片9 patch*/
    private String user_bubble_9patch;
    /**聊天气泡gif集合*/
    private HnUserBubbleGifListBean user_bubble_gif_list;

    /**
     * Leaves all three fields null, so user_bubble_gif_list may be null and callers have to check
     * for it.
     */
    public HnUserBubbleBean() {
    }

    public String getUser_bubble_9patch() {
        return user_bubble_9patch;
    }

    public HnUserBubbleGifListBean getUser_bubble_gif_list() {
        return user_bubble_gif_list;
    }

    public String getUser_bubble_source() {
        return user_bubble_source;
    }

    public void setUser_bubble_9patch(String user_bubble_9patch) {
        this.user_bubble_9patch = user_bubble_9patch;
    }

    public void setUser_bubble_gif_list(HnUserBubbleGifListBean user_bubble_gif_list) {
        this.user_bubble_gif_list = user_bubble_gif_list;
    }

    public void setUser_bubble_source(String user_bubble_source) {
        this.user_bubble_source = user_bubble_source;
    }

    public HnUserBubbleBean(String user_bubble_source, String user_bubble_9patch, HnUserBubbleGifListBean user_bubble_gif_list) {
        this.user_bubble_source = user_bubble_source;
        this.user_bubble_9patch = user_bubble_9patch;
        this.user_bubble_gif_list = user_bubble_gif_list;
    }
}
