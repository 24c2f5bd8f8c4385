/*
 * Holds the customer-service response: a payload d with a service URL, a contact URL, a default
 * reply text, the user's avatar and two question lists. FaqItemBean entries carry an id and a
 * title, while AutoQuestionBean entries carry an id, a title and a result text. The three item
 * types are nested directly in the model rather than inside DBean, so they are referenced as
 * HnCustomerServiceModel.FaqItemBean and so on. All values are strings stored as received.
 */
package com.seldarel.model;

import java.util.List;

public class HnCustomerServiceModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private String customer_service_url;
        /**
         * id : 1
         * title : 请问在这里进行充值是正规的么？
         */

        private List<FaqItemBean> list;

        /**
         * Only the avatar is carried for this user; null until set.
         */
        private UserBean user;

        private String default_reply;

        private String contact_url;
        /**
         * A second question list of AutoQuestionBean, kept separate from list. Each entry adds a
         * result string to its id and title.
         */
        private List<AutoQuestionBean> faq_list;

        public List<FaqItemBean> getList() {
            return list;
        }

        public void setList(List<FaqItemBean> list) {
            this.list = list;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getCustomer_service_url() {
            return customer_service_url;
        }

        public void setCustomer_service_url(String customer_service_url) {
            this.customer_service_url = customer_service_url;
        }

        public List<AutoQuestionBean> getFaq_list() {
            return faq_list;
        }

        public void setFaq_list(List<AutoQuestionBean> faq_list) {
            this.faq_list = faq_list;
        }

        public String getDefault_reply() {
            return default_reply;
        }

        public void setDefault_reply(String default_reply) {
            this.default_reply = default_reply;
        }

        public String getContact_url() {
            return contact_url;
        }

        public void setContact_url(String contact_url) {
            this.contact_url = contact_url;
        }
    }

    /**
     * Holds one avatar string with its getter and setter.
     */
    public static class UserBean {
        private String user_avatar;

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }
    }

    /**
     * The fields are declared after their accessors; Java allows this, so the order has no effect
     * on behaviour.
     */
    public static class AutoQuestionBean {
        public String getAuto_question_id() {
            return auto_question_id;
        }

        public void setAuto_question_id(String auto_question_id) {
            this.auto_question_id = auto_question_id;
        }

        public String getAuto_question_result() {
            return auto_question_result;
        }

        public void setAuto_question_result(String auto_question_result) {
            this.auto_question_result = auto_question_result;
        }

        public String getAuto_question_title() {
            return auto_question_title;
        }

        public void setAuto_question_title(String auto_question_title) {
            this.auto_question_title = auto_question_title;
        }

        private String auto_question_id;
        private String auto_question_result;
        private String auto_question_title;
    }


    /**
     * Matches the sample shown in DBean, an id "1" with a question title; both fields stay
     * strings.
     */
    public static class FaqItemBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
