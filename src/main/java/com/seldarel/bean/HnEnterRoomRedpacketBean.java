/*
 * Describes the red packet a user can claim on entering a room: an outer count of available
 * packets and a nested DataBean with the packet's sender, content, room, type, timing and state.
 * Both classes implement Parcelable so they can travel through an Android Parcel. The outer
 * writeToParcel nests DataBean through writeParcelable, and each class's Parcel constructor must
 * read values in exactly the order its writeToParcel wrote them. Negative counts are reset to zero
 * by the setter and the getter, and getRecpacketCount turns the count into short badge text.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HnEnterRoomRedpacketBean implements Parcelable {
    private DataBean data;
    /**
     * 当前用户进房是否有可领的红包
     */
    private int dataCount = 0;
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Clamps as well as reads: a negative count, which only the Parcel constructor can store since
     * the setter clamps, is reset to 0 in the field before it is returned.
     */
    public int getDataCount() {
        if (dataCount < 0) {
            dataCount = 0;
        }
        return dataCount;
    }

    /**
     * Negative input is stored as 0, so setDataCount(-2) leaves dataCount at 0.
     */
    public void setDataCount(int dataCount) {
        if (dataCount < 0) {
            dataCount = 0;
        }
        this.dataCount = dataCount;
    }

    /**
     * Builds badge text from the field directly: a negative count gives "0", a count above 10
     * gives "10+", and anything else gives its digits, so 0 gives "0", 10 gives "10" and 11 gives
     * "10+". It does not call getDataCount, so it never writes the clamp back.
     */
    public String getRecpacketCount() {
        if (dataCount < 0) {
            return "0";
        }
        else if (dataCount > 10) {
            return "10+";
        }
        return ""+dataCount;
    }

    /**
     * Parcelable in its own right so the outer class can nest it through writeParcelable and
     * readParcelable.
     */
    public static class DataBean implements Parcelable {
        private String t_id;
        private String user_id;
        private String user_nickname;
        private String user_avatar;
        private String content;
        private String room_id;
        private String get_type;
        private String redpacketType;
        private String redpacketMsg;
        private String list_count;
        private String create_time;
        /**
         * Starts as "0", as residueTime starts as 0, but the Parcel constructor overwrites both
         * with whatever was written, so a null duraiont_time survives a round trip as null.
         */
        private String duraiont_time = "0";
        private int residueTime = 0;
        private String state;

        public String getT_id() {
            return t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns "" rather than null for a missing name; the raw field itself may still be null,
         * and it is written to the Parcel as such.
         */
        public String getUser_nickname() {
            if (TextUtils.isEmpty(user_nickname)) {
                return "";
            }
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
        /**
         * Caps the name for display: a name over 6 chars keeps the first 5 plus "...", so
         * "abcdefgh" becomes "abcde...". A name of 6 or fewer is returned whole, and null or empty
         * returns "".
         */
        public String getUserNameMaxLength(){
            if (!TextUtils.isEmpty(user_nickname)) {
                if (user_nickname.length() > 6) {
                    return user_nickname.substring(0, 5) + "...";

                } else {
                    return user_nickname;
                }
            }
            return "";
        }



        public String getUser_avatar() {
            if (TextUtils.isEmpty(user_avatar)) {
                return "";
            }
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getContent() {
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getGet_type() {
            return get_type;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public String getRedpacketType() {
            return redpacketType;
        }

        public void setRedpacketType(String redpacketType) {
            this.redpacketType = redpacketType;
        }

        public String getRedpacketMsg() {
            return redpacketMsg;
        }

        public void setRedpacketMsg(String redpacketMsg) {
            this.redpacketMsg = redpacketMsg;
        }

        public String getList_count() {
            return list_count;
        }

        public void setList_count(String list_count) {
            this.list_count = list_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDuraiont_time() {
            return duraiont_time;
        }

        public void setDuraiont_time(String duraiont_time) {
            this.duraiont_time = duraiont_time;
        }

        public int getResidueTime() {
            return residueTime;
        }

        public void setResidueTime(int residueTime) {
            this.residueTime = residueTime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * 是否显示红包开启窗口
         */
        public boolean havaRedpacket() {
            // No packet when t_id is null, empty or "0"; any other id, such as "12", returns true.
            if (TextUtils.isEmpty(t_id) || "0".equals(t_id)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 14 values, 13 strings and residueTime as an int, in field order. Reordering any
         * line here without the same change in DataBean(Parcel) would shift every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.t_id);
            dest.writeString(this.user_id);
            dest.writeString(this.user_nickname);
            dest.writeString(this.user_avatar);
            dest.writeString(this.content);
            dest.writeString(this.room_id);
            dest.writeString(this.get_type);
            dest.writeString(this.redpacketType);
            dest.writeString(this.redpacketMsg);
            dest.writeString(this.list_count);
            dest.writeString(this.create_time);
            dest.writeString(this.duraiont_time);
            dest.writeInt(this.residueTime);
            dest.writeString(this.state);
        }

        public DataBean() {
        }

        /**
         * Reads in the same order writeToParcel writes; a mismatch would put, for example, user_id
         * into t_id.
         */
        public DataBean(Parcel in) {
            this.t_id = in.readString();
            this.user_id = in.readString();
            this.user_nickname = in.readString();
            this.user_avatar = in.readString();
            this.content = in.readString();
            this.room_id = in.readString();
            this.get_type = in.readString();
            this.redpacketType = in.readString();
            this.redpacketMsg = in.readString();
            this.list_count = in.readString();
            this.create_time = in.readString();
            this.duraiont_time = in.readString();
            this.residueTime = in.readInt();
            this.state = in.readString();
        }

        /**
         * Parcelable relies on this public static CREATOR field to rebuild DataBean instances and
         * arrays from a Parcel.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name and then the object, or a null marker when data is
        // null, so a null DataBean comes back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.dataCount);
    }

    public HnEnterRoomRedpacketBean() {
    }

    public HnEnterRoomRedpacketBean(Parcel in) {
        // DataBean's class loader is passed so readParcelable can resolve the class whose name was
        // written.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        // The int is read without clamping; getDataCount resets a negative value to 0 on its first
        // call.
        this.dataCount = in.readInt();
    }

    public static final Creator<HnEnterRoomRedpacketBean> CREATOR = new Creator<HnEnterRoomRedpacketBean>() {
        @Override
        public HnEnterRoomRedpacketBean createFromParcel(Parcel source) {
            return new HnEnterRoomRedpacketBean(source);
        }

        @Override
        public HnEnterRoomRedpacketBean[] newArray(int size) {
            return new HnEnterRoomRedpacketBean[size];
        }
    };
}
