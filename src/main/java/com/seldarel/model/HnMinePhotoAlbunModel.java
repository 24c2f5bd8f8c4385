/*
 * Holds the album under d as a list of photos, each with an id, address, check flag and select
 * mark. Only select has a setter, so it is the one field a screen changes after the rows exist.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The user's photo album; select is the screen's own pick state, not sent by the server.
 */
public class HnMinePhotoAlbunModel extends BaseResponseModel {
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
            private String user_image_id;
            private String user_image_url;
            private String user_image_check_flg;
            private boolean select;

            /**
             * Leaves every string null and select false, the state a row is in before any field is
             * filled.
             */
            public ListBean() {
            }

            /**
             * Builds a complete row in code with all four fields at once; for example ("7", url,
             * flag, false) gives an unselected photo.
             */
            public ListBean(String user_image_id, String user_image_url, String user_image_check_flg, boolean select) {
                this.user_image_id = user_image_id;
                this.user_image_url = user_image_url;
                this.user_image_check_flg = user_image_check_flg;
                this.select = select;
            }

            public String getUser_image_id() {
                return user_image_id;
            }

            public String getUser_image_url() {
                return user_image_url;
            }

            public String getUser_image_check_flg() {
                return user_image_check_flg;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
