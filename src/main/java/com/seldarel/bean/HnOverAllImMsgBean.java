/*
 * Wraps a typed message whose DataBean carries only a content string and a device id. Every field
 * is a plain string with a getter and setter and stays null until set.
 */
package com.seldarel.bean;

public class HnOverAllImMsgBean {

    private String type;
    private String msg;
    private DataBean data;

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

    public static class DataBean {

        private String content;
        /**
         * Stored as given; this class never compares it with any other device id.
         */
        private String device_id;

        public String getContent() {
            return content;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }
    }
}
