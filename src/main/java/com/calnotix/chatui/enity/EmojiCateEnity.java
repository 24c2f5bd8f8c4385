/*
 * Response model for the sticker route: the payload sits in d, whose list holds one ListBean per
 * entry. The same ListBean type serves both kinds of list. It carries the category fields (id and
 * image) and the sticker fields (id, name, still and animated image) side by side, so a reader
 * uses the fields its request fills and finds null in the rest.
 */
package com.calnotix.chatui.enity;

import com.seldarel.model.BaseResponseModel;
import java.io.Serializable;
import java.util.List;

/** Sticker categories, or the stickers of one category (route /live/room/getExpression); cached with Hawk, so the beans are Serializable. */
public class EmojiCateEnity extends BaseResponseModel {
    /**
     * The payload object; it is null until set, so callers check it before reading the list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Java serialization requires every object reached from a DBean to be Serializable, which is
     * why ListBean implements the interface as well.
     */
    public static class DBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Every id and image field is a plain String, stored as given; nothing here parses or
         * checks it.
         */
        public static class ListBean implements Serializable {
            private String expression_category_id;
            private String expression_category_image;
            private String expression_id;
            private String expression_name;
            private String expression_image;
            private String expression_gif_image;

            public String getExpression_category_id() {
                return expression_category_id;
            }

            public void setExpression_category_id(String expression_category_id) {
                this.expression_category_id = expression_category_id;
            }

            public String getExpression_category_image() {
                return expression_category_image;
            }

            public void setExpression_category_image(String expression_category_image) {
                this.expression_category_image = expression_category_image;
            }

            public String getExpression_id() {
                return expression_id;
            }

            public void setExpression_id(String expression_id) {
                this.expression_id = expression_id;
            }

            public String getExpression_name() {
                return expression_name;
            }

            public void setExpression_name(String expression_name) {
                this.expression_name = expression_name;
            }

            public String getExpression_image() {
                return expression_image;
            }

            public void setExpression_image(String expression_image) {
                this.expression_image = expression_image;
            }

            public String getExpression_gif_image() {
                return expression_gif_image;
            }

            public void setExpression_gif_image(String expression_gif_image) {
                this.expression_gif_image = expression_gif_image;
            }

        }
    }
}
