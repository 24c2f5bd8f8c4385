/*
 * Models the end_live message as a plain bean whose data part, Dataean, and its recommended rooms
 * are Parcelable so they can travel in a Bundle. Each Parcel constructor reads its fields in
 * exactly the order writeToParcel writes them. For Dataean that is the room id, then the typed
 * list; for each recommended room it is the room id, then the user id. The outer type, msg and
 * data fields are not parcelled; only Dataean is.
 */
package com.bellenor.live.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The end_live room message as the audience gets it: a notice text and the rooms recommended
 * instead of the one that ended.
 */
public class HnEndLiveCommondModel {
    private String type;
    private String msg;
    private Dataean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Dataean getData() {
        return data;
    }

    public void setData(Dataean data) {
        this.data = data;
    }

    /**
     * Parcelable because the recommend dialog takes it in its arguments.
     */
    public static class Dataean implements Parcelable {
        private String room_id;
        /**
         * May be null, and writeTypedList with createTypedArrayList carries that null across the
         * parcel.
         */
        private ArrayList<RecommendRoomListBean> recommend_room_list;

        public Dataean() {
        }

        /**
         * The reads must mirror writeToParcel's order; a new field has to be added at the same
         * place in both.
         */
        protected Dataean(Parcel in) {
            room_id = in.readString();
            // Uses the nested CREATOR to rebuild each recommended room.
            recommend_room_list = in.createTypedArrayList(RecommendRoomListBean.CREATOR);
        }

        public static final Creator<Dataean> CREATOR = new Creator<Dataean>() {
            @Override
            public Dataean createFromParcel(Parcel in) {
                return new Dataean(in);
            }

            @Override
            public Dataean[] newArray(int size) {
                return new Dataean[size];
            }
        };

        @Override
        public int describeContents() {
            // Nothing such as a file descriptor is written, so 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(room_id);
            dest.writeTypedList(recommend_room_list);
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public ArrayList<RecommendRoomListBean> getRecommend_room_list() {
            return recommend_room_list;
        }

        public void setRecommend_room_list(ArrayList<RecommendRoomListBean> recommend_room_list) {
            this.recommend_room_list = recommend_room_list;
        }

        /**
         * One recommended room, written into its parent's parcel by writeTypedList.
         */
        public static class RecommendRoomListBean implements Parcelable {
            private String room_id;
            private String user_id;

            public RecommendRoomListBean() {
            }

            /**
             * Reads room_id then user_id, the order writeToParcel writes them.
             */
            protected RecommendRoomListBean(Parcel in) {
                room_id = in.readString();
                user_id = in.readString();
            }

            public static final Creator<RecommendRoomListBean> CREATOR = new Creator<RecommendRoomListBean>() {
                @Override
                public RecommendRoomListBean createFromParcel(Parcel in) {
                    return new RecommendRoomListBean(in);
                }

                @Override
                public RecommendRoomListBean[] newArray(int size) {
                    return new RecommendRoomListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(room_id);
                dest.writeString(user_id);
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
        }
    }
}
