package com.seldarel.model;

import java.util.List;

public class HnAboutUsModel extends BaseResponseModel {

    /**
     * Null until setD is called and nothing here creates a DBean, so code reading getD() on a
     * fresh instance gets null.
     */
    private DBean d;



    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }


    /**
     * One item of DBean.service_list. sort is a primitive int and reads 0 when never set, while
     * the String fields read null. Nothing in this class orders a list by sort.
     */
    public static class ServiceListBean {

        private String icon_url;
        private String name;
        private int sort;
        private String value;

        public String getIcon_url() {
            return icon_url;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public String getValue() {
            return value;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Payload stored in d; every field, including service_list, is null until its setter runs.
     */
    public static class DBean {

        private String copyright_first;
        private String copyright_second;
        private String qrcode_image;
        private String qrcode_remark;
        private String service_email;
        private String service_phone;
        private String service_qq;
        private String service_wechat;
        private String slogan;
        /**
         * The setter stores the passed list itself, not a copy. Later changes to that list show
         * through getService_list.
         */
        private List<ServiceListBean> service_list;

        public String getCopyright_first() {
            return copyright_first;
        }

        public String getCopyright_second() {
            return copyright_second;
        }

        public String getQrcode_image() {
            return qrcode_image;
        }

        public String getQrcode_remark() {
            return qrcode_remark;
        }

        public String getService_email() {
            return service_email;
        }

        public List<ServiceListBean> getService_list() {
            return service_list;
        }

        public String getService_phone() {
            return service_phone;
        }

        public String getService_qq() {
            return service_qq;
        }

        public String getService_wechat() {
            return service_wechat;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setCopyright_first(String copyright_first) {
            this.copyright_first = copyright_first;
        }

        public void setCopyright_second(String copyright_second) {
            this.copyright_second = copyright_second;
        }

        public void setQrcode_image(String qrcode_image) {
            this.qrcode_image = qrcode_image;
        }

        public void setQrcode_remark(String qrcode_remark) {
            this.qrcode_remark = qrcode_remark;
        }

        public void setService_email(String service_email) {
            this.service_email = service_email;
        }

        public void setService_list(List<ServiceListBean> service_list) {
            this.service_list = service_list;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public void setService_qq(String service_qq) {
            this.service_qq = service_qq;
        }

        public void setService_wechat(String service_wechat) {
            this.service_wechat = service_wechat;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }
    }
}
