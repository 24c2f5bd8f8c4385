/*
 * Holds the response for one community tag: a payload d wrapping a single ListBean with the tag's
 * id, text, background, image and post count. ListBean implements Parcelable so that Android
 * components can pass it around. writeToParcel and the Parcel constructor must handle the five
 * fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnCommunityTagDetailModel extends BaseResponseModel {

    private DBean d;


    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }


    public static class DBean {


        /**
         * A single ListBean record, not a collection; null until set.
         */
        private ListBean list;


        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }


        public static class ListBean implements Parcelable {

            private String short_posts_tag_id;
            private String short_posts_tag_text;
            private String short_posts_tag_bg;
            private String short_posts_tag_img;
            /**
             * An int here, so a missing count reads as 0.
             */
            private int short_posts_num;

            public int getShort_posts_num() {
                return short_posts_num;
            }

            public void setShort_posts_num(int short_posts_num) {
                this.short_posts_num = short_posts_num;
            }

            public String getShort_posts_tag_bg() {
                return short_posts_tag_bg;
            }

            public void setShort_posts_tag_bg(String short_posts_tag_bg) {
                this.short_posts_tag_bg = short_posts_tag_bg;
            }

            public String getShort_posts_tag_id() {
                return short_posts_tag_id;
            }

            public void setShort_posts_tag_id(String short_posts_tag_id) {
                this.short_posts_tag_id = short_posts_tag_id;
            }

            public String getShort_posts_tag_img() {
                return short_posts_tag_img;
            }

            public void setShort_posts_tag_img(String short_posts_tag_img) {
                this.short_posts_tag_img = short_posts_tag_img;
            }

            public String getShort_posts_tag_text() {
                return short_posts_tag_text;
            }

            public void setShort_posts_tag_text(String short_posts_tag_text) {
                this.short_posts_tag_text = short_posts_tag_text;
            }

            @Override
            public int describeContents() {
                // 0 tells Android the parcel carries no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.short_posts_tag_id);
                dest.writeString(this.short_posts_tag_text);
                dest.writeString(this.short_posts_tag_bg);
                dest.writeString(this.short_posts_tag_img);
                dest.writeInt(this.short_posts_num);
            }

            /**
             * Builds an empty record with all strings null and the count 0.
             */
            public ListBean() {
            }

            /**
             * Reads the fields in the order writeToParcel wrote them: id, text, background, image,
             * then count.
             */
            public ListBean(Parcel in) {
                this.short_posts_tag_id = in.readString();
                this.short_posts_tag_text = in.readString();
                this.short_posts_tag_bg = in.readString();
                this.short_posts_tag_img = in.readString();
                this.short_posts_num = in.readInt();
            }

            /**
             * Android looks up this public static field by the name CREATOR to recreate ListBean
             * objects from a parcel, so renaming it breaks unparcelling.
             */
            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new ListBean[size];
                }
            };
        }
    }

}
