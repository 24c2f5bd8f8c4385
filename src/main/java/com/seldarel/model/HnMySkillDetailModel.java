/*
 * Holds one skill's detail data: a response wrapper carrying a DBean with skill and technician
 * strings, a list of SkillTagsBean tags and a list of SkillPriceListBean prices. Only the price
 * entries implement Parcelable; DBean and the tag beans are plain holders read and changed through
 * getters and setters. getTechnician_intro is the one getter that rewrites its value, turning null
 * or empty into an empty string, while every other getter returns the stored field unchanged.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Wrapper whose own state is the single DBean d, which is null until something assigns it.
 */
public class HnMySkillDetailModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Does not implement Parcelable; of its members, only the SkillPriceListBean entries do. Every
     * scalar is a string.
     */
    public static class DBean {

        private String skill_name;
        private String skill_subtitle;
        private String skill_single_unit;
        private String technician_intro;
        private String technician_screenshot;
        private String technician_cover;
        /**
         * Coin amount and voice duration are kept as strings, so callers parse them before any
         * arithmetic.
         */
        private String technician_coin;
        private String technician_service_info;
        private String technician_voice_intro;
        private String technician_voice_duration;
        private String technician_title;
        private String technician_update_status;
        /**
         * A flag stored as a string, so testing it means comparing string values.
         */
        private String technician_user_top_flg;
        /**
         * Both lists may be null, and the getters below return the stored lists themselves, not
         * copies.
         */
        private List<SkillTagsBean> skill_tags;
        private List<SkillPriceListBean> skill_price_list;

        public String getSkill_name() {
            return skill_name;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public String getSkill_subtitle() {
            return skill_subtitle;
        }

        public void setSkill_subtitle(String skill_subtitle) {
            this.skill_subtitle = skill_subtitle;
        }

        public String getSkill_single_unit() {
            return skill_single_unit;
        }

        public void setSkill_single_unit(String skill_single_unit) {
            this.skill_single_unit = skill_single_unit;
        }

        /**
         * TextUtils.isEmpty is true for null and for a zero-length string. So a null field comes
         * back as "", and "abc" comes back unchanged. A string of spaces is not empty and is
         * returned as is. Callers can use the result without a null check, which the other getters
         * do not allow.
         */
        public String getTechnician_intro() {
            if (TextUtils.isEmpty(technician_intro)) {
                return "";
            }
            return technician_intro;
        }

        public void setTechnician_intro(String technician_intro) {
            this.technician_intro = technician_intro;
        }

        public String getTechnician_screenshot() {
            return technician_screenshot;
        }

        public void setTechnician_screenshot(String technician_screenshot) {
            this.technician_screenshot = technician_screenshot;
        }

        public String getTechnician_cover() {
            return technician_cover;
        }

        public void setTechnician_cover(String technician_cover) {
            this.technician_cover = technician_cover;
        }

        public String getTechnician_coin() {
            return technician_coin;
        }

        public void setTechnician_coin(String technician_coin) {
            this.technician_coin = technician_coin;
        }

        public String getTechnician_service_info() {
            return technician_service_info;
        }

        public void setTechnician_service_info(String technician_service_info) {
            this.technician_service_info = technician_service_info;
        }

        public String getTechnician_voice_intro() {
            return technician_voice_intro;
        }

        public void setTechnician_voice_intro(String technician_voice_intro) {
            this.technician_voice_intro = technician_voice_intro;
        }

        public String getTechnician_voice_duration() {
            return technician_voice_duration;
        }

        public void setTechnician_voice_duration(String technician_voice_duration) {
            this.technician_voice_duration = technician_voice_duration;
        }

        public String getTechnician_title() {
            return technician_title;
        }

        public void setTechnician_title(String technician_title) {
            this.technician_title = technician_title;
        }

        public String getTechnician_update_status() {
            return technician_update_status;
        }

        public void setTechnician_update_status(String technician_update_status) {
            this.technician_update_status = technician_update_status;
        }

        public String getTechnician_user_top_flg() {
            return technician_user_top_flg;
        }

        public void setTechnician_user_top_flg(String technician_user_top_flg) {
            this.technician_user_top_flg = technician_user_top_flg;
        }

        public List<SkillTagsBean> getSkill_tags() {
            return skill_tags;
        }

        public void setSkill_tags(List<SkillTagsBean> skill_tags) {
            this.skill_tags = skill_tags;
        }

        public List<SkillPriceListBean> getSkill_price_list() {
            return skill_price_list;
        }

        public void setSkill_price_list(List<SkillPriceListBean> skill_price_list) {
            this.skill_price_list = skill_price_list;
        }

        /**
         * Tag entry whose select value is a string rather than a boolean, so checking it means
         * comparing string values. It is not Parcelable.
         */
        public static class SkillTagsBean {

            private String select;
            private String text;

            public String getSelect() {
                return select;
            }

            public void setSelect(String select) {
                this.select = select;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * The only Parcelable type in this file; its Parcel form is the single skill_price string.
         * It declares just the Parcel constructor, so new instances come from a Parcel, either
         * through CREATOR or by calling that constructor directly.
         */
        public static class SkillPriceListBean implements Parcelable {
            /**
             * Parcel uses this CREATOR to rebuild entries, for example through
             * createTypedArrayList. newArray(2) returns two null slots.
             */
            public static final Creator<SkillPriceListBean> CREATOR = new Creator<SkillPriceListBean>() {
                @Override
                public SkillPriceListBean createFromParcel(Parcel in) {
                    return new SkillPriceListBean(in);
                }

                @Override
                public SkillPriceListBean[] newArray(int size) {
                    return new SkillPriceListBean[size];
                }
            };
            private String skill_price;

            /**
             * Reads the one string writeToParcel writes; a null skill_price written out reads back
             * as null.
             */
            public SkillPriceListBean(Parcel in) {
                this.skill_price = in.readString();
            }

            public String getSkill_price() {
                return skill_price;
            }

            public void setSkill_price(String skill_price) {
                this.skill_price = skill_price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(skill_price);
            }
        }
    }
}
