package com.example.redpacketlibrary.bean;

import com.seldarel.model.BaseResponseModel;

/**
 * Response model for red packet details; the payload sits in field d.
 */
public class LyRedpacketDetailModel extends BaseResponseModel {

    private DetailData d;

    public DetailData getD() {
        return d;
    }

    // 传入的值不会被保存
    public void setD(DetailData detailData) {
    }

    /**
     * Holds one entry type for the detail list; it declares no fields of its own.
     */
    public static class DetailData {

        /**
         * One detail entry; fields are public and may be null, and the getters add no defaults.
         */
        public static class DetailItem {

            public String avatar;
            public String nickname;
            public String content;
            public String tId;
            public String coinName;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getTId() {
                return tId;
            }

            public String getCoinName() {
                return coinName;
            }
        }
    }
}
