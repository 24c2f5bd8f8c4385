/*
 * Carries a seat-emoticon list response: the d payload wraps a list of ListBean entries. Each
 * entry has an emoticon id, name, icon and gif, plus a nobility name and two nobility flags. The
 * classes are plain holders whose getters return fields as stored; nobility_flg is the only field
 * with a non-null starting value.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomMicEmjioModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Null until setList runs. getList returns the same list object, so a caller's changes to
         * it are visible through this DBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String nobility_name;
            /**
             * Unlike nobility_flg, this flag has no default and reads null until set.
             */
            private String nobility_show_flg;
            private String seat_emoticon_gif;
            private String seat_emoticon_icon;
            private String seat_emoticon_id;
            private String seat_emoticon_name;
            /**
             * Starts as "N", so an entry built without a setter call still reports a flag.
             * setNobility_flg(null) replaces it with null, because the setter does no check.
             */
            private String nobility_flg = "N";

            /**
             * Returns the current flag unchanged: "N" unless a setter stored something else.
             */
            public String getNobility_flg() {
                return nobility_flg;
            }

            public String getNobility_name() {
                return nobility_name;
            }

            public String getNobility_show_flg() {
                return nobility_show_flg;
            }

            public String getSeat_emoticon_gif() {
                return seat_emoticon_gif;
            }

            public String getSeat_emoticon_icon() {
                return seat_emoticon_icon;
            }

            public String getSeat_emoticon_id() {
                return seat_emoticon_id;
            }

            public String getSeat_emoticon_name() {
                return seat_emoticon_name;
            }

            public void setNobility_flg(String nobility_flg) {
                this.nobility_flg = nobility_flg;
            }

            public void setNobility_name(String nobility_name) {
                this.nobility_name = nobility_name;
            }

            public void setNobility_show_flg(String nobility_show_flg) {
                this.nobility_show_flg = nobility_show_flg;
            }

            public void setSeat_emoticon_gif(String seat_emoticon_gif) {
                this.seat_emoticon_gif = seat_emoticon_gif;
            }

            public void setSeat_emoticon_icon(String seat_emoticon_icon) {
                this.seat_emoticon_icon = seat_emoticon_icon;
            }

            public void setSeat_emoticon_id(String seat_emoticon_id) {
                this.seat_emoticon_id = seat_emoticon_id;
            }

            public void setSeat_emoticon_name(String seat_emoticon_name) {
                this.seat_emoticon_name = seat_emoticon_name;
            }
        }
    }
}
