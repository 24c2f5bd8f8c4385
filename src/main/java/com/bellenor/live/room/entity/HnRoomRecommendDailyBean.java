/*
 * Moves a list of room entries across Android Parcels as three nested layers: the outer object
 * holds one DBean, the DBean holds a list of ListBean, and each ListBean carries five strings
 * (room id, name, cover, user nickname and gender). Writing runs top-down: the outer writeToParcel
 * hands d to writeParcelable, DBean writes its list with writeTypedList, and each ListBean writes
 * its strings. Reading mirrors this through each class's CREATOR and Parcel constructor, so each
 * constructor must read fields in the same order its writeToParcel writes them.
 */
package com.bellenor.live.room.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnRoomRecommendDailyBean  implements Parcelable {
    public HnRoomRecommendDailyBean(Parcel in) {
        // DBean's class loader is passed so readParcelable can find DBean's CREATOR; a null d
        // written by writeParcelable reads back as null.
        d = in.readParcelable(DBean.class.getClassLoader());
    }

    /**
     * Android uses this CREATOR to rebuild the object from a Parcel, and to size arrays when the
     * bean sits inside a Parcelable array.
     */
    public static final Creator<HnRoomRecommendDailyBean> CREATOR = new Creator<HnRoomRecommendDailyBean>() {
        @Override
        public HnRoomRecommendDailyBean createFromParcel(Parcel in) {
            return new HnRoomRecommendDailyBean(in);
        }

        @Override
        public HnRoomRecommendDailyBean[] newArray(int size) {
            return new HnRoomRecommendDailyBean[size];
        }
    };

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }



    private DBean d;



    public static class DBean implements Parcelable {
        public DBean(Parcel in) {
            // Pairs with writeTypedList in writeToParcel below; a null list written there comes
            // back as null here, not as an empty list.
            list = in.createTypedArrayList(ListBean.CREATOR);
        }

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }



        private List<ListBean> list;



        public static class ListBean implements Parcelable {
            public ListBean(Parcel in) {
                // Reads the five strings in the same order writeToParcel writes them; swapping any
                // two lines in only one of the two methods would put, for example, the room name
                // into room_id.
                room_id = in.readString();
                room_name = in.readString();
                room_cover = in.readString();
                user_nickname = in.readString();
                user_gender = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            private String room_id;
            private String room_name;
            private String room_cover;
            private String user_nickname;
            private String user_gender;

            /**
             * Zero means none of these objects carry file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order must stay room_id, room_name, room_cover, user_nickname, user_gender
                // to match the Parcel constructor above.
                dest.writeString(room_id);
                dest.writeString(room_name);
                dest.writeString(room_cover);
                dest.writeString(user_nickname);
                dest.writeString(user_gender);
            }
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each element is written through its own writeToParcel, with no per-item class name,
            // so reading needs ListBean.CREATOR.
            dest.writeTypedList(list);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes DBean's class name before its fields, which is why the reading side needs a class
        // loader.
        dest.writeParcelable(d, flags);
    }
}
