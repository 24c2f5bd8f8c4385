/*
 * Holds the data part of a response about level upgrades, all inside one DBean reached through d.
 * That DBean holds an int of experience, a list of rules, a list of upgrade tasks and a list of
 * display items. RuleBean and UpgradeTaskListBean implement Parcelable, so they can be written to
 * an Android Parcel and rebuilt from one. Each writes its fields in a fixed order, and its Parcel
 * constructor reads them back in that same order. ListBean stays a plain holder.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnSkillLevelSuperData extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * An int, so when never set it reads as 0, not null, and a caller can't tell a real 0 from
         * an absent value.
         */
        private int upgrade_exp;
        private List<RuleBean> rule;
        private List<UpgradeTaskListBean> upgrade_task_list;
        private List<ListBean> list;

        public int getUpgrade_exp() {
            return upgrade_exp;
        }

        public void setUpgrade_exp(int upgrade_exp) {
            this.upgrade_exp = upgrade_exp;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        public List<UpgradeTaskListBean> getUpgrade_task_list() {
            return upgrade_task_list;
        }

        public void setUpgrade_task_list(List<UpgradeTaskListBean> upgrade_task_list) {
            this.upgrade_task_list = upgrade_task_list;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A rule with a title and text. The no-argument constructor is for normal building, and
         * the Parcel constructor is used by CREATOR.
         */
        public static class RuleBean  implements Parcelable {

            private String text;
            private String title;

            public RuleBean() {
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                // 0 means the written data holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes title before text, and the Parcel constructor reads in this same order.
                // Swapping either side alone would put the title into text and the text into
                // title.
                dest.writeString(this.title);
                dest.writeString(this.text);
            }

            public RuleBean(Parcel in) {
                this.title = in.readString();
                this.text = in.readString();
            }

            /**
             * Android looks up a public static field with this exact name to rebuild RuleBean
             * objects, and arrays of them, from a Parcel.
             */
            public static final Parcelable.Creator<RuleBean> CREATOR = new Parcelable.Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel source) {
                    return new RuleBean(source);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, for the caller to fill.
                    return new RuleBean[size];
                }
            };
        }

        /**
         * Upgrade task row with scores held as Strings. Its fields are declared below the Parcel
         * code, which does not matter: the read order is set by the constructor, not by field
         * order.
         */
        public static class UpgradeTaskListBean implements Parcelable {
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes four strings in the order name, my_score, level_score, desc. A Parcel
                // stores values by position, not by name, so the constructor must read them in
                // this identical order.
                dest.writeString(this.name);
                dest.writeString(this.my_score);
                dest.writeString(this.level_score);
                dest.writeString(this.desc);
            }

            public UpgradeTaskListBean(Parcel in) {
                this.name = in.readString();
                this.my_score = in.readString();
                this.level_score = in.readString();
                this.desc = in.readString();
            }

            public static final Parcelable.Creator<UpgradeTaskListBean> CREATOR = new Parcelable.Creator<UpgradeTaskListBean>() {
                @Override
                public UpgradeTaskListBean createFromParcel(Parcel source) {
                    return new UpgradeTaskListBean(source);
                }

                @Override
                public UpgradeTaskListBean[] newArray(int size) {
                    return new UpgradeTaskListBean[size];
                }
            };

            /**
             * Kept as a String like level_score. Comparing the two, for example "9" with "10",
             * needs parsing, because text order puts "9" after "10".
             */
            private String my_score;
            private String desc;
            private String level_score;
            private String name;

            public String getMy_score() {
                return my_score;
            }

            public void setMy_score(String my_score) {
                this.my_score = my_score;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getLevel_score() {
                return level_score;
            }

            public void setLevel_score(String level_score) {
                this.level_score = level_score;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Display item of icon, title and value. Unlike the two types above it is not Parcelable,
         * so it has no writeToParcel or CREATOR.
         */
        public static class ListBean {

            private String icon;
            private String title;
            private String value;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
