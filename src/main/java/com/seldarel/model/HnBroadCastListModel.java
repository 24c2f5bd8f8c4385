/*
 * Parses a page of broadcasts into rows for a multi-type list adapter. Each row is a
 * MultiItemEntity whose type comes from its coin text. Every row field is a string with a getter
 * and a setter, so a row can be edited in place before it is redrawn.
 */
package com.seldarel.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of platform broadcasts.
 */
public class HnBroadCastListModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Implementing MultiItemEntity lets the adapter choose a row layout from getItemType.
         */
        public static class ListBean implements MultiItemEntity {
            private String id;
            private String room_id;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_gender;
            private String user_number;
            /**
             * coin is text. Only whether it is empty, or exactly the string "0", matters to
             * getItemType.
             */
            private String coin;
            private String content;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /** The row layout: 0 for a broadcast that names a coin amount, 1 for one without. */
            @Override
            public int getItemType() {
                // A string test, not a numeric one. Null or "" gives 1 and "0" gives 1, while "50"
                // gives 0 and "0.00" also gives 0 because it is not exactly "0".
                return TextUtils.isEmpty(coin) || "0".equals(coin) ? 1 : 0;
            }
        }
    }
}
