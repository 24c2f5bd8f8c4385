/*
 * Holds the share card under d as four text fields, each with a getter and setter. A caller fills
 * a share dialog from it and may change a field, such as the url, before passing it on.
 */
package com.seldarel.model;

/**
 * The share card of /app/basic/shareInfo (a category, or a banner's info_id): title, text, icon and
 * the url that the share dialog sends.
 */
public class HnShareUrlModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String share_title;
        private String share_detail;
        private String share_icon;
        /**
         * The address is used as stored; nothing here adds parameters or checks that it is
         * present.
         */
        private String share_url;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_detail() {
            return share_detail;
        }

        public void setShare_detail(String share_detail) {
            this.share_detail = share_detail;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public void setShare_icon(String share_icon) {
            this.share_icon = share_icon;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }
}
