/*
 * Holds one gift message for the combo banner: ids of the gift, sender and receiver, display names
 * and pictures, the count, the base step, the animation and box flags, and the raw message entity.
 * The two create factories differ only in whether an intimacy relation is set. Both also store the
 * initial count as the base step, so each combo step equals the first message's count. The count
 * and base getters report 0 as 1, and getOtherNameLength shortens the receiver name for display.
 * Instances are mutable: GiftFrameLayout writes a raised total back through setGiftCuont.
 */
package com.bellenor.live.ui.gift.anim;

import android.text.TextUtils;

import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;

/**
 * 存放礼物信息的model
 */
public class GiftModel {

    private String giftId; // 礼物id
    private String sendUserId; //发礼物用户id
    private String otherId;//接收礼物用户ID
    /**
     * Total shown by the banner; raised as combos join.
     */
    private int giftCuont;//礼物数量
    /**
     * Amount added per step of the number animation.
     */
    private int giftBaseNum;//礼物基数
    private String sendUserName;//发送用户名
    private String otherName;//接收用户名
    private String sendUserPic;//发送用户头像
    private String giftPic;//礼物图片
    private String giftName;//礼物名称
    /**
     * Combos merge only when both models have this set.
     */
    private boolean haveAnim;//是否是动画礼物
    /**
     * A box gift on either side keeps combos from merging.
     */
    private boolean isBox = false; // 是否宝箱礼物
    private String intimacy_relation;//亲密度关系
    /**
     * The message the model was built from, kept as passed.
     */
    private HnRoomImGiftMsgEntity.DataBean entity; // 礼物信息

    public static GiftModel create(String giftId,
                                   String giftName,
                                   int giftCuont,
                                   String giftPic,
                                   String sendUserId,
                                   String sendUserName,
                                   String sendUserPic,
                                   String otherName,
                                   String otherId,
                                   HnRoomImGiftMsgEntity.DataBean entity,
                                   boolean haveAnim,
                                   boolean isBox,
                                   String intimacy_relation) {
        GiftModel model = new GiftModel();
        model.setGiftId(giftId);
        model.setGiftName(giftName);
        model.setGiftCuont(giftCuont);
        model.setGiftPic(giftPic);
        model.setSendUserId(sendUserId);
        model.setSendUserName(sendUserName);
        model.setOtherName(otherName);
        model.setSendUserPic(sendUserPic);
        model.setOtherId(otherId);
        // The base equals the starting count: a message for 10 gifts later steps the banner by 10.
        model.setGiftBaseNum(giftCuont);
        model.setEntity(entity);
        model.setHaveAnim(haveAnim);
        model.setBox(isBox);
        model.setIntimacy_relation(intimacy_relation);
        return model;
    }

    public static GiftModel create(String giftId,
                                   String giftName,
                                   int giftCuont,
                                   String giftPic,
                                   String sendUserId,
                                   String sendUserName,
                                   String sendUserPic,
                                   String otherName,
                                   String otherId,
                                   HnRoomImGiftMsgEntity.DataBean entity,
                                   boolean haveAnim,
                                   boolean isBox) {
        GiftModel model = new GiftModel();
        model.setGiftId(giftId);
        model.setGiftName(giftName);
        model.setGiftCuont(giftCuont);
        model.setGiftPic(giftPic);
        model.setSendUserId(sendUserId);
        model.setSendUserName(sendUserName);
        model.setOtherName(otherName);
        model.setSendUserPic(sendUserPic);
        model.setOtherId(otherId);
        model.setGiftBaseNum(giftCuont);
        model.setEntity(entity);
        model.setHaveAnim(haveAnim);
        model.setBox(isBox);
        // In this variant intimacy_relation is never set, so it stays null.
        return model;
    }

    public int getGiftBaseNum() {
        // A stored 0 is reported as 1, so the combo number always advances by at least one for a
        // zero base.
        if (giftBaseNum == 0) {
            return 1;
        } else {
            return giftBaseNum;
        }
    }

    public int getGiftCuont() {
        // A count of 0 is reported as 1, so a banner has at least one gift to show; other values,
        // negatives included, pass through unchanged.
        if (giftCuont == 0) {
            return 1;
        } else {
            return giftCuont;
        }
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getIntimacy_relation() {
        return intimacy_relation;
    }

    public String getOtherId() {
        return otherId;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public boolean isHaveAnim() {
        return haveAnim;
    }

    public void setBox(boolean box) {
        isBox = box;
    }

    public void setGiftBaseNum(int giftBaseNum) {
        this.giftBaseNum = giftBaseNum;
    }

    /**
     * GiftFrameLayout writes the raised combo total here.
     */
    public void setGiftCuont(int giftCuont) {
        this.giftCuont = giftCuont;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setHaveAnim(boolean haveAnim) {
        this.haveAnim = haveAnim;
    }


    public void setIntimacy_relation(String intimacy_relation) {
        this.intimacy_relation = intimacy_relation;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
    }

    public boolean isBox() {
        return isBox;
    }

    public void setEntity(HnRoomImGiftMsgEntity.DataBean entity) {
        this.entity = entity;
    }

    public HnRoomImGiftMsgEntity.DataBean getEntity() {
        return entity;
    }

    /**
     * Names longer than six characters keep their first six plus "...": "abcdefgh" becomes
     * "abcdef...". Null or empty names are returned as they are.
     */
    public String getOtherNameLength() {
        String otherNickname = otherName;
        if (!TextUtils.isEmpty(otherNickname) && otherNickname.length() > 6) {
            otherNickname = otherNickname.substring(0, 6) + "...";
        }
        return otherNickname;
    }
}
