/*
 * Declares what chat UI code reads from a message: send state and type as ints, content, time,
 * media paths and URLs, room and sender info, and read status, plus a few setters. getImMessage
 * links an implementation to its IMMessageImpl data, and getMsgType returns an int, whereas
 * IMMessageImpl keeps its type as a string.
 */
package com.calnotix.chatui.enity;

import im.transport.SendResult;

public interface IMessage {

    /**
     * 获取消息发送状态
     */
    int getSendState();

    /**
     * 获取消息发送类型
     */
    int getSendType();

    long getTime();

    /**
     * 获取消息内容
     */
    String getContent();

    /**
     * 获取语音消息的时长
     */
    long getVoiceTime();

    /**
     * 文件地址
     */
    String getFilepath();

    SendResult getRawMessage();

    void setContent(String content);

    String getMsgId();

    String getReadType();

    void setReadType(String readType);

    void setRelationStatus(String status);

    String getFromUserId();

    String getRoomId();

    String getRoomName();

    int getMsgType();

    String getSource_url();

    /**
     * 文件地址
     */
    String getFileUrl();

    /**
     * 头像地址
     */
     String getHeader();

     IMMessageImpl getImMessage();

    String getClickType();

     public boolean isShowMessageTime();//是否显示消息时间
}
