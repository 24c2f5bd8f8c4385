/*
 * Describes a mic seat waiting queue inside payload d: a TtRoomWaitNumBean count, a position
 * record with an index and a location text, and a list of UserListBean entries. Values arrive
 * through setters or a mapper and are only read back; no method orders or counts the list or
 * checks it against the count.
 */
package com.bellenor.live.room.model;

import com.seldarel.bean.TtRoomWaitNumBean;
import com.seldarel.model.BaseResponseModel;

import java.util.List;

public class HnRoomMicSeatWaitModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {


        private TtRoomWaitNumBean new_wait_count;
        private MyNewWaitIndexBean my_new_wait_index;
        private List<UserListBean> user_list;

        public MyNewWaitIndexBean getMy_new_wait_index() {
            return my_new_wait_index;
        }

        public TtRoomWaitNumBean getNew_wait_count() {
            return new_wait_count;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setMy_new_wait_index(MyNewWaitIndexBean my_new_wait_index) {
            this.my_new_wait_index = my_new_wait_index;
        }

        public void setNew_wait_count(TtRoomWaitNumBean new_wait_count) {
            this.new_wait_count = new_wait_count;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }



        /**
         * The sample below pairs index 0 with a location text saying the user is not in the queue,
         * so index 0 alone does not mean first in line; read location as well.
         */
        public static class MyNewWaitIndexBean {
            /**
             * index : 0
             * location : 未在排麦队列中
             */

            private int index;
            /**
             * index is an int, so a missing key leaves it at 0, the same value the sample pairs
             * with not being queued; location is the text that tells the two cases apart.
             */
            private String location;

            public int getIndex() {
                return index;
            }

            public String getLocation() {
                return location;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setLocation(String location) {
                this.location = location;
            }
        }

        public static class UserListBean {

            private String user_id;
            private String user_avatar;
            private String user_nickname;
            /**
             * Neither constructor sets team_select; it stays null until setTeam_select is called
             * or a mapper fills it.
             */
            private String team_select;

            public UserListBean(String user_id, String user_avatar, String user_nickname) {
                this.user_id = user_id;
                this.user_avatar = user_avatar;
                this.user_nickname = user_nickname;
            }

            public String getTeam_select() {
                return team_select;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setTeam_select(String team_select) {
                this.team_select = team_select;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            /**
             * Leaves every field null, giving a mapper or caller an empty entry to fill through
             * setters, while the three-argument form covers entries built in code.
             */
            public UserListBean() {
            }
        }


    }
}
