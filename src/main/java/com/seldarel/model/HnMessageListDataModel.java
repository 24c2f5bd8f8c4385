/*
 * Holds a message-list response: d holds a DBean that bundles a StrangerBean summary, a
 * top_message typed as HnPublicChatTopModel.DBean.TopMsgBean, and a list of UserDialogBean rows.
 * UserDialogBean implements the adapter library's MultiItemEntity, so its stored itemType,
 * TYPE_NORMAL or TYPE_STRANGER, is what getItemType reports to a multi-type list. The only logic
 * is getUserShowNew, which turns the user_show_new text flag into a boolean; everything else
 * stores or returns values.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HnMessageListDataModel extends BaseResponseModel {


    /**
     * Null until setD runs.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Each of the three parts is null until its setter runs, so a DBean can carry dialogs with
         * no stranger summary or top message.
         */
        private StrangerBean stranger;
        private HnPublicChatTopModel.DBean.TopMsgBean top_message;
        private List<UserDialogBean> user_dialog;

        public StrangerBean getStranger() {
            return stranger;
        }

        public HnPublicChatTopModel.DBean.TopMsgBean getTop_message() {
            return top_message;
        }

        public List<UserDialogBean> getUser_dialog() {
            return user_dialog;
        }

        public void setStranger(StrangerBean stranger) {
            this.stranger = stranger;
        }

        public void setTop_message(HnPublicChatTopModel.DBean.TopMsgBean top_message) {
            this.top_message = top_message;
        }

        public void setUser_dialog(List<UserDialogBean> user_dialog) {
            this.user_dialog = user_dialog;
        }

        /**
         * A separate summary record with content, time, a user id and an int unread_num that reads
         * as 0 when never set.
         */
        public static class StrangerBean {

            private String content;
            private String time;
            private int unread_num;
            private String user_id;

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }

            public int getUnread_num() {
                return unread_num;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setUnread_num(int unread_num) {
                this.unread_num = unread_num;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * MultiItemEntity is the BaseRecyclerViewAdapterHelper interface whose getItemType a
         * multi-type adapter reads to pick a layout per row; here it returns the stored itemType.
         */
        public static class UserDialogBean implements MultiItemEntity {
            /**
             * Only the int constructor sets itemType; the no-argument and five-argument
             * constructors leave it at 0, which equals TYPE_NORMAL, so a row becomes a stranger
             * row only through UserDialogBean(TYPE_STRANGER) or setItemType(TYPE_STRANGER).
             */
            public static final int TYPE_STRANGER = 1;
            public static final int TYPE_NORMAL = 0;
            private String user_id;
            private String user_nickname;
            private String content;
            /**
             * An int counter that reads as 0 when unset, while most other fields are strings that
             * read as null.
             */
            private int unread;
            private String update_time;
            private int itemType;
            private String user_agent_category;
            /**
             * A real boolean, unlike the string flags below, so it defaults to false.
             */
            private boolean last_forbid;
            private String is_last_month_super_user;
            /**
             * The only string field with a default: rows that never receive a value read as "N",
             * so getUserShowNew reports false for them.
             */
            private String user_show_new = "N";
            private String user_frame_source;
            private String user_avatar;
            private String user_group_flg;
            private String user_chat_dialog_top_time;

            /**
             * Held as an HnUserBubbleBean object and null until set.
             */
            private HnUserBubbleBean user_bubble_info;

            public HnUserBubbleBean getUser_bubble_info() {
                return user_bubble_info;
            }

            public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
                this.user_bubble_info = user_bubble_info;
            }

            public UserDialogBean(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Fills five fields and leaves the rest at their defaults: itemType 0 (TYPE_NORMAL),
             * last_forbid false, user_show_new "N", everything else null.
             */
            public UserDialogBean(String user_id, String user_nickname, String content, int unread, String update_time) {
                this.user_id = user_id;
                this.user_nickname = user_nickname;
                this.content = content;
                this.unread = unread;
                this.update_time = update_time;
            }

            public UserDialogBean() {
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getContent() {
                return content;
            }

            public int getUnread() {
                return unread;
            }

            public String getUpdate_time() {
                return update_time;
            }

            @Override
            public int getItemType() {
                return this.itemType;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isLast_forbid() {
                return last_forbid;
            }

            public void setLast_forbid(boolean last_forbid) {
                this.last_forbid = last_forbid;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getIs_last_month_super_user() {
                return is_last_month_super_user;
            }

            public void setIs_last_month_super_user(String is_last_month_super_user) {
                this.is_last_month_super_user = is_last_month_super_user;
            }

            public String getUser_agent_category() {
                return user_agent_category;
            }

            public void setUser_agent_category(String user_agent_category) {
                this.user_agent_category = user_agent_category;
            }

            public String getUser_show_new() {
                return user_show_new;
            }

            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }

            /**
             * Returns true only for the exact text "Y"; "y", "N", an empty string and null all
             * give false, since "Y".equals(...) is case-sensitive and false for null. Example:
             * after setUser_show_new("Y") it returns true, while a fresh row returns false from
             * the "N" default.
             */
            public boolean getUserShowNew() {
                if ("Y".equals(user_show_new)) {
                    return true;
                } else {
                    return false;
                }
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_group_flg() {
                return user_group_flg;
            }

            public void setUser_group_flg(String user_group_flg) {
                this.user_group_flg = user_group_flg;
            }
            public String getUser_chat_dialog_top_time() {
                return user_chat_dialog_top_time;
            }

            /**
             * Stored as given, as text; nothing here parses or compares it.
             */
            public void setUser_chat_dialog_top_time(String user_chat_dialog_top_time) {
                this.user_chat_dialog_top_time = user_chat_dialog_top_time;
            }
        }
    }
}
