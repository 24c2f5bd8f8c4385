/*
 * Holds under d the single photo just added: its id, address and check flag, all text and
 * read-only.
 */
package com.seldarel.model;

/**
 * A photo added to the album, with its check flag.
 */
public class HnMinePhotoAddModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String user_image_id;
        private String user_image_url;
        /**
         * The flag is kept as raw text, and this class gives its values no meaning.
         */
        private String user_image_check_flg;

        public String getUser_image_id() {
            return user_image_id;
        }

        public String getUser_image_url() {
            return user_image_url;
        }

        public String getUser_image_check_flg() {
            return user_image_check_flg;
        }
    }
}
