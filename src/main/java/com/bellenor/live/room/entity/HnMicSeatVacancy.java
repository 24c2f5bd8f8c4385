/*
 * Wraps one mic-seat record together with state kept per seat: a shown flag, a list of emoji ids
 * and a halo animator built on request. The seat number and voice flag are read and written
 * straight through to the wrapped seat object, so changes land in that shared instance.
 * initAnimator must run before startAnimation does anything, and getAnimator returns null until
 * then.
 */
package com.bellenor.live.room.entity;

import android.content.Context;

import com.opensource.svgaplayer.SVGAImageView;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.room.view.HnSpeakHaloAnimator;

import java.util.ArrayList;
import java.util.List;

public class HnMicSeatVacancy {
    private boolean isShow = false;
    private HnSpeakHaloAnimator mAnimator;
    private List<String> emojiEmojiIds = new ArrayList<>();
    private TtEnterRoomMessageModel.DBean.RoomSeatBean mUser;

    /**
     * Starts with an empty seat object so setSeatIndex and the seat getters work at once. The
     * other constructor and setSeat store whatever they receive, and a null there makes
     * getSeatIndex, getSeatState and setSeatIndex throw NullPointerException.
     */
    public HnMicSeatVacancy() {
        mUser = new TtEnterRoomMessageModel.DBean.RoomSeatBean();
    }

    public HnMicSeatVacancy(TtEnterRoomMessageModel.DBean.RoomSeatBean mUser) {
        this.mUser = mUser;
    }

    private void setSeatState(String state) {
        this.mUser.setRoom_seat_voice_flg(state);
    }

    public HnSpeakHaloAnimator getAnimator() {
        return mAnimator;
    }

    /**
     * Returns the field's own list, so entries a caller adds or removes change this seat's state.
     */
    public List<String> getEmojiEmojiIds() {
        return emojiEmojiIds;
    }

    public TtEnterRoomMessageModel.DBean.RoomSeatBean getSeat() {
        return mUser;
    }

    public String getSeatIndex() {
        return mUser.getRoom_seat_number();
    }

    public String getSeatState() {
        return mUser.getRoom_seat_voice_flg();
    }

    public void initAnimator(Context context, SVGAImageView svgaImageView) {
        this.mAnimator = new HnSpeakHaloAnimator(context, svgaImageView);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setSeat(TtEnterRoomMessageModel.DBean.RoomSeatBean user) {
        this.mUser = user;
    }

    public void setSeatIndex(String seatIndex) {
        this.mUser.setRoom_seat_number(seatIndex);
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void startAnimation() {
        HnSpeakHaloAnimator hnSpeakHaloAnimator = this.mAnimator;
        if (hnSpeakHaloAnimator != null) {
            hnSpeakHaloAnimator.startAnimation();
        }
    }
}
