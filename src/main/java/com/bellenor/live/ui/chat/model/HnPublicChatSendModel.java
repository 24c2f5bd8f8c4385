/*
 * Holds the reply to sending a public chat message. The response model's d field carries a DBean
 * with the content, the sender and receiver as IMMessageImpl.UserBean, message type fields and
 * user_coin. It has no logic, only get/set state.
 */
package com.bellenor.live.ui.chat.model;

import com.calnotix.chatui.enity.IMMessageImpl;
import com.seldarel.model.BaseResponseModel;

public class HnPublicChatSendModel extends BaseResponseModel{


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * intervalSecond, original_content and time are ints that default to 0 when unset. time here
     * is an int, whereas the history model's extra bean uses a long.
     */
    public static class DBean {

        private String content;
        private IMMessageImpl.UserBean fromUser;
        /**
         * Read back through getIntervalSecond; nothing here enforces a range or a non-negative
         * value.
         */
        private int intervalSecond;
        private String msgType;
        private int original_content;
        private String readType;
        private int time;
        private IMMessageImpl.UserBean toUser;
        /**
         * Held as a String, so any arithmetic on this value needs parsing first.
         */
        private String user_coin;

        public String getContent() {
            return content;
        }

        public IMMessageImpl.UserBean getFromUser() {
            return fromUser;
        }

        public int getIntervalSecond() {
            return intervalSecond;
        }

        public String getMsgType() {
            return msgType;
        }

        public int getOriginal_content() {
            return original_content;
        }

        public String getReadType() {
            return readType;
        }

        public int getTime() {
            return time;
        }

        public IMMessageImpl.UserBean getToUser() {
            return toUser;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFromUser(IMMessageImpl.UserBean fromUser) {
            this.fromUser = fromUser;
        }

        public void setIntervalSecond(int intervalSecond) {
            this.intervalSecond = intervalSecond;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setOriginal_content(int original_content) {
            this.original_content = original_content;
        }

        public void setReadType(String readType) {
            this.readType = readType;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setToUser(IMMessageImpl.UserBean toUser) {
            this.toUser = toUser;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

    }
}
