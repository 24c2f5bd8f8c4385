/*
 * Holds a page of guild log rows in d.list. Every field is a read-only string except status, whose
 * setter lets a shown row take a new status in place without reloading the page.
 */
package com.seldarel.model;

import java.util.List;

/**
 * A page of a guild's join requests or exit records; status is "checking" until answered ("pass" / "not_pass").
 */
public class HnGuildJoinLogModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String log_id;
            private String user_id;
            private String user_avatar;
            private String user_nickname;
            private String user_gender;
            private String user_number;
            /**
             * status is stored as plain text; any value, known or not, is kept exactly as
             * received.
             */
            private String status;
            /**
             * The exit record time is a string left unformatted here, and it may be null when the
             * reply omits it.
             */
            private String exit_organization_log_create_time;

            public String getLog_id() {
                return log_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_number() {
                return user_number;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getExit_organization_log_create_time() {
                return exit_organization_log_create_time;
            }
        }
    }
}
