/*
 * Carries one chat partner's head image, name, uid and message content, plus a name-frame source
 * and a bubble object, and is Serializable so it can be written as a whole object. Four
 * constructors fill different subsets of these fields, and the rest stay null.
 */
package com.seldarel.bean;

import java.io.Serializable;

public class HnChatFriendMsgBean implements Serializable {
    private String friendHead;
    private String friendName;
    /**
     * "-1" is the uid until it is set. Only the no-argument constructor keeps it, because every
     * other constructor assigns friendUid from its argument, even a null one.
     */
    private String friendUid = "-1";
    private String content;

    private String user_frame_source;
    private HnUserBubbleBean user_bubble_info;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFriendHead() {
        return friendHead;
    }

    public void setFriendHead(String friendHead) {
        this.friendHead = friendHead;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getFriendUid() {
        return friendUid;
    }

    public void setFriendUid(String friendUid) {
        this.friendUid = friendUid;
    }

    public HnChatFriendMsgBean() {
        super();
    }

    /**
     * Leaves content, user_frame_source and user_bubble_info null.
     */
    public HnChatFriendMsgBean(String friendUid, String friendHead, String friendName) {
        super();
        this.friendUid = friendUid;
        this.friendHead = friendHead;
        this.friendName = friendName;
    }


    /**
     * Adds content but leaves user_frame_source and user_bubble_info null.
     */
    public HnChatFriendMsgBean(String friendUid, String friendHead, String friendName, String content) {
        super();
        this.friendUid = friendUid;
        this.friendHead = friendHead;
        this.friendName = friendName;
        this.content = content;
    }

    /**
     * Fills the frame and bubble but not content, which stays null.
     */
    public HnChatFriendMsgBean(String friendUid, String friendHead, String friendName, String user_frame_source, HnUserBubbleBean user_bubble_info) {
        super();
        this.friendUid = friendUid;
        this.friendHead = friendHead;
        this.friendName = friendName;
        this.user_frame_source = user_frame_source;
        this.user_bubble_info = user_bubble_info;
    }

    public String getUser_frame_source() {
        return user_frame_source;
    }

    public void setUser_frame_source(String user_frame_source) {
        this.user_frame_source = user_frame_source;
    }

    public HnUserBubbleBean getUser_bubble_info() {
        return user_bubble_info;
    }

    public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
        this.user_bubble_info = user_bubble_info;
    }
}
