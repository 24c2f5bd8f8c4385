/*
 * Holds a notification with a type, a msg and a DataBean payload of content and log_id. It does
 * not extend BaseResponseModel, so it has no c, m or result fields.
 */
package com.seldarel.model;

public class HnAppNotificationModel {

    private DataBean data;
    private String msg;
    private String type;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * log_id has the same name and String type as HnAppNotificationReadModel.P.log_id, so a value
     * read here can be passed there directly.
     */
    public static class DataBean {

        private String content;
        private String log_id;

        public String getContent() {
            return content;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }
    }
}
