/*
 * Carries a gift ranking response: the d payload holds a list of rows. Each row has gift-log
 * fields (creation time in two forms, gift name, logo and total coin) plus the ids and profiles of
 * the two users involved. The profiles use a UserBean nested in RowsBean, with the same fields as
 * the guard ranking's. All classes are plain holders with no checks or conversion, so every string
 * is returned exactly as last set.
 */
package com.seldarel.model;

import java.util.List;

public class HnRoomRankLoveModel  extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null until setRows runs. getRows hands back this same list, so a caller's changes alter
         * the payload.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Row order is whatever the list was given; nothing in this class sorts the rows.
         */
        public static class RowsBean {

            /**
             * Holds a profile object apart from gift_log_get_user_id, so the two ids can disagree.
             * The same applies to user and gift_log_user_id.
             */
            private UserBean get_user;
            /**
             * The raw time and its _text form are set separately, and nothing derives one from the
             * other. A caller may find one filled and the other null.
             */
            private String gift_log_create_time;
            private String gift_log_create_time_text;
            private String gift_log_get_user_id;
            private String gift_log_gift_logo;
            private String gift_log_gift_name;
            /**
             * A string, so sums across rows need parsing: "120" and "80" parsed add to 200, while
             * string concatenation would give "12080".
             */
            private String gift_log_gift_total_coin;
            private String gift_log_user_id;
            /**
             * May be null even when gift_log_user_id is set, so check it before calling its
             * getters.
             */
            private UserBean user;

            public UserBean getGet_user() {
                return get_user;
            }

            public String getGift_log_create_time() {
                return gift_log_create_time;
            }

            public String getGift_log_create_time_text() {
                return gift_log_create_time_text;
            }

            public String getGift_log_get_user_id() {
                return gift_log_get_user_id;
            }

            public String getGift_log_gift_logo() {
                return gift_log_gift_logo;
            }

            public String getGift_log_gift_name() {
                return gift_log_gift_name;
            }

            public String getGift_log_gift_total_coin() {
                return gift_log_gift_total_coin;
            }

            public String getGift_log_user_id() {
                return gift_log_user_id;
            }

            public UserBean getUser() {
                return user;
            }

            public void setGet_user(UserBean get_user) {
                this.get_user = get_user;
            }

            public void setGift_log_create_time(String gift_log_create_time) {
                this.gift_log_create_time = gift_log_create_time;
            }

            public void setGift_log_create_time_text(String gift_log_create_time_text) {
                this.gift_log_create_time_text = gift_log_create_time_text;
            }

            public void setGift_log_get_user_id(String gift_log_get_user_id) {
                this.gift_log_get_user_id = gift_log_get_user_id;
            }

            public void setGift_log_gift_logo(String gift_log_gift_logo) {
                this.gift_log_gift_logo = gift_log_gift_logo;
            }

            public void setGift_log_gift_name(String gift_log_gift_name) {
                this.gift_log_gift_name = gift_log_gift_name;
            }

            public void setGift_log_gift_total_coin(String gift_log_gift_total_coin) {
                this.gift_log_gift_total_coin = gift_log_gift_total_coin;
            }

            public void setGift_log_user_id(String gift_log_user_id) {
                this.gift_log_user_id = gift_log_user_id;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * A distinct type from HnRoomRankGuardModel's UserBean, though the fields match, so
             * values cannot move between them without copying field by field.
             */
            public static class UserBean {

                private String user_avatar;
                private String user_avatar_frame;
                /**
                 * Levels are strings, so ordering users by level needs parsing, since "10"
                 * compares below "9" as text.
                 */
                private String user_charm_level;
                private String user_id;
                private String user_nickname;
                /**
                 * The flag, level and source for nobility are stored separately and not checked
                 * against each other.
                 */
                private String user_nobility_flg;
                private String user_nobility_level;
                private String user_nobility_source;
                private String user_rank_show_flg;
                private String user_rich_level;
                /**
                 * Returned raw; no code in this class acts on it.
                 */
                private String user_written_off_flg;

                public String getUser_avatar() {
                    return user_avatar;
                }

                public String getUser_avatar_frame() {
                    return user_avatar_frame;
                }

                public String getUser_charm_level() {
                    return user_charm_level;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getUser_nickname() {
                    return user_nickname;
                }

                public String getUser_nobility_flg() {
                    return user_nobility_flg;
                }

                public String getUser_nobility_level() {
                    return user_nobility_level;
                }

                public String getUser_nobility_source() {
                    return user_nobility_source;
                }

                public String getUser_rank_show_flg() {
                    return user_rank_show_flg;
                }

                public String getUser_rich_level() {
                    return user_rich_level;
                }

                public String getUser_written_off_flg() {
                    return user_written_off_flg;
                }

                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
                }

                public void setUser_avatar_frame(String user_avatar_frame) {
                    this.user_avatar_frame = user_avatar_frame;
                }

                public void setUser_charm_level(String user_charm_level) {
                    this.user_charm_level = user_charm_level;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public void setUser_nickname(String user_nickname) {
                    this.user_nickname = user_nickname;
                }

                public void setUser_nobility_flg(String user_nobility_flg) {
                    this.user_nobility_flg = user_nobility_flg;
                }

                public void setUser_nobility_level(String user_nobility_level) {
                    this.user_nobility_level = user_nobility_level;
                }

                public void setUser_nobility_source(String user_nobility_source) {
                    this.user_nobility_source = user_nobility_source;
                }

                public void setUser_rank_show_flg(String user_rank_show_flg) {
                    this.user_rank_show_flg = user_rank_show_flg;
                }

                public void setUser_rich_level(String user_rich_level) {
                    this.user_rich_level = user_rich_level;
                }

                public void setUser_written_off_flg(String user_written_off_flg) {
                    this.user_written_off_flg = user_written_off_flg;
                }
            }
        }
    }
}
