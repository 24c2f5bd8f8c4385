/*
 * Models the reply to a recharge order request. d holds a DBean of order, signing and link fields,
 * plus agreement and rule links. Every member is a plain getter or setter with no checks or
 * defaults, so which fields are filled, and which one the caller acts on, is decided outside this
 * class.
 */
package com.seldarel.model;

public class HnRechargeMsgModel extends BaseResponseModel {

    /**
     * Null until set; check it before reading any payment field.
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
         * Every field except timestamp is a String with no default, so an unset one reads as null
         * rather than "".
         */
        private String status;
        private String noncestr;
        /**
         * pay_url, payment_url, pay_link and code_url are separate fields with no fallback between
         * them; a caller that accepts any of them must test each one for null itself.
         */
        private String pay_url;
        private String partnerid;
        private String appid;
        /**
         * The name packageX is used as it stands; this class maps it to no other key.
         */
        private String packageX;
        private String prepayid;
        private String payment_url;
        /**
         * An int, so it holds values up to 2147483647 and is 0 when never set; a caller needing a
         * long or a String must convert it.
         */
        private int timestamp;
        private String sign;
        private String order_no;
        private String code_url;
        private String data;
        private String pay_link;

        /**
         * The provider_ fields keep their raw text; the status code is a String, so a numeric
         * comparison needs parsing first.
         */
        private String provider_order_no;
        private String provider_status_code;
        private String provider_status_message;
        /**
         * today_agreement is another raw String flag with no boolean helper; compare its value
         * directly.
         */
        private String today_agreement;
        private String recharge_agreement_url;
        private String rule_url;

        public String getAppid() {
            return appid;
        }

        public String getCode_url() {
            return code_url;
        }

        public String getData() {
            return data;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPay_link() {
            return pay_link;
        }

        public String getPay_url() {
            return pay_url;
        }

        public String getPayment_url() {
            return payment_url;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getProvider_order_no() {
            return provider_order_no;
        }

        public String getProvider_status_code() {
            return provider_status_code;
        }

        public String getProvider_status_message() {
            return provider_status_message;
        }

        public String getToday_agreement() {
            return today_agreement;
        }

        public String getRecharge_agreement_url() {
            return recharge_agreement_url;
        }

        public String getRule_url() {
            return rule_url;
        }

        public String getSign() {
            return sign;
        }

        public String getStatus() {
            return status;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setCode_url(String code_url) {
            this.code_url = code_url;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public void setPay_link(String pay_link) {
            this.pay_link = pay_link;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public void setProvider_order_no(String provider_order_no) {
            this.provider_order_no = provider_order_no;
        }

        public void setProvider_status_code(String provider_status_code) {
            this.provider_status_code = provider_status_code;
        }

        public void setProvider_status_message(String provider_status_message) {
            this.provider_status_message = provider_status_message;
        }

        public void setToday_agreement(String today_agreement) {
            this.today_agreement = today_agreement;
        }

        public void setRecharge_agreement_url(String recharge_agreement_url) {
            this.recharge_agreement_url = recharge_agreement_url;
        }

        public void setRule_url(String rule_url) {
            this.rule_url = rule_url;
        }

        public void setPayment_url(String payment_url) {
            this.payment_url = payment_url;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }
    }
}
