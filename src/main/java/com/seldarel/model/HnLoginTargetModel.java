/*
 * Holds a login target response: d carries a target_type string and target_info, which holds a
 * room_id and a list of rooms, each with cover, name and id. Every level implements Parcelable,
 * with a Parcel constructor and a CREATOR, so the objects can travel in Intents or Bundles. Within
 * TargetInfoBean and ListBean, the constructor reads fields in exactly the order writeToParcel
 * writes them. Changing one side means changing the other.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HnLoginTargetModel extends BaseResponseModel implements Parcelable {
    public HnLoginTargetModel(Parcel in) {
    }

    /**
     * Parcelable factory Android uses to rebuild this model and arrays of it from a Parcel.
     */
    public static final Creator<HnLoginTargetModel> CREATOR = new Creator<HnLoginTargetModel>() {
        @Override
        public HnLoginTargetModel createFromParcel(Parcel in) {
            return new HnLoginTargetModel(in);
        }

        @Override
        public HnLoginTargetModel[] newArray(int size) {
            return new HnLoginTargetModel[size];
        }
    };

    /**
     * Payload of the response; null until setD assigns it.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Holds the target type and its details; it has only a Parcel constructor, so code-built
     * instances come through CREATOR.
     */
    public static class DBean implements Parcelable {
        /**
         * Reads target_type, the same value writeToParcel writes, from the same position.
         */
        public DBean(Parcel in) {
            target_type = in.readString();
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

        /**
         * Detail block for the target; null until setTarget_info assigns it.
         */
        private TargetInfoBean target_info;
        private String target_type;

        public TargetInfoBean getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfoBean target_info) {
            this.target_info = target_info;
        }

        public String getTarget_type() {
            return target_type;
        }

        public void setTarget_type(String target_type) {
            this.target_type = target_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(target_type);
        }

        /**
         * Room details for the target: one room id plus a list of rooms.
         */
        public static class TargetInfoBean implements Parcelable {
            /**
             * Reads room_id and then the list through ListBean.CREATOR, mirroring writeToParcel; a
             * null list is written as a -1 length and comes back as null.
             */
            public TargetInfoBean(Parcel in) {
                room_id = in.readString();
                room_list = in.createTypedArrayList(ListBean.CREATOR);
            }

            public static final Creator<TargetInfoBean> CREATOR = new Creator<TargetInfoBean>() {
                @Override
                public TargetInfoBean createFromParcel(Parcel in) {
                    return new TargetInfoBean(in);
                }

                @Override
                public TargetInfoBean[] newArray(int size) {
                    return new TargetInfoBean[size];
                }
            };

            private String room_id;
            /**
             * Declared as ArrayList because createTypedArrayList returns that type, so the read
             * result can be stored directly.
             */
            private ArrayList<ListBean> room_list;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public ArrayList<ListBean> getRoom_list() {
                return room_list;
            }

            public void setRoom_list(ArrayList<ListBean> room_list) {
                this.room_list = room_list;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes room_id first and then the typed list; each ListBean is written through its
             * own writeToParcel.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(room_id);
                dest.writeTypedList(room_list);
            }

            /**
             * One room entry with cover, name and id, all strings.
             */
            public static class ListBean implements Parcelable {
                /**
                 * Reads cover, name and id in the order writeToParcel writes them; since all three
                 * are strings, a mismatch would swap values rather than fail.
                 */
                public ListBean(Parcel in) {
                    room_cover = in.readString();
                    room_name = in.readString();
                    room_id = in.readString();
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

                private String room_cover;
                private String room_name;
                private String room_id;

                public String getRoom_cover() {
                    return room_cover;
                }

                public void setRoom_cover(String room_cover) {
                    this.room_cover = room_cover;
                }

                public String getRoom_name() {
                    return room_name;
                }

                public void setRoom_name(String room_name) {
                    this.room_name = room_name;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Field order here is the contract for the Parcel constructor above.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(room_cover);
                    dest.writeString(room_name);
                    dest.writeString(room_id);
                }
            }
        }
    }
}
