/*
 * Models the end-of-live response, with the settlement in DBean, which is Parcelable so it can be
 * passed in a Bundle. DBean's Parcel constructor reads the duration as a long and then the three
 * totals as strings, in the same order writeToParcel writes them. Any new field must be added at
 * the same place in both methods.
 */
package com.bellenor.live.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldarel.model.BaseResponseModel;

/**
 * Response body of /room/live/end; d holds the host's settlement for the live that ended.
 */
public class HnLiveRoomEndModel extends BaseResponseModel {

    /**
     * Null when the response body has no d.
     */
    private HnLiveRoomEndModel.DBean d;

    public HnLiveRoomEndModel.DBean getD() {
        return d;
    }

    public void setD(HnLiveRoomEndModel.DBean d) {
        this.d = d;
    }

    /**
     * Parcelable because the settlement dialog takes it in its arguments.
     */
    public static class DBean implements Parcelable {
        /** Seconds the live lasted. */
        private long live_duration;
        /**
         * Kept as text, like the two counts after it, and parcelled as strings.
         */
        private String live_room_total_coin;
        private String live_room_total_enter_user_number;
        private String live_room_new_fans_number;

        public DBean() {
        }

        /**
         * Order: duration, coins, entered users, new fans, the same as writeToParcel.
         */
        protected DBean(Parcel in) {
            live_duration = in.readLong();
            live_room_total_coin = in.readString();
            live_room_total_enter_user_number = in.readString();
            live_room_new_fans_number = in.readString();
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

        @Override
        public int describeContents() {
            // Nothing such as a file descriptor is written, so 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The long goes first, so readLong must come first in the Parcel constructor or every
            // later string read shifts.
            dest.writeLong(live_duration);
            dest.writeString(live_room_total_coin);
            dest.writeString(live_room_total_enter_user_number);
            dest.writeString(live_room_new_fans_number);
        }

        public long getLive_duration() {
            return live_duration;
        }

        public void setLive_duration(long live_duration) {
            this.live_duration = live_duration;
        }

        public String getLive_room_total_coin() {
            return live_room_total_coin;
        }

        public void setLive_room_total_coin(String live_room_total_coin) {
            this.live_room_total_coin = live_room_total_coin;
        }

        public String getLive_room_total_enter_user_number() {
            return live_room_total_enter_user_number;
        }

        public void setLive_room_total_enter_user_number(String live_room_total_enter_user_number) {
            this.live_room_total_enter_user_number = live_room_total_enter_user_number;
        }

        public String getLive_room_new_fans_number() {
            return live_room_new_fans_number;
        }

        public void setLive_room_new_fans_number(String live_room_new_fans_number) {
            this.live_room_new_fans_number = live_room_new_fans_number;
        }
    }
}
