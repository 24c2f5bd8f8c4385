/*
 * Holds a small result payload. DBean carries two score values and descriptive fields for a
 * special goods item. DBean implements Serializable so it can be written out on its own, while the
 * outer wrapper does not.
 */
package com.seldarel.model;

import java.io.Serializable;

public class HnSignAddModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean implements Serializable {

        private String user_score;
        /**
         * score is an int and user_score a String, so they default differently when unset: score
         * reads as 0 and user_score as null.
         */
        private int score;
        /**
         * A flag kept as text. Nothing checks that the name, image and category beside it are
         * filled when the flag is set.
         */
        private String special_goods_flg;
        private String special_goods_category;
        private String special_goods_name;
        private String special_goods_image;

        public int getScore() {
            return score;
        }

        public String getSpecial_goods_category() {
            return special_goods_category;
        }

        public String getSpecial_goods_flg() {
            return special_goods_flg;
        }

        public String getSpecial_goods_image() {
            return special_goods_image;
        }

        public String getSpecial_goods_name() {
            return special_goods_name;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setSpecial_goods_category(String special_goods_category) {
            this.special_goods_category = special_goods_category;
        }

        public void setSpecial_goods_flg(String special_goods_flg) {
            this.special_goods_flg = special_goods_flg;
        }

        public void setSpecial_goods_image(String special_goods_image) {
            this.special_goods_image = special_goods_image;
        }

        public void setSpecial_goods_name(String special_goods_name) {
            this.special_goods_name = special_goods_name;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }
    }
}
