/*
 * Holds under d a page of notices for a multi-type list adapter; each row implements
 * MultiItemEntity and picks its layout from its cover. Rows have setters for status, title,
 * content, target url, type and time, so a screen can update one in place without reloading the
 * page, for example moving an invite's status from C to Y once it is accepted.
 */
package com.seldarel.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A page of system notices; a guild invite (type "organization_invite") stays at status "C" until answered ("Y" / "N").
 */
public class HnSystemNotifyModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements MultiItemEntity {
            private String system_message_id;
            private String type;
            private String title;
            private String content;
            private String cover;
            private String target_id;
            private String target_url;
            private String status;
            private String update_time;

            public String getSystem_message_id() {
                return system_message_id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public String getTarget_id() {
                return target_id;
            }

            public String getTarget_url() {
                return target_url;
            }

            public String getStatus() {
                return status;
            }

            /**
             * This changes only this row in memory; the list showing it must still be told to
             * redraw the row.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            /** The row layout: 1 for a notice with a cover image, 2 for a text-only one. */
            @Override
            public int getItemType() {
                // TextUtils.isEmpty treats null and "" alike, so a row whose cover is null or ""
                // returns 2, and one whose cover is "a.jpg" returns 1. Cover has no setter, so a
                // row's type can't be changed through this class.
                return TextUtils.isEmpty(cover) ? 2 : 1;
            }
        }
    }
}
