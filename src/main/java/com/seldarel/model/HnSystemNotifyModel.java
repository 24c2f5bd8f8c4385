package com.seldarel.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.text.TextUtils;
import java.util.List;

/** System notices and announcements (route MessageSystem): one page of notices. */
public class HnSystemNotifyModel extends BaseResponseModel {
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
            private String system_message_id;
            private String title;
            private String content;
            private String cover;
            private String target_url;
            private String target_id;
            private String type;
            private String status;
            private String update_time;

            public String getSystem_message_id() {
                return system_message_id;
            }

            public void setSystem_message_id(String system_message_id) {
                this.system_message_id = system_message_id;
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

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getTarget_url() {
                return target_url;
            }

            public void setTarget_url(String target_url) {
                this.target_url = target_url;
            }

            public String getTarget_id() {
                return target_id;
            }

            public void setTarget_id(String target_id) {
                this.target_id = target_id;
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

            /** 1: a notice with a cover image, 2: a text-only notice. */
            @Override
            public int getItemType() {
                return TextUtils.isEmpty(cover) ? 2 : 1;
            }

        }
    }
}
