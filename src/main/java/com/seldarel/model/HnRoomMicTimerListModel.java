/*
 * Holds under d the list of countdown options, each a display title and an int duration, with
 * setters at every level.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Response body of /live/room/countDownConfig: the mic countdown choices offered to the host,
 * each a title and its length in seconds.
 */
public class HnRoomMicTimerListModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * The getter returns this stored list, so edits made through it change the model.
         */
        private List<CountDownListBean> count_down_list;

        public List<CountDownListBean> getCount_down_list() {
            return count_down_list;
        }

        public void setCount_down_list(List<CountDownListBean> count_down_list) {
            this.count_down_list = count_down_list;
        }

        public static class CountDownListBean {
            private String title;
            /**
             * Unlike most fields in these models, this is an int, so an unset value reads as 0,
             * not null, and a 0-second option can't be told apart from an absent one.
             */
            private int duration;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }
        }
    }
}
