/*
 * Holds the reward message as parsed, with getters only; type, msg, data and the list may each be
 * null. Each reward is Parcelable and the list is an ArrayList, so the rewards can be passed to
 * another screen through an Intent or a Bundle.
 */
package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** The IM message "get_first_recharge_reward": the rewards of the first recharge. */
public class HnFirstRechargeEvent {
    private String type;
    private String msg;
    private DataBean data;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<RewardBean> reward_list;

        public ArrayList<RewardBean> getReward_list() {
            return reward_list;
        }
    }

    public static class RewardBean implements Parcelable {
        private String name;
        private String icon;
        private String num;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getNum() {
            return num;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them. Changing one order without
         * the other mixes up the values.
         */
        protected RewardBean(Parcel in) {
            name = in.readString();
            icon = in.readString();
            num = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(icon);
            dest.writeString(num);
        }

        @Override
        public int describeContents() {
            // Returns 0 because a reward holds only strings and no file descriptors.
            return 0;
        }

        /**
         * Android finds this public static field by the name CREATOR to rebuild rewards, and
         * arrays of them, from a Parcel.
         */
        public static final Creator<RewardBean> CREATOR = new Creator<RewardBean>() {
            @Override
            public RewardBean createFromParcel(Parcel in) {
                return new RewardBean(in);
            }

            @Override
            public RewardBean[] newArray(int size) {
                return new RewardBean[size];
            }
        };
    }
}
