/*
 * Holds a list of ranked user rows and lets the whole tree travel through an Android Parcel.
 * HnRoomCamptionModel writes its single DBean with writeParcelable, DBean writes its RowBean list
 * with writeTypedList, and each RowBean writes six strings. The Parcel constructors read these
 * back in matching order, driven by each class's CREATOR. Each class reads its fields in exactly
 * the order it writes them, so a change to one side must be mirrored on the other.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnRoomCamptionModel extends BaseResponseModel implements Parcelable {

    /**
     * Only payload this class carries across a Parcel; it may be null, which writeParcelable
     * records and readParcelable returns as null.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Passing DBean's class loader lets readParcelable locate DBean.CREATOR when the parcel is
     * unmarshalled; this is the only constructor the class declares.
     */
    public HnRoomCamptionModel(Parcel in) {
        this.d = in.readParcelable(DBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.d, flags);
    }

    @Override
    public int describeContents() {
        // Zero because the tree holds only strings and lists, with no file descriptors.
        return 0;
    }

    /**
     * Wrapper that owns the row list; a null list is written as a null marker and comes back null
     * rather than empty, while an empty list comes back empty.
     */
    public static class DBean implements Parcelable {
        private List<RowBean> row;

        public List<RowBean> getRow() {
            return row;
        }

        public void setRow(List<RowBean> row) {
            this.row = row;
        }

        public DBean(Parcel in) {
            // Builds a fresh ArrayList through RowBean.CREATOR, so a DBean read from a parcel gets
            // its own list instead of the one that was written.
            this.row = in.createTypedArrayList(RowBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.row);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Factory used by readParcelable in HnRoomCamptionModel's constructor to rebuild a DBean;
         * newArray only allocates, leaving each slot null.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        /**
         * One ranked user entry whose six values, score and status included, are all kept as text;
         * nothing here parses or checks them.
         */
        public static class RowBean implements Parcelable {
            private String user_avatar;
            private String user_id;
            private String user_nickname;
            private String user_number;
            private String rank_score;
            private String naming_status;

            public String getNaming_status() {
                return naming_status;
            }

            public void setNaming_status(String naming_status) {
                this.naming_status = naming_status;
            }

            public String getRank_score() {
                return rank_score;
            }

            public void setRank_score(String rank_score) {
                this.rank_score = rank_score;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            /**
             * Reads user_id first, not the first declared field, because reads must follow the
             * write order below exactly; since all six are strings, swapping two reads would
             * silently move values into the wrong fields.
             */
            public RowBean(Parcel in) {
                this.user_id = in.readString();
                this.user_number = in.readString();
                this.user_nickname = in.readString();
                this.user_avatar = in.readString();
                this.rank_score = in.readString();
                this.naming_status = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Write order here defines the layout the constructor above consumes: user_id,
                // user_number, user_nickname, user_avatar, rank_score, naming_status.
                dest.writeString(this.user_id);
                dest.writeString(this.user_number);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_avatar);
                dest.writeString(this.rank_score);
                dest.writeString(this.naming_status);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Used by DBean through createTypedArrayList to rebuild each row from the parcel.
             */
            public static final Creator<RowBean> CREATOR = new Creator<RowBean>() {
                @Override
                public RowBean createFromParcel(Parcel source) {
                    return new RowBean(source);
                }

                @Override
                public RowBean[] newArray(int size) {
                    return new RowBean[size];
                }
            };
        }
    }

    /**
     * Entry point readParcelable and similar calls use to rebuild the top-level model;
     * createFromParcel delegates entirely to the Parcel constructor.
     */
    public static final Creator<HnRoomCamptionModel> CREATOR = new Creator<HnRoomCamptionModel>() {
        @Override
        public HnRoomCamptionModel createFromParcel(Parcel source) {
            return new HnRoomCamptionModel(source);
        }

        @Override
        public HnRoomCamptionModel[] newArray(int size) {
            return new HnRoomCamptionModel[size];
        }
    };
}
