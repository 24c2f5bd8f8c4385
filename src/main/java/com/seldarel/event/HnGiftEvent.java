/*
 * Describes one gift with its id, name, coin amount, image and source, plus flags for backpack,
 * integral, draw, wall and double sending, and can be written to and rebuilt from an Android
 * Parcel. The three-, five-, twelve- and thirteen-argument constructors force isBackpack and
 * notSendMineFlg to false. The backpack constructor takes both as arguments and turns the draw and
 * wall flags off. writeToParcel and the Parcel constructor must handle the same values in the same
 * order, since a Parcel stores no field names.
 */
package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Gift selection event; it can be passed through a Parcel.
 */
public class HnGiftEvent implements Parcelable {
    /**
     * Defaults to true; apart from setCanDouble, only the twelve- and thirteen-argument
     * constructors, the backpack constructor and the Parcel constructor take it from input.
     */
    private boolean canDouble = true;
    private String giftId;
    private String giftName;
    private String giftCoin;
    private String giftImage;
    private String giftSource;
    private String giftScore;
    private boolean giftDrawFlg;
    private String giftBackpackId;
    /**
     * Both string counters start at "0" rather than null, and constructors that do not take them
     * keep these defaults; the Parcel constructor replaces them with whatever was written, null
     * included.
     */
    private String wallShowDay = "0";
    private String backGiftNum = "0";
    private String knapsack_category;
    private boolean isBackpack = false;
    private boolean isIntegral = false;
    private boolean giftWallFlg = false;
    private String giftType;
    private String gift_fans_group_level;
    /**
     * True by default and kept by the no-argument constructor, but the three-, five-, twelve- and
     * thirteen-argument constructors set it to false, so the same gift differs in this flag
     * depending on how it was built.
     */
    private boolean notSendMineFlg = true;
    public static final String ClearSelect = "clearSelect";

    /**
     * Required by Parcelable; createFromParcel defers to the Parcel constructor so the read order
     * lives in one place, and newArray just allocates an array of nulls.
     */
    public static final Creator<HnGiftEvent> CREATOR = new Creator<HnGiftEvent>() {
        @Override
        public HnGiftEvent createFromParcel(Parcel in) {
            return new HnGiftEvent(in);
        }

        @Override
        public HnGiftEvent[] newArray(int size) {
            return new HnGiftEvent[size];
        }
    };

    public String getGift_fans_group_level() {
        return gift_fans_group_level;
    }

