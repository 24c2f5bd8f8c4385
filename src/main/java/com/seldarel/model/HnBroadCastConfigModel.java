/*
 * Holds broadcast settings. d carries one DBean with coupon counts, a current and a unit price,
 * incr, limit and user_coin, all as Strings, plus an ArrayList of DescBean title and content
 * pairs. DescBean implements Android Parcelable. Its Parcel constructor reads title then content,
 * writeToParcel writes them in that same order, and CREATOR rebuilds instances through that
 * constructor. The outer classes are not Parcelable.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HnBroadCastConfigModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * Prices, counts and limits are Strings, so arithmetic needs parsing first.
         * Integer.parseInt or Double.parseDouble throws on null or non-numeric text.
         */
        private String broadcast_coupon;
        private String current_price;
        private String incr;
        private String limit;
        private String total_broadcast_coupon;
        private String unit_price;
        private String user_coin;
        /**
         * Declared as ArrayList rather than List, the type Android's Bundle and Intent methods
         * take for lists of Parcelable.
         */
        private ArrayList<DescBean> desc;

        public String getBroadcast_coupon() {
            return broadcast_coupon;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public ArrayList<DescBean> getDesc() {
            return desc;
        }

        public String getIncr() {
            return incr;
        }

        public String getLimit() {
            return limit;
        }

        public String getTotal_broadcast_coupon() {
            return total_broadcast_coupon;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setBroadcast_coupon(String broadcast_coupon) {
            this.broadcast_coupon = broadcast_coupon;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public void setDesc(ArrayList<DescBean> desc) {
            this.desc = desc;
        }

        public void setIncr(String incr) {
            this.incr = incr;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public void setTotal_broadcast_coupon(String total_broadcast_coupon) {
            this.total_broadcast_coupon = total_broadcast_coupon;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public static class DescBean implements Parcelable {
            private String title;
            private String content;

            /**
             * The only constructor, so there is no no-argument DescBean. Reads must follow the
             * write order in writeToParcel: title first, then content.
             */
            public DescBean(Parcel parcel) {
                this.title = parcel.readString();
                this.content = parcel.readString();
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // The order must match the Parcel constructor. Swapping these two writes would
                // swap title and content when read back.
                parcel.writeString(this.title);
                parcel.writeString(this.content);

            }

            /**
             * Parcelable requires this static field; Android uses it to create DescBean objects
             * and arrays when unparceling.
             */
            public static final Creator<DescBean> CREATOR = new Creator<DescBean>() {
                @Override
                public DescBean createFromParcel(Parcel parcel) {
                    return new DescBean(parcel);
                }

                @Override
                public DescBean[] newArray(int i) {
                    // Returns an array of the given size filled with nulls, as Parcelable array
                    // creation expects.
                    return new DescBean[i];
                }
            };
        }

    }
}
