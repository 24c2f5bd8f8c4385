/*
 * Models a response whose payload d carries a list of entries. Each entry reports an item type
 * through getItemType, which the adapter library's multi-item lists use to choose a layout per
 * row. The three TYPE_ constants are the values that type can take, and an entry is TYPE_Top
 * unless it is built with ListBean(int) or changed with setType. An entry may hold a nested list
 * of rooms. Two getters change the stored field as they read it: getRoom_list creates an empty
 * list on first read, and getSlogan turns double asterisks into line breaks.
 */
package com.seldarel.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HnHomeSkillFunModel extends BaseResponseModel {
    /**
     * Item-type values held in ListBean.type and returned by getItemType. Within this file only
     * TYPE_Top is used directly, as the default.
     */
    public static final int TYPE_Top = 1;
    public static final int TYPE_Bottom = 2;
    public static final int TYPE_Banner = 3;

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements MultiItemEntity {
            private String icon_v2;
            private String icon_v3;
            private String page_id;
            private List<RoomListBean> room_list;
            private String skill_detail_bg_color;
            private String slogan;
            private String target_id;
            private String target_type;
            private String text_color;
            private String title_name;
            /**
             * Starts as TYPE_Top, so an entry built with the no-argument constructor is a top item
             * until setType or the int constructor says otherwise.
             */
            private int type = TYPE_Top;

            public ListBean() {
            }

            /**
             * Builds an entry with only its item type set and every other field null, so its
             * getters return null apart from getRoom_list, which returns a new empty list.
             */
            public ListBean(int type) {
                this.type = type;
            }

            public String getIcon_v2() {
                return icon_v2;
            }

            public String getIcon_v3() {
                return icon_v3;
            }

            @Override
            public int getItemType() {
                return type;
            }

            public String getPage_id() {
                return page_id;
            }

            /**
             * Replaces a null room list with a new empty ArrayList and stores it, so callers can
             * iterate without a null check. Later reads return that same list, so items added to
             * it are kept.
             */
            public List<RoomListBean> getRoom_list() {
                if (null == room_list)
                    room_list = new ArrayList<>();
                return room_list;
            }

            public String getSkill_detail_bg_color() {
                return skill_detail_bg_color;
            }

            /**
             * Replaces every "**" with a newline and writes the result back, so the first call
             * changes the field for good, e.g. "Play**Now" becomes "Play", a newline, then "Now".
             * Later calls find no "**" and return it as is. Null and empty slogans pass through
             * untouched, and setSlogan puts the raw text back.
             */
            public String getSlogan() {
                if (!TextUtils.isEmpty(slogan) && slogan.contains("**")) {
                    slogan = slogan.replace("**", "\n");
                }
                return slogan;
            }

            public String getTarget_id() {
                return target_id;
            }

            public String getTarget_type() {
                return target_type;
            }

            public String getText_color() {
                return text_color;
            }

            public String getTitle_name() {
                return title_name;
            }

            public int getType() {
                return type;
            }

            public void setIcon_v2(String icon_v2) {
                this.icon_v2 = icon_v2;
            }

            public void setIcon_v3(String icon_v3) {
                this.icon_v3 = icon_v3;
            }

            public void setPage_id(String page_id) {
                this.page_id = page_id;
            }

            public void setRoom_list(List<RoomListBean> room_list) {
                this.room_list = room_list;
            }

            public void setSkill_detail_bg_color(String skill_detail_bg_color) {
                this.skill_detail_bg_color = skill_detail_bg_color;
            }

            public void setSlogan(String slogan) {
                this.slogan = slogan;
            }

            public void setTarget_id(String target_id) {
                this.target_id = target_id;
            }

            public void setTarget_type(String target_type) {
                this.target_type = target_type;
            }

            public void setText_color(String text_color) {
                this.text_color = text_color;
            }

            public void setTitle_name(String title_name) {
                this.title_name = title_name;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * A room listed under an entry. Its getSlogan returns the text as stored, without the
             * asterisk rewrite that the entry's getSlogan does.
             */
            public static class RoomListBean {
                private String room_cover;
                private String room_id;
                private String room_name;
                private String slogan;

                public String getRoom_cover() {
                    return room_cover;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public String getRoom_name() {
                    return room_name;
                }

                public String getSlogan() {
                    return slogan;
                }

                public void setRoom_cover(String room_cover) {
                    this.room_cover = room_cover;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }

                public void setRoom_name(String room_name) {
                    this.room_name = room_name;
                }

                public void setSlogan(String slogan) {
                    this.slogan = slogan;
                }
            }
        }
    }
}
