/*
 * Describes one order, with its user, skill, price, timing and refund fields, and lets that order
 * data be passed through an Android Parcel. HnOrderDetailModel declares no parcel methods itself;
 * its single DBean implements Parcelable. DBean stores thirty-eight strings and one int,
 * order_count_down_duration. writeToParcel and the Parcel constructor move these values in one
 * fixed sequence that differs from the alphabetical declaration order. The two methods share no
 * code, so a field added to one must be added at the same position in the other.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnOrderDetailModel extends BaseResponseModel {

    /**
     * The single order payload; it is null until setD is called, and getD returns it without a
     * check.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * A full round trip works because all thirty-nine fields are written and read at matching
     * positions: writeToParcel, then CREATOR.createFromParcel on the same Parcel read from its
     * start, rebuilds every field. No getter normalizes null, so unset strings stay null on both
     * sides.
     */
    public static class DBean implements Parcelable{
        private String finish_count;
        private String order_accompany_type;
        private String order_appointment_time;
        private String order_cancel_desc;
        private String order_coin;
        private String order_count;
        /**
         * The only int field. It defaults to 0, can't be null, and is the only value moved with
         * writeInt and readInt, so reading it with readString, or the reverse, shifts every later
         * read.
         */
        private int order_count_down_duration;
        /**
         * Sits directly before the int duration in the parcel; the flag is written and read first,
         * then the duration.
         */
        private String order_count_down_flg;
        private String order_create_time;
        private String order_dot;
        private String order_finish_coin;
        private String order_finish_time;
        private String order_get_dot;
        private String order_id;
        private String order_number;
        private String order_phone;
        private String order_remark;
        private String order_single_coin;
        private String order_skill_unit;
        private String order_start_time;
        private String order_status;
        private String refund_category;
        private String refund_coin;
        private String refund_reason;
        private String refund_refuse_reason;
        private String refund_refuse_remark;
        private String refund_remark;
        private String refund_status;
        private String refund_update_time;
        private String skill_icon;
        private String skill_id;
        private String skill_name;
        private String skill_single_unit;
        private String technician_id;
        private String user_avatar;
        private String user_gender;
        private String user_id;
        private String user_nickname;
        private String user_number;

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit no-argument
         * constructor; it lets an empty instance be created and then filled through the setters.
         */
        public DBean() {

        }

        public String getFinish_count() {
            return finish_count;
        }

        public String getOrder_accompany_type() {
            return order_accompany_type;
        }

        public String getOrder_appointment_time() {
            return order_appointment_time;
        }

        public String getOrder_cancel_desc() {
            return order_cancel_desc;
        }

        public String getOrder_coin() {
            return order_coin;
        }

        public String getOrder_count() {
            return order_count;
        }

        public int getOrder_count_down_duration() {
            return order_count_down_duration;
        }

        public String getOrder_count_down_flg() {
            return order_count_down_flg;
        }

        public String getOrder_create_time() {
            return order_create_time;
        }

        public String getOrder_dot() {
            return order_dot;
        }

        public String getOrder_finish_coin() {
            return order_finish_coin;
        }

        public String getOrder_finish_time() {
            return order_finish_time;
        }

        public String getOrder_get_dot() {
            return order_get_dot;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getOrder_phone() {
            return order_phone;
        }

        public String getOrder_remark() {
            return order_remark;
        }

        public String getOrder_single_coin() {
            return order_single_coin;
        }

        public String getOrder_skill_unit() {
            return order_skill_unit;
        }

        public String getOrder_start_time() {
            return order_start_time;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getRefund_category() {
            return refund_category;
        }

        public String getRefund_coin() {
            return refund_coin;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getRefund_refuse_reason() {
            return refund_refuse_reason;
        }

        public String getRefund_refuse_remark() {
            return refund_refuse_remark;
        }

        public String getRefund_remark() {
            return refund_remark;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public String getRefund_update_time() {
            return refund_update_time;
        }

        public String getSkill_icon() {
            return skill_icon;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public String getSkill_name() {
            return skill_name;
        }

        public String getSkill_single_unit() {
            return skill_single_unit;
        }

        public String getTechnician_id() {
            return technician_id;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_number() {
            return user_number;
        }

        public void setFinish_count(String finish_count) {
            this.finish_count = finish_count;
        }

        public void setOrder_accompany_type(String order_accompany_type) {
            this.order_accompany_type = order_accompany_type;
        }

        public void setOrder_appointment_time(String order_appointment_time) {
            this.order_appointment_time = order_appointment_time;
        }

        public void setOrder_cancel_desc(String order_cancel_desc) {
            this.order_cancel_desc = order_cancel_desc;
        }

        public void setOrder_coin(String order_coin) {
            this.order_coin = order_coin;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public void setOrder_count_down_duration(int order_count_down_duration) {
            this.order_count_down_duration = order_count_down_duration;
        }

        public void setOrder_count_down_flg(String order_count_down_flg) {
            this.order_count_down_flg = order_count_down_flg;
        }

        public void setOrder_create_time(String order_create_time) {
            this.order_create_time = order_create_time;
        }

        public void setOrder_dot(String order_dot) {
            this.order_dot = order_dot;
        }

        public void setOrder_finish_coin(String order_finish_coin) {
            this.order_finish_coin = order_finish_coin;
        }

        public void setOrder_finish_time(String order_finish_time) {
            this.order_finish_time = order_finish_time;
        }

        public void setOrder_get_dot(String order_get_dot) {
            this.order_get_dot = order_get_dot;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public void setOrder_phone(String order_phone) {
            this.order_phone = order_phone;
        }

        public void setOrder_remark(String order_remark) {
            this.order_remark = order_remark;
        }

        public void setOrder_single_coin(String order_single_coin) {
            this.order_single_coin = order_single_coin;
        }

        public void setOrder_skill_unit(String order_skill_unit) {
            this.order_skill_unit = order_skill_unit;
        }

        public void setOrder_start_time(String order_start_time) {
            this.order_start_time = order_start_time;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setRefund_category(String refund_category) {
            this.refund_category = refund_category;
        }

        public void setRefund_coin(String refund_coin) {
            this.refund_coin = refund_coin;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        public void setRefund_refuse_reason(String refund_refuse_reason) {
            this.refund_refuse_reason = refund_refuse_reason;
        }

        public void setRefund_refuse_remark(String refund_refuse_remark) {
            this.refund_refuse_remark = refund_refuse_remark;
        }

        public void setRefund_remark(String refund_remark) {
            this.refund_remark = refund_remark;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public void setRefund_update_time(String refund_update_time) {
            this.refund_update_time = refund_update_time;
        }

        public void setSkill_icon(String skill_icon) {
            this.skill_icon = skill_icon;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

        public void setSkill_name(String skill_name) {
            this.skill_name = skill_name;
        }

        public void setSkill_single_unit(String skill_single_unit) {
            this.skill_single_unit = skill_single_unit;
        }

        public void setTechnician_id(String technician_id) {
            this.technician_id = technician_id;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        /**
         * Returns 0 because the parcel holds only strings and one int, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine order and user identity strings, then twenty-one skill, price, time, coin,
         * refund and flag strings, then the int duration. After that come five skill, contact and
         * type strings, then the start, finish and cancel strings. flags is ignored, and a null
         * string is written as null and reads back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_id);
            dest.writeString(order_number);
            dest.writeString(order_status);
            dest.writeString(user_id);
            dest.writeString(user_number);
            dest.writeString(technician_id);
            dest.writeString(user_nickname);
            dest.writeString(user_avatar);
            dest.writeString(user_gender);

            dest.writeString(skill_name);
            dest.writeString(skill_icon);
            dest.writeString(skill_single_unit);
            dest.writeString(order_single_coin);
            dest.writeString(order_count);
            dest.writeString(order_appointment_time);
            dest.writeString(order_create_time);
            dest.writeString(order_coin);
            dest.writeString(order_dot);
            dest.writeString(order_finish_coin);
            dest.writeString(order_get_dot);
            dest.writeString(finish_count);
            dest.writeString(refund_category);
            dest.writeString(refund_coin);
            dest.writeString(refund_reason);
            dest.writeString(refund_remark);
            dest.writeString(refund_status);
            dest.writeString(refund_refuse_reason);
            dest.writeString(refund_refuse_remark);
            dest.writeString(refund_update_time);
            // The flag and the duration stay next to each other here and in the constructor;
            // inserting a field between them on one side only would put the int read on a string's
            // position.
            dest.writeString(order_count_down_flg);
            dest.writeInt(order_count_down_duration);

            // skill_id is declared among the skill fields but is written here, after the int, so
            // its position follows this write order, not the declaration order.
            dest.writeString(skill_id);
            dest.writeString(order_phone);
            dest.writeString(order_remark);
            dest.writeString(order_accompany_type);
            dest.writeString(order_skill_unit);

            // The last three strings. A field appended after order_cancel_desc must also be read
            // last in the Parcel constructor.
            dest.writeString(order_start_time);
            dest.writeString(order_finish_time);
            dest.writeString(order_cancel_desc);
        }

        /**
         * Reads in the exact order writeToParcel writes: thirty strings, then the int, then eight
         * strings. Changing the order on one side only shifts every later read, so fields end up
         * with one another's values.
         */
        public DBean(Parcel in) {
            order_id = in.readString();
            order_number = in.readString();
            order_status = in.readString();
            user_id = in.readString();
            user_number = in.readString();
            technician_id = in.readString();
            user_nickname = in.readString();
            user_avatar = in.readString();
            user_gender = in.readString();
            skill_name = in.readString();
            skill_icon = in.readString();
            skill_single_unit = in.readString();
            order_single_coin = in.readString();
            order_count = in.readString();
            order_appointment_time = in.readString();
            order_create_time = in.readString();
            order_coin = in.readString();
            order_dot = in.readString();
            order_finish_coin = in.readString();
            order_get_dot = in.readString();
            finish_count = in.readString();
            refund_category = in.readString();
            refund_coin = in.readString();
            refund_reason = in.readString();
            refund_remark = in.readString();
            refund_status = in.readString();
            refund_refuse_reason = in.readString();
            refund_refuse_remark = in.readString();
            refund_update_time = in.readString();
            order_count_down_flg = in.readString();
            // Counterpart of writeInt; it is the thirty-first value read, after the thirty strings
            // from order_id to order_count_down_flg.
            order_count_down_duration = in.readInt();

            skill_id = in.readString();
            order_phone = in.readString();
            order_remark = in.readString();
            order_accompany_type = in.readString();
            order_skill_unit = in.readString();

            order_start_time = in.readString();
            order_finish_time = in.readString();
            order_cancel_desc = in.readString();

        }

        /**
         * Parcelable needs this: createFromParcel hands the Parcel to DBean(Parcel), and newArray
         * allocates an array of nulls of the requested size.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel in) {
                return new DBean(in);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };
    }
}
