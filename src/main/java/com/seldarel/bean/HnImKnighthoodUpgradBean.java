/*
 * Carries a typed message whose DataBean describes a nobility level: a name, a show image, a
 * failure flag and a list of RuleBean entries, each with an image, a name and a subtitle. DataBean
 * and RuleBean implement Parcelable, so they can be written into and rebuilt from an Android
 * Parcel. DataBean writes its rule list with writeTypedList and reads it back through
 * RuleBean.CREATOR, so the two classes' parcel formats are nested. The outer envelope is not
 * Parcelable; only DataBean and RuleBean travel through a Parcel. PrivilegeListBean has no fields
 * or methods.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnImKnighthoodUpgradBean {

    private String type;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DataBean implements Parcelable{

        private String nobility_name;
        private String nobility_show_img;
        /**
         * Starts false and crosses the parcel as a single byte.
         */
        private boolean failure=false;
        /**
         * May be null; a null list written by writeTypedList is read back as null by
         * createTypedArrayList, so null survives the round trip.
         */
        private List<RuleBean> rule;

        public String getNobility_name() {
            return nobility_name;
        }

        public String getNobility_show_img() {
            return nobility_show_img;
        }

        public List<RuleBean> getRule() {
            return rule;
        }
        public boolean isFailure() {
            return failure;
        }

        public void setFailure(boolean failure) {
            this.failure = failure;
        }

        public void setNobility_name(String nobility_name) {
            this.nobility_name = nobility_name;
        }

        public void setNobility_show_img(String nobility_show_img) {
            this.nobility_show_img = nobility_show_img;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nobility_name, nobility_show_img, the failure byte and the rule list in that
         * order. The Parcel constructor must read them in exactly this order, or values shift into
         * the wrong fields. A new field has to be added at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nobility_name);
            dest.writeString(this.nobility_show_img);
            // The flag is stored as 1 for true and 0 for false; the reader treats any non-zero
            // byte as true.
            dest.writeByte(this.failure ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.rule);
        }

        public DataBean() {
        }

        /**
         * Rebuilds a DataBean from a parcel produced by writeToParcel, reading fields in the same
         * sequence it wrote them.
         */
        public DataBean(Parcel in) {
            this.nobility_name = in.readString();
            this.nobility_show_img = in.readString();
            this.failure = in.readByte() != 0;
            // Each element is rebuilt through RuleBean.CREATOR, so RuleBean's own write and read
            // orders must match as well.
            this.rule = in.createTypedArrayList(RuleBean.CREATOR);
        }

        /**
         * Used by the platform to create DataBean instances and arrays when unparcelling; the
         * field must stay public static and named CREATOR.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One entry of DataBean's rule list: three strings that are parcelled in a fixed order.
         */
        public static class RuleBean implements Parcelable {

            private String nobility_rule_show_img;
            private String nobility_rule_name;
            private String nobility_rule_subtitle;

            public String getNobility_rule_name() {
                return nobility_rule_name;
            }

            public String getNobility_rule_show_img() {
                return nobility_rule_show_img;
            }

            public String getNobility_rule_subtitle() {
                return nobility_rule_subtitle;
            }

            public void setNobility_rule_name(String nobility_rule_name) {
                this.nobility_rule_name = nobility_rule_name;
            }

            public void setNobility_rule_show_img(String nobility_rule_show_img) {
                this.nobility_rule_show_img = nobility_rule_show_img;
            }

            public void setNobility_rule_subtitle(String nobility_rule_subtitle) {
                this.nobility_rule_subtitle = nobility_rule_subtitle;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes image, name and subtitle in this order, which the Parcel constructor below
             * reads back in the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.nobility_rule_show_img);
                dest.writeString(this.nobility_rule_name);
                dest.writeString(this.nobility_rule_subtitle);
            }

            public RuleBean() {
            }

            public RuleBean(Parcel in) {
                this.nobility_rule_show_img = in.readString();
                this.nobility_rule_name = in.readString();
                this.nobility_rule_subtitle = in.readString();
            }

            /**
             * Referenced by DataBean's Parcel constructor to rebuild each list element.
             */
            public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel source) {
                    return new RuleBean(source);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    return new RuleBean[size];
                }
            };
        }
    }

    /** Row of the upgrade screen's privilege list; the screen keeps the list and reads no field. */
    public static class PrivilegeListBean {
    }
}
