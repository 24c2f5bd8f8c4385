/*
 * Carries a title, a question_url and a list of skill entries, each of which can travel between
 * Android components as a Parcelable. The Parcel path runs writeToParcel, then the Parcel
 * constructor reached through CREATOR, which must read the fields back in the identical order.
 * Reading the slogan also rewrites it: getSkill_slogan replaces "**" with a line break inside the
 * stored field. What later gets parcelled therefore depends on whether the getter ran first.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class HnSkillAllCateModel extends BaseResponseModel {

    /**
     * Null until setD runs.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Only ListBean is Parcelable. DBean itself, with its title and question_url, is not, so only
     * its list entries can go into a Parcel directly.
     */
    public static class DBean {

        private String question_url;
        private String title;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getQuestion_url() {
            return question_url;
        }

        public String getTitle() {
            return title;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setQuestion_url(String question_url) {
            this.question_url = question_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * All fifteen String fields are written to and read from a Parcel. A field added here must
         * be added to both writeToParcel and the Parcel constructor at the same position, or every
         * field after it shifts.
         */
        public static class ListBean implements Parcelable {

            private String skill_id;
            private String skill_name;
            private String skill_icon_v2;
            private String skill_icon_v3;
            private String skill_index_position;
            private String skill_text_color;
            private String skill_detail_img;
            private String skill_detail_bg_color;
            private String skill_text_detail;
            private String skill_tags;
            private String skill_slogan;
            private String skill_image_required_flg;
            private String certification_flg;
            private String skill_diagram;
            private String skill_intro;

            /**
             * Needed because declaring the Parcel constructor removes Java's implicit no-argument
             * constructor; it leaves every field null.
             */
            public ListBean() {
            }

            public String getCertification_flg() {
                return certification_flg;
            }

            public String getSkill_detail_bg_color() {
                return skill_detail_bg_color;
            }

            public String getSkill_detail_img() {
                return skill_detail_img;
            }

            public String getSkill_diagram() {
                return skill_diagram;
            }

            public String getSkill_icon_v2() {
                return skill_icon_v2;
            }

            public String getSkill_icon_v3() {
                return skill_icon_v3;
            }

            public String getSkill_id() {
                return skill_id;
            }

            public String getSkill_image_required_flg() {
                return skill_image_required_flg;
            }

            public String getSkill_index_position() {
                return skill_index_position;
            }

            public String getSkill_intro() {
                return skill_intro;
            }

            public String getSkill_name() {
                return skill_name;
            }

            /**
             * Converts the stored value in place. When it is non-empty and contains "**", each
             * non-overlapping "**" is replaced, left to right, with a newline, and the result is
             * written back to skill_slogan. So "Fast**Calm" becomes "Fast\nCalm", and "a***b"
             * becomes "a\n*b". Later calls find no "**" and return the stored text unchanged; null
             * and empty values come back as they are.
             */
            public String getSkill_slogan() {
                if (!TextUtils.isEmpty(skill_slogan) && skill_slogan.contains("**")) {
                    skill_slogan = skill_slogan.replace("**", "\n");
                }
                return skill_slogan;
            }

            public String getSkill_tags() {
                return skill_tags;
            }

            public String getSkill_text_color() {
                return skill_text_color;
            }

            public String getSkill_text_detail() {
                return skill_text_detail;
            }

            public void setCertification_flg(String certification_flg) {
                this.certification_flg = certification_flg;
            }

            public void setSkill_detail_bg_color(String skill_detail_bg_color) {
                this.skill_detail_bg_color = skill_detail_bg_color;
            }

            public void setSkill_detail_img(String skill_detail_img) {
                this.skill_detail_img = skill_detail_img;
            }

            public void setSkill_diagram(String skill_diagram) {
                this.skill_diagram = skill_diagram;
            }

            public void setSkill_icon_v2(String skill_icon_v2) {
                this.skill_icon_v2 = skill_icon_v2;
            }

            public void setSkill_icon_v3(String skill_icon_v3) {
                this.skill_icon_v3 = skill_icon_v3;
            }

            public void setSkill_id(String skill_id) {
                this.skill_id = skill_id;
            }

            public void setSkill_image_required_flg(String skill_image_required_flg) {
                this.skill_image_required_flg = skill_image_required_flg;
            }

            public void setSkill_index_position(String skill_index_position) {
                this.skill_index_position = skill_index_position;
            }

            public void setSkill_intro(String skill_intro) {
                this.skill_intro = skill_intro;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public void setSkill_slogan(String skill_slogan) {
                this.skill_slogan = skill_slogan;
            }

            public void setSkill_tags(String skill_tags) {
                this.skill_tags = skill_tags;
            }

            public void setSkill_text_color(String skill_text_color) {
                this.skill_text_color = skill_text_color;
            }

            public void setSkill_text_detail(String skill_text_detail) {
                this.skill_text_detail = skill_text_detail;
            }

            /**
             * Returns 0 because the entry holds only Strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes fields in a fixed order that the Parcel constructor mirrors. skill_slogan
             * goes fifth, not in declaration order. It is written from the field, so a slogan
             * already read through its getter is sent with newlines, while an unread one keeps its
             * "**" markers.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.skill_id);
                dest.writeString(this.skill_name);
                dest.writeString(this.skill_icon_v2);
                dest.writeString(this.skill_icon_v3);
                dest.writeString(this.skill_slogan);
                dest.writeString(this.skill_index_position);
                dest.writeString(this.skill_text_color);
                dest.writeString(this.skill_detail_img);
                dest.writeString(this.skill_detail_bg_color);
                dest.writeString(this.skill_text_detail);
                dest.writeString(this.skill_tags);
                dest.writeString(this.skill_image_required_flg);
                dest.writeString(this.certification_flg);
                dest.writeString(this.skill_diagram);
                dest.writeString(this.skill_intro);
            }

            /**
             * Reads the fifteen Strings back in the same sequence writeToParcel used. A Parcel
             * holds no field names, so reordering either side puts values into the wrong fields
             * rather than failing.
             */
            public ListBean(Parcel source) {
                this.skill_id = source.readString();
                this.skill_name = source.readString();
                this.skill_icon_v2 = source.readString();
                this.skill_icon_v3 = source.readString();
                this.skill_slogan = source.readString();
                this.skill_index_position = source.readString();
                this.skill_text_color = source.readString();
                this.skill_detail_img = source.readString();
                this.skill_detail_bg_color = source.readString();
                this.skill_text_detail = source.readString();
                this.skill_tags = source.readString();
                this.skill_image_required_flg = source.readString();
                this.certification_flg = source.readString();
                this.skill_diagram = source.readString();
                this.skill_intro = source.readString();
            }

            /**
             * Android uses this static field to rebuild entries. createFromParcel delegates to the
             * Parcel constructor, and newArray returns an array of the requested size with every
             * slot null.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
