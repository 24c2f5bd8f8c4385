/*
 * Models a room info response whose DBean carries a room id and a chat id and can be passed
 * through an Android Parcel. writeToParcel writes the two strings in one order, and the Parcel
 * constructor reads them back in that same order. CREATOR links the Parcel to that constructor.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnRoomBaseInfoModel extends BaseResponseModel {


    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Includes the inherited result field and uses d's own toString, so a null d prints as
     * "d=null".
     */
    @Override
    public String toString() {
        return "HnRoomBaseInfoModel{" +
                "d=" + d +
                ", result=" + result +
                '}';
    }

    /**
     * DBean has no no-argument constructor; the only way shown to create one is from a Parcel.
     */
    public static class DBean implements Parcelable {
        private String room_id;
        private String room_agora_chat_id;

        /**
         * Reads in the exact order writeToParcel writes: room_id first, then room_agora_chat_id.
         * Swapping either side would swap the two values.
         */
        public DBean(Parcel in) {
            room_id = in.readString();
            room_agora_chat_id = in.readString();
        }

        public String getRoom_agora_chat_id() {
            return room_agora_chat_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_agora_chat_id(String room_agora_chat_id) {
            this.room_agora_chat_id = room_agora_chat_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        @Override
        public String toString() {
            return "DBean{" +
                    "room_id='" + room_id + '\'' +
                    ", room_agora_chat_id='" + room_agora_chat_id + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that the contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(room_id);
            dest.writeString(room_agora_chat_id);
        }

        /**
         * The static CREATOR field is what Android looks up to rebuild a DBean from a Parcel;
         * newArray only allocates a typed array of nulls.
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
