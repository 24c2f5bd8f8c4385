/*
 * Supplies the two pages of the send-red-packet pager: each is a LyRedpackSendFragment for the
 * same room, differing only in the boolean passed to newInstance. Page titles come from the owning
 * activity's tabCates by position, and if that list is null or empty the base PagerAdapter title,
 * null, is used.
 */
package com.example.redpacketlibrary.activity;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.example.redpacketlibrary.fragment.LyRedpackSendFragment;
import com.seldarel.bean.HnTabCateBean;

/**
 * Description: 塞红包 Adapter
 */
public final class SendPagerAdapter extends FragmentPagerAdapter {
    public final String roomId;
    public final String roomNum;
    public final LyRedpacketSendActivity activity;

    public SendPagerAdapter(String roomId,
                            String roomNum,
                            LyRedpacketSendActivity activity,
                            FragmentManager manager) {
        super(manager);
        this.roomId = roomId;
        this.roomNum = roomNum;
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Position 0 gets false; every other position, in practice only 1, gets true.
        if (position == 0) {
            fragment = LyRedpackSendFragment.factory.newInstance(roomId, roomNum, false);
            // Throws if the factory returns null, so a page is never null.
            Intrinsics.checkNotNull(fragment);
        } else {
            fragment = LyRedpackSendFragment.factory.newInstance(roomId, roomNum, true);
            Intrinsics.checkNotNull(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two labels in tabCates; get(position) would throw if the list
        // held fewer entries than pages.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return LyRedpacketSendActivity.getTabCates(activity) == null || LyRedpacketSendActivity.getTabCates(activity).size() <= 0 ?
                super.getPageTitle(position) :
                ((HnTabCateBean) LyRedpacketSendActivity.getTabCates(activity).get(position)).getName();
    }
}
