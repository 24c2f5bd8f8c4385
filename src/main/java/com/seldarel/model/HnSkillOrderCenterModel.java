/*
 * Holds the data part of an order center response. d leads to one DBean whose list of ListBean
 * orders is never returned as null. Each ListBean carries user, skill, price and status values for
 * one order. It implements Parcelable, so it can be written to an Android Parcel and rebuilt from
 * one. writeToParcel and the Parcel constructor are a pair that must list the same fields, with
 * the same types, in the same order, and CREATOR lets the platform call that constructor.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HnSkillOrderCenterModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Null until set; reached through getList, which fills it when needed.
         */
        private List<ListBean> list;

        /**
         * Creates and stores an empty ArrayList when the list is null. Callers can then iterate or
         * add without a null check, and later calls see the same list.
         */
        public List<ListBean> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order. The no-argument constructor is for plain building, and the Parcel constructor
         * is used by CREATOR.
         */
        public static class ListBean implements Parcelable {
            private String wish_desc;
            /**
             * id, order_center_id and release_order_id are three separate Strings; no code here
             * relates them.
             */
            private String id;
            private String order_center_id;
            /**
             * A long, and callVoiceStatus an int; both read as 0 when never set, while the String
             * fields read as null.
             */
            private long countdown;
            private String release_order_id;
            private String accept_status;
            private String status;
            private String user_avatar;
            private int callVoiceStatus;
            private String user_nickname;
            private String user_gender;
            private String skill_name;
            private String accompany_type;
            private String skill_unit;
            private String order_coin;
            private String room_id;
            private String user_id;
            private String order_category;
            private String order_type;
            private String user_number;

            public ListBean() {
            }

            public String getWish_desc() {
                return wish_desc;
            }

            public void setWish_desc(String wish_desc) {
                this.wish_desc = wish_desc;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrder_center_id() {
                return order_center_id;
            }

            public void setOrder_center_id(String order_center_id) {
                this.order_center_id = order_center_id;
            }

            public long getCountdown() {
                return countdown;
            }

            public void setCountdown(long countdown) {
                this.countdown = countdown;
            }

            public String getRelease_order_id() {
                return release_order_id;
            }

            public void setRelease_order_id(String release_order_id) {
                this.release_order_id = release_order_id;
            }

            public String getAccept_status() {
                return accept_status;
            }

            public void setAccept_status(String accept_status) {
                this.accept_status = accept_status;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public int getCallVoiceStatus() {
                return callVoiceStatus;
            }

            public void setCallVoiceStatus(int callVoiceStatus) {
                this.callVoiceStatus = callVoiceStatus;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getSkill_name() {
                return skill_name;
            }

            public void setSkill_name(String skill_name) {
                this.skill_name = skill_name;
            }

            public String getAccompany_type() {
                return accompany_type;
            }

            public void setAccompany_type(String accompany_type) {
                this.accompany_type = accompany_type;
            }

            public String getSkill_unit() {
                return skill_unit;
            }

            public void setSkill_unit(String skill_unit) {
                this.skill_unit = skill_unit;
            }

            public String getOrder_coin() {
                return order_coin;
            }

            public void setOrder_coin(String order_coin) {
                this.order_coin = order_coin;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getOrder_category() {
                return order_category;
            }

            public void setOrder_category(String order_category) {
                this.order_category = order_category;
            }

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }


            @Override
            public int describeContents() {
                // 0 means the written data holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes fifteen Strings from id to accept_status, then countdown as a long, three
                // more Strings, and callVoiceStatus as an int last. A Parcel holds values by
                // position, so the reader must follow this exact list. If countdown were read as a
                // String, every later field would be read from the wrong place.
                dest.writeString(this.id);
                dest.writeString(this.wish_desc);
                dest.writeString(this.room_id);
                dest.writeString(this.release_order_id);
                dest.writeString(this.user_id);
                dest.writeString(this.user_number);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_avatar);
                dest.writeString(this.user_gender);
                dest.writeString(this.skill_name);
                dest.writeString(this.accompany_type);
                dest.writeString(this.skill_unit);
                dest.writeString(this.order_coin);
                dest.writeString(this.status);
                dest.writeString(this.accept_status);
                // countdown is the sixteenth value, written with writeLong to match readLong in
                // the constructor.
                dest.writeLong(this.countdown);
                dest.writeString(this.order_category);
                dest.writeString(this.order_center_id);
                dest.writeString(this.order_type);
                // The last value written. A new field must be added at the same position here and
                // in the constructor, or every read after it shifts.
                dest.writeInt(this.callVoiceStatus);
            }

            /**
             * Reads in the order writeToParcel writes. A String field that was null when written
             * comes back as null.
             */
            public ListBean(Parcel in) {
                this.id = in.readString();
                this.wish_desc = in.readString();
                this.room_id = in.readString();
                this.release_order_id = in.readString();
                this.user_id = in.readString();
                this.user_number = in.readString();
                this.user_nickname = in.readString();
                this.user_avatar = in.readString();
                this.user_gender = in.readString();
                this.skill_name = in.readString();
                this.accompany_type = in.readString();
                this.skill_unit = in.readString();
                this.order_coin = in.readString();
                this.status = in.readString();
                this.accept_status = in.readString();
                // Mirrors writeLong above; reading any other type here would misalign the fields
                // after it.
                this.countdown = in.readLong();
                this.order_category = in.readString();
                this.order_center_id = in.readString();
                this.order_type = in.readString();
                this.callVoiceStatus = in.readInt();
            }

            /**
             * Public static field with the name the platform looks up to rebuild ListBean objects
             * from a Parcel.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size.
                    return new ListBean[size];
                }
            };
        }
    }
}