    public void setGift_fans_group_level(String gift_fans_group_level) {
        this.gift_fans_group_level = gift_fans_group_level;
    }

    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }


    public boolean isIntegral() {
        return isIntegral;
    }

    /**
     * 是否大礼物（有动画资源）
     */
    public boolean isBigGift() {
        // A null or empty giftSource gives false, so a gift whose source is "" is not treated as
        // big.
        return !TextUtils.isEmpty(giftSource);
    }

    /**
     * 是不是 背包
     */
    public boolean isBackpack() {
        return isBackpack;
    }


    public void setBackpack(boolean backpack) {
        isBackpack = backpack;
    }


    public String getGiftScore() {
        return giftScore;
    }

    public void setGiftScore(String giftScore) {
        this.giftScore = giftScore;
    }

    public String getGiftBackpackId() {
        return giftBackpackId;
    }

    public void setGiftBackpackId(String giftBackpackId) {
        this.giftBackpackId = giftBackpackId;
    }

    public String getBackGiftNum() {
        return backGiftNum;
    }

    public void setBackGiftNum(String backGiftNum) {
        this.backGiftNum = backGiftNum;
    }

    public HnGiftEvent() {
        canDouble = true;
    }

    public boolean isGiftDrawFlg() {
        return giftDrawFlg;
    }

    public void setGiftDrawFlg(boolean giftDrawFlg) {
        this.giftDrawFlg = giftDrawFlg;
    }

    public String getWallShowDay() {
        return wallShowDay;
    }

    public void setWallShowDay(String wallShowDay) {
        this.wallShowDay = wallShowDay;
    }

    public boolean isGiftWallFlg() {
        return giftWallFlg;
    }

    public void setGiftWallFlg(boolean giftWallFlg) {
        this.giftWallFlg = giftWallFlg;
    }

    public boolean isNotSendMineFlg() {
        return notSendMineFlg;
    }

    public void setNotSendMineFlg(boolean notSendMineFlg) {
        this.notSendMineFlg = notSendMineFlg;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftCoin() {
        // The getter rewrites a null or empty value as "0" and stores it in the field, so after
        // the first call the object holds "0" and a later writeToParcel sends "0" instead of null.
        if (TextUtils.isEmpty(giftCoin))
            giftCoin = "0";
        return giftCoin;
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
    }

    public String getKnapsack_category() {
        return knapsack_category;
    }

    public void setKnapsack_category(String knapsack_category) {
        this.knapsack_category = knapsack_category;
    }

    public boolean isCanDouble() {
        return canDouble;
    }

    public void setCanDouble(boolean canDouble) {
        this.canDouble = canDouble;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public String getGiftSource() {
        return giftSource;
    }

    public void setGiftSource(String giftSource) {
        this.giftSource = giftSource;
    }

    public HnGiftEvent(String giftId, String giftCoin, String giftImage) {
        this.giftId = giftId;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        // This and the five-argument constructor leave giftScore and giftBackpackId null, so
        // canDouble stays true and wallShowDay and backGiftNum stay "0".
        isBackpack = false;
        notSendMineFlg = false;
    }

    public HnGiftEvent(String giftId, String giftName, String giftCoin, String giftImage, String giftSource) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        isBackpack = false;
        notSendMineFlg = false;
    }

    public HnGiftEvent(String giftId, String giftName, String giftCoin, String giftImage, String giftSource, String giftScore, boolean isIntegral, boolean giftDrawFlg, boolean giftWallFlg, String wallShowDay, String giftType, boolean canDouble) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        this.giftScore = giftScore;
        this.isIntegral = isIntegral;
        isBackpack = false;
        this.giftDrawFlg = giftDrawFlg;
        this.giftWallFlg = giftWallFlg;
        this.wallShowDay = wallShowDay;
        this.giftType = giftType;
        this.canDouble = canDouble;
        notSendMineFlg = false;
    }

    /**
     * Same as the twelve-argument constructor plus gift_fans_group_level, which the
     * twelve-argument one leaves null; neither sets giftBackpackId or knapsack_category.
     */
    public HnGiftEvent(String giftId, String giftName, String giftCoin, String giftImage, String giftSource, String giftScore, boolean isIntegral, boolean giftDrawFlg, boolean giftWallFlg, String wallShowDay, String giftType, boolean canDouble, String gift_fans_group_level) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        this.giftScore = giftScore;
        this.isIntegral = isIntegral;
        isBackpack = false;
        this.giftDrawFlg = giftDrawFlg;
        this.giftWallFlg = giftWallFlg;
        this.wallShowDay = wallShowDay;
        this.giftType = giftType;
        this.canDouble = canDouble;
        this.gift_fans_group_level = gift_fans_group_level;
        notSendMineFlg = false;
    }

    /**
     * 背包专用
     *
     * @param knapsack_category 类别
     */
    public HnGiftEvent(String giftId, String giftName, String giftCoin, String giftImage, String giftSource, String giftBackpackId, String backGiftNum, boolean isBackpack, boolean notSendMineFlg, String giftType, String knapsack_category, boolean canDouble) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftCoin = giftCoin;
        this.giftImage = giftImage;
        this.giftSource = giftSource;
        this.giftBackpackId = giftBackpackId;
        this.backGiftNum = backGiftNum;
        this.isBackpack = isBackpack;
        // Draw and wall flags are forced off, while giftScore and gift_fans_group_level stay null,
        // isIntegral stays false and wallShowDay stays "0".
        giftDrawFlg = false;
        giftWallFlg = false;
        this.notSendMineFlg = notSendMineFlg;
        this.giftType = giftType;
        this.knapsack_category = knapsack_category;
        this.canDouble = canDouble;
    }

    /**
     * Reads twelve strings and six bytes in exactly the order writeToParcel writes them;
     * inserting, removing or reordering a line on one side without the other shifts every later
     * value into the wrong field.
     */
    public HnGiftEvent(Parcel in) {
        giftId = in.readString();
        giftName = in.readString();
        giftCoin = in.readString();
        giftImage = in.readString();
        giftSource = in.readString();
        giftBackpackId = in.readString();
        backGiftNum = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isBackpack = in.readByte() != 0;
        isIntegral = in.readByte() != 0;
        giftScore = in.readString();
        giftDrawFlg = in.readByte() != 0;
        wallShowDay = in.readString();
        giftWallFlg = in.readByte() != 0;
        knapsack_category = in.readString();
        canDouble = in.readByte() != 0;
        giftType = in.readString();
        gift_fans_group_level = in.readString();
        notSendMineFlg = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns null for it, so unset string
        // fields come back as null after the round trip.
        dest.writeString(giftId);
        dest.writeString(giftName);
        dest.writeString(giftCoin);
        dest.writeString(giftImage);
        dest.writeString(giftSource);
        dest.writeString(giftBackpackId);
        dest.writeString(backGiftNum);
        dest.writeByte((byte) (isBackpack ? 1 : 0));
        dest.writeByte((byte) (isIntegral ? 1 : 0));
        dest.writeString(giftScore);
        dest.writeByte((byte) (giftDrawFlg ? 1 : 0));
        dest.writeString(wallShowDay);
        dest.writeByte((byte) (giftWallFlg ? 1 : 0));
        dest.writeString(knapsack_category);
        dest.writeByte((byte) (canDouble ? 1 : 0));
        dest.writeString(giftType);
        dest.writeString(gift_fans_group_level);
        // notSendMineFlg is written last and must stay the last value read in the Parcel
        // constructor.
        dest.writeByte((byte) (notSendMineFlg ? 1 : 0));
    }
}
