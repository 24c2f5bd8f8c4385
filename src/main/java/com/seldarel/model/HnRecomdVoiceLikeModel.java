/*
 * Models a reply whose d holds one recommended item, a message type and a greeting text, all as
 * plain accessors.
 */
package com.seldarel.model;

public class HnRecomdVoiceLikeModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Reuses the nested ListBean type of HnHomeVoiceRecommendModel, so code written for that
         * list can handle this item; it is null until set.
         */
        private HnHomeVoiceRecommendModel.DBean.ListBean item;
        private String msg_type;
        private String say_hi_content;

        public HnHomeVoiceRecommendModel.DBean.ListBean getItem() {
            return item;
        }

        public String getMsg_type() {
            return msg_type;
        }

        public String getSay_hi_content() {
            return say_hi_content;
        }

        public void setItem(HnHomeVoiceRecommendModel.DBean.ListBean item) {
            this.item = item;
        }

        public void setMsg_type(String msg_type) {
            this.msg_type = msg_type;
        }

        public void setSay_hi_content(String say_hi_content) {
            this.say_hi_content = say_hi_content;
        }
    }
}
