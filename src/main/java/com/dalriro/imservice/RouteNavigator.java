/*
 * Opens three app screens through ARouter. Each method builds a Bundle with one extra and
 * navigates to a fixed path in the "app" group, and the shared instance is created lazily.
 */
package com.dalriro.imservice;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.seldarel.bean.HnImKnighthoodUpgradBean;
import com.seldarel.event.HnFirstRechargeEvent;

public class RouteNavigator {

    public static RouteNavigator instance;

    public static RouteNavigator getInstance() {
        // Created on the first call. The second null check inside the class lock stops two threads
        // from each creating an instance.
        if (instance == null) {
            synchronized (RouteNavigator.class) {
                if (instance == null) {
                    instance = new RouteNavigator();
                }
            }
        }
        return instance;
    }

    public void openFirstRechargeAward(HnFirstRechargeEvent.DataBean bean) {
        Bundle bundle = new Bundle();
        // The reward list goes under the key "bean", which the target activity must read. A null
        // bean throws NullPointerException.
        bundle.putParcelableArrayList("bean", bean.getReward_list());
        ARouter.getInstance().build("/main/HnFirstRechargeAwardActivity", "app").with(bundle).navigation();
    }

    public void openGetUserHead(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("headTitle", title);
        ARouter.getInstance().build("/main/HnGetUserHeadActivity", "app").with(bundle).navigation();
    }

    public void openKnighthoodUpgrade(HnImKnighthoodUpgradBean bean) {
        Bundle bundle = new Bundle();
        // Only bean.getData() is passed, under the key "msg".
        bundle.putParcelable("msg", bean.getData());
        ARouter.getInstance().build("/main/HnMineKnighthoodUpgradeActivity", "app").with(bundle).navigation();
    }
}
