/*
 * Counts waiting users in two groups, ordinary and boss, and formats each count as a short badge
 * string. It is Parcelable, writing and reading the two ints in the same order.
 */
package com.seldarel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TtRoomWaitNumBean implements Parcelable {
    private int ordinary = 0;//普通用户
    private int boss = 0;//老板

    public TtRoomWaitNumBean(){
    }

    public int getBoss() {
        return boss;
    }

    /**
     * Clamps the boss count for display: 0 or below gives "0", above 99 gives "99+", and anything
     * else gives its decimal digits. For example, -3 gives "0", 42 gives "42" and 150 gives "99+".
     */
    public String getBossWaitNum(){
        String num = "0";
        try{
            if (this.boss<=0){
                return "0";
            }else if (this.boss>99){
                return "99+";
            }else{
                num = this.boss+"";
            }
        }catch (Exception e){
        }
        return num;
    }

    /**
     * Applies the same 0 / 99+ clamping to the ordinary count, so 100 gives "99+" and 99 gives
     * "99".
     */
    public String getNormalWaitNum(){
        String num = "0";
        try{
            if (this.ordinary<=0){
                return "0";
            }else if (this.ordinary>99){
                return "99+";
            }else{
                num = this.ordinary+"";
            }
        }catch (Exception e){
        }
        return num;
    }

    public int getOrdinary() {
        return ordinary;
    }

    public void setBoss(int boss) {
        this.boss = boss;
    }

    public void setOrdinary(int ordinary) {
        this.ordinary = ordinary;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinary);
        dest.writeInt(boss);
    }
    /**
     * Reads ordinary before boss to mirror writeToParcel, and reversing the order on either side
     * swaps the two counts.
     */
    public TtRoomWaitNumBean(Parcel dest){
        this.ordinary = dest.readInt();
        this.boss = dest.readInt();
    }

    public static final Parcelable.Creator<TtRoomWaitNumBean> CREATOR = new Parcelable.Creator<TtRoomWaitNumBean>() {
        @Override
        public TtRoomWaitNumBean createFromParcel(Parcel source) {
            return new TtRoomWaitNumBean(source);
        }

        @Override
        public TtRoomWaitNumBean[] newArray(int size) {
            return new TtRoomWaitNumBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
}
