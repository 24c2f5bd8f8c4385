/*
 * Keeps one process-wide in-memory list of public chat messages, capped at the newest 180, which
 * callers read and replace through the shared instance.
 */
package com.bellenor.live.room.utils;

import com.bellenor.live.room.entity.HnRoomPublicChatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 ： 聊天消息内存维护
 */
public class HnRoomPublicChatUtils {
    private List<HnRoomPublicChatBean> mPublicData;

    private static HnRoomPublicChatUtils mPublicUtil;

    public static HnRoomPublicChatUtils getInstance() {
        if (mPublicUtil == null) {
            synchronized (HnRoomPublicChatUtils.class) {
                if (mPublicUtil == null) {
                    mPublicUtil = new HnRoomPublicChatUtils();
                }
            }
        }
        return mPublicUtil;
    }

    public void addPublicData(HnRoomPublicChatBean msgBean) {
        if (mPublicData == null) {
            mPublicData = new ArrayList<>();
        }
        mPublicData.add(msgBean);
        // Trims from the front, so the 181st add drops the oldest message and the size stays 180.
        if (mPublicData.size() > 180) {
            mPublicData.remove(0);
        }
    }

    public void clearPublicData() {
        if (mPublicData != null) {
            mPublicData.clear();
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later changes and can cause them.
     */
    public List<HnRoomPublicChatBean> getPublicData() {
        if (mPublicData == null) {
            mPublicData = new ArrayList<>();
        }
        return mPublicData;
    }

    /**
     * Refills the existing list in place, so lists already handed out by getPublicData see the new
     * content. A null argument clears the list and then throws.
     */
    public void setPublicData(List<HnRoomPublicChatBean> publicData) {
        if (mPublicData == null) {
            mPublicData = new ArrayList<>();
        }
        mPublicData.clear();
        mPublicData.addAll(publicData);
    }


}
