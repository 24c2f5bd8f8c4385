/*
 * Holds a list of public chat history entries. The response model's d field holds a DBean whose
 * list has one ListBean per entry, each with user profile fields, the text, a create time and a
 * PublicChatExtraBean. That extra bean nests a CustomExtsBean, and both reuse
 * IMMessageImpl.UserBean for fromUser and toUser, so the same user type appears at two levels. The
 * only computed value is getUserNameMaxLength, which builds a shortened display name without
 * touching the stored nickname.
 */
package com.bellenor.live.ui.chat.model;

import android.text.TextUtils;

import com.calnotix.chatui.enity.IMMessageImpl;
import com.seldarel.model.BaseResponseModel;

import java.util.List;

/**
 * Adds only the d field on top of whatever BaseResponseModel declares.
 */
public class HnPublicChatHistoryModel extends BaseResponseModel{

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Stays null until setList runs; nothing here substitutes an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int that reads 0 when never set, while the String fields beside it default to
             * null.
             */
            private int color;
            private String public_chat_content;
            /**
             * The create time is text here, while the extra bean carries time as a long, so
             * comparing the two needs parsing.
             */
            private String public_chat_create_time;
            private PublicChatExtraBean public_chat_extra;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_bubble;
            private String user_id;
            private String user_nickname;
            /**
             * Kept as a String; no flag parsing happens here.
             */
            private String user_show_new;


            public int getColor() {
                return color;
            }

            public String getPublic_chat_content() {
                return public_chat_content;
            }

            public String getPublic_chat_create_time() {
                return public_chat_create_time;
            }

            public PublicChatExtraBean getPublic_chat_extra() {

                return public_chat_extra;
            }

            /**
             * Builds a display name without changing the stored nickname. Null or empty gives ""
             * rather than null, and names of up to 6 chars come back whole. Longer names keep
             * their first 5 chars plus "...": "Christopher" (11 chars) gives "Chris...", while
             * "Robert" (6) stays "Robert". This cutoff differs from the 4-char, two-dot rule in
             * HnMostRichModel.
             */
            public String getUserNameMaxLength() {
                if(!TextUtils.isEmpty(getUser_nickname())){
                   if(getUser_nickname().length() > 6){
                       return getUser_nickname().substring(0,5)+"...";
                   }else{
                       return getUser_nickname();
                   }
                }else {
                    return "";
                }
            }


            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public String getUser_bubble() {
                return user_bubble;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_show_new() {
                return user_show_new;
            }


            public void setColor(int color) {
                this.color = color;
            }

            public void setPublic_chat_content(String public_chat_content) {
                this.public_chat_content = public_chat_content;
            }

            public void setPublic_chat_create_time(String public_chat_create_time) {
                this.public_chat_create_time = public_chat_create_time;
            }

            public void setPublic_chat_extra(PublicChatExtraBean public_chat_extra) {
                this.public_chat_extra = public_chat_extra;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public void setUser_bubble(String user_bubble) {
                this.user_bubble = user_bubble;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }


            /**
             * Extra metadata for one chat entry. Sender and receiver are IMMessageImpl.UserBean
             * values and the gift is an IMMessageImpl.GiftBean, all held by reference exactly as
             * set. msgType, readType, customEvent and top_flg are raw Strings, and nothing here
             * checks them against allowed values.
             */
            public static class PublicChatExtraBean {

                private String content;
                private String customEvent;
                private CustomExtsBean customExts;//自定义扩展字段
                /**
                 * Same UserBean type as toUser; the two are separate references and either may be
                 * null.
                 */
                private IMMessageImpl.UserBean fromUser;
                private IMMessageImpl.GiftBean gift;
                private String msgType;
                private String readType;
                private String room_id;
                private String room_name;
                /**
                 * Unlike the outer entry's create time, this is a long that reads 0 if never set.
                 */
                private long time;
                private IMMessageImpl.UserBean toUser;
                private String top_flg;


                public String getContent() {
                    return content;
                }

                public String getCustomEvent() {
                    return customEvent;
                }

                public CustomExtsBean getCustomExts() {
                    return customExts;
                }

                public IMMessageImpl.UserBean getFromUser() {
                    return fromUser;
                }

                public IMMessageImpl.GiftBean getGift() {
                    return gift;
                }

                public String getMsgType() {
                    return msgType;
                }

                public String getReadType() {
                    return readType;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public String getRoom_name() {
                    return room_name;
                }

                public long getTime() {
                    return time;
                }

                public IMMessageImpl.UserBean getToUser() {
                    return toUser;
                }

                public String getTop_flg() {
                    return top_flg;
                }


                public void setContent(String content) {
                    this.content = content;
                }

                public void setCustomEvent(String customEvent) {
                    this.customEvent = customEvent;
                }

                public void setCustomExts(CustomExtsBean customExts) {
                    this.customExts = customExts;
                }

                public void setFromUser(IMMessageImpl.UserBean fromUser) {
                    this.fromUser = fromUser;
                }

                public void setGift(IMMessageImpl.GiftBean gift) {
                    this.gift = gift;
                }

                public void setMsgType(String msgType) {
                    this.msgType = msgType;
                }

                public void setReadType(String readType) {
                    this.readType = readType;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }

                public void setRoom_name(String room_name) {
                    this.room_name = room_name;
                }

                public void setTime(long time) {
                    this.time = time;
                }

                public void setToUser(IMMessageImpl.UserBean toUser) {
                    this.toUser = toUser;
                }

                public void setTop_flg(String top_flg) {
                    this.top_flg = top_flg;
                }

                /**
                 * Repeats several of its parent's fields (content, fromUser, toUser, readType,
                 * time, top_flg) and adds msg. The two copies are independent, and nothing here
                 * keeps them in sync.
                 */
                public static class CustomExtsBean {

                    private String content;
                    private IMMessageImpl.UserBean fromUser;
                    private String msg;
                    private String readType;
                    /**
                     * A long that defaults to 0 when unset.
                     */
                    private long time;
                    private IMMessageImpl.UserBean toUser;
                    private String top_flg;

                    public String getContent() {
                        return content;
                    }

                    public IMMessageImpl.UserBean getFromUser() {
                        return fromUser;
                    }

                    public String getMsg() {
                        return msg;
                    }

                    public String getReadType() {
                        return readType;
                    }

                    public long getTime() {
                        return time;
                    }

                    public IMMessageImpl.UserBean getToUser() {
                        return toUser;
                    }

                    public String getTop_flg() {
                        return top_flg;
                    }


                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setFromUser(IMMessageImpl.UserBean fromUser) {
                        this.fromUser = fromUser;
                    }

                    public void setMsg(String msg) {
                        this.msg = msg;
                    }

                    public void setReadType(String readType) {
                        this.readType = readType;
                    }

                    public void setTime(long time) {
                        this.time = time;
                    }

                    public void setToUser(IMMessageImpl.UserBean toUser) {
                        this.toUser = toUser;
                    }

                    public void setTop_flg(String top_flg) {
                        this.top_flg = top_flg;
                    }

                }
            }


        }
    }
}
