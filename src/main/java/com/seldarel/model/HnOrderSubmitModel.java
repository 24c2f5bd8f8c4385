/*
 * Wraps an order-submit response whose DBean payload holds seven String fields. Only DBean is
 * Parcelable, so DBean, not the outer model, is what can go into a Bundle or Intent. writeToParcel
 * and the Parcel constructor handle the fields in the order order_id, order_status, money_to_coin,
 * diff_coin, money, user_coin, pay_order_id. A new field must be added at the same position in
 * both, or every later field will be read into the wrong slot.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @ClassName HnOrderSubmitModel
 */
public class HnOrderSubmitModel extends BaseResponseModel {

    /**
     * Null until set; getD() returns it as is.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Every field is a String, so a caller doing arithmetic with user_coin or diff_coin must parse
     * both and handle null.
     */
    public static class DBean implements Parcelable {
        private String order_id;
        private String order_status;
        private String money_to_coin;
        private String diff_coin;
        private String money;

        private String user_coin;
        private String pay_order_id;//充值订单 ID

        public String getDiff_coin() {
            return diff_coin;
        }

        public String getMoney() {
            return money;
        }

        public String getMoney_to_coin() {
            return money_to_coin;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getPay_order_id() {
            return pay_order_id;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public void setDiff_coin(String diff_coin) {
            this.diff_coin = diff_coin;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMoney_to_coin(String money_to_coin) {
            this.money_to_coin = money_to_coin;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setPay_order_id(String pay_order_id) {
            this.pay_order_id = pay_order_id;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        /**
         * Zero means the written data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the parcel layout, and the Parcel constructor below reads in the same
            // order.
            dest.writeString(this.order_id);
            dest.writeString(this.order_status);
            dest.writeString(this.money_to_coin);
            dest.writeString(this.diff_coin);
            dest.writeString(this.money);
            dest.writeString(this.user_coin);
            dest.writeString(this.pay_order_id);
        }

        /**
         * Needed next to the Parcel constructor, because declaring any constructor removes Java's
         * implicit no-argument one. It leaves every field null.
         */
        public DBean() {
        }

        /**
         * Reads seven strings in write order; a null written by writeString reads back as null.
         */
        public DBean(Parcel in) {
            this.order_id = in.readString();
            this.order_status = in.readString();
            this.money_to_coin = in.readString();
            this.diff_coin = in.readString();
            this.money = in.readString();
            this.user_coin = in.readString();
            this.pay_order_id = in.readString();
        }

        /**
         * Required by Android's Parcelable contract; newArray returns an array filled with nulls.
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
    }
}
