/*
 * Models a system-message list reply: a payload of message entries, each with text, target and
 * status strings plus an optional list of HnSystemMessageItemBean parts. Each entry also reports
 * an item type, which a multi-item adapter uses to pick a layout. ListBean.getItemType returns one
 * of the two outer constants, Cover or NoCover, depending on type and content. TextWithColorBean
 * is a nested holder of three strings with no logic of its own.
 */
package com.seldarel.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HnSystemMessageModel extends BaseResponseModel {

    /**
     * Item types returned by ListBean.getItemType. They differ from the 0 and 1 used by
     * HnSystemMessageItemBean, so entries and parts have separate numbering.
     */
    public static final int Cover = 1;
    public static final int NoCover = 2;


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * getList returns null until setList is called; no empty list is created here, so callers
         * must check for null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements MultiItemEntity {

            private String system_message_id;
            private String cover;
            private String title;
            private String content;
            private String target_id;
            private String target_url;
            private String type;
            private String status;
            private String update_time;
            private String user_system_message_extra;
            /**
             * Each part picks its own layout through HnSystemMessageItemBean.getItemType. The list
             * is null until setItemBeans is called.
             */
            private List<HnSystemMessageItemBean> itemBeans;


            public String getSystem_message_id() {
                return system_message_id;
            }

            public void setSystem_message_id(String system_message_id) {
                this.system_message_id = system_message_id;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTarget_id() {
                return target_id;
            }

            public void setTarget_id(String target_id) {
                this.target_id = target_id;
            }

            public String getTarget_url() {
                return target_url;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getUser_system_message_extra() {
                return user_system_message_extra;
            }

            public void setUser_system_message_extra(String user_system_message_extra) {
                this.user_system_message_extra = user_system_message_extra;
            }

            public List<HnSystemMessageItemBean> getItemBeans() {
                return itemBeans;
            }

            public void setItemBeans(List<HnSystemMessageItemBean> itemBeans) {
                this.itemBeans = itemBeans;
            }


            @Override
            public int getItemType() {

                // Cover only when type equals exactly "list" and content is neither null nor
                // empty; the cover field is not checked. Examples: type "list" with content "hi"
                // gives Cover (1), type "list" with content "" gives NoCover (2), and type "List"
                // gives NoCover.
                if ("list".equals(type) && !TextUtils.isEmpty(content)) {
                    return Cover;
                } else {
                    return NoCover;
                }
            }


            /**
             * Plain holder of text_flg, text_url and text_color strings, with no derived values
             * and no defaults.
             */
            public static class TextWithColorBean {

                private String text_flg;
                private String text_url;
                private String text_color;

                public String getText_flg() {
                    return text_flg;
                }

                public void setText_flg(String text_flg) {
                    this.text_flg = text_flg;
                }

                public String getText_url() {
                    return text_url;
                }

                public void setText_url(String text_url) {
                    this.text_url = text_url;
                }

                public String getText_color() {
                    return text_color;
                }

                public void setText_color(String text_color) {
                    this.text_color = text_color;
                }
            }


        }
    }
}
