/*
 * Holds a response whose d payload describes one reward entry through five plain String fields.
 * There is no logic; every accessor returns or stores its field directly.
 */
package com.seldarel.model;

/**
 * getD returns null until setD runs or the field is otherwise filled, so check it before reading
 * any reward field.
 */
public class HnHomeHaveRedpacketModel extends BaseResponseModel {

    /**
     * d : {"rand_reward_id":"随机宝箱id","rand_reward_name":"随机宝箱名称","rand_reward_cover":"随机宝箱图标","rand_reward_title":"随机宝箱标题","room_ids":"竞拍房间id"}
     */

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * None of the fields has an initializer, so any value never set reads as null.
     */
    public static class DBean {
        /**
         * rand_reward_id : 随机宝箱id
         * rand_reward_name : 随机宝箱名称
         * rand_reward_cover : 随机宝箱图标
         * rand_reward_title : 随机宝箱标题
         * room_ids : 竞拍房间id
         */

        private String rand_reward_id;
        private String rand_reward_name;
        private String rand_reward_cover;
        private String rand_reward_title;
        /**
         * Stored as a single String. This class neither splits nor validates it, so any breakdown
         * into several ids happens where it is read.
         */
        private String room_ids;

        public String getRand_reward_id() {
            return rand_reward_id;
        }

        public void setRand_reward_id(String rand_reward_id) {
            this.rand_reward_id = rand_reward_id;
        }

        public String getRand_reward_name() {
            return rand_reward_name;
        }

        public void setRand_reward_name(String rand_reward_name) {
            this.rand_reward_name = rand_reward_name;
        }

        public String getRand_reward_cover() {
            return rand_reward_cover;
        }

        public void setRand_reward_cover(String rand_reward_cover) {
            this.rand_reward_cover = rand_reward_cover;
        }

        public String getRand_reward_title() {
            return rand_reward_title;
        }

        public void setRand_reward_title(String rand_reward_title) {
            this.rand_reward_title = rand_reward_title;
        }

        public String getRoom_ids() {
            return room_ids;
        }

        public void setRoom_ids(String room_ids) {
            this.room_ids = room_ids;
        }
    }
}
