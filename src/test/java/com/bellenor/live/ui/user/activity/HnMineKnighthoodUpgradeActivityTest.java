/*
 * Checks the knighthood upgrade notice that the IM route opens from an upgrade message. open()
 * builds a bean with the level "Duke" and a failure flag, routes it through RouteNavigator, checks
 * which screen the started intent names, and builds that activity from the intent. The success
 * case shows the new level and closes itself after a delay; the expired case shows the expiry
 * notice with its failure view visible.
 */
package com.bellenor.live.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.alibaba.android.arouter.launcher.ARouter;
import com.dalriro.imservice.RouteNavigator;
import com.seldarel.bean.HnImKnighthoodUpgradBean;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The knighthood upgrade notice, opened by the IM route with the upgrade message. */
@RunWith(RobolectricTestRunner.class)
public class HnMineKnighthoodUpgradeActivityTest {

    private HnMineKnighthoodUpgradeActivity open(boolean failure) {
        Application app = RuntimeEnvironment.getApplication();
        // ARouter is initialised with the application before routing, and the route starts the
        // screen from the application, so the intent is read from the application's shadow.
        ARouter.init(app);
        HnImKnighthoodUpgradBean.DataBean data = new HnImKnighthoodUpgradBean.DataBean();
        data.setNobility_name("Duke");
        data.setFailure(failure);
        HnImKnighthoodUpgradBean bean = new HnImKnighthoodUpgradBean();
        bean.setData(data);
        RouteNavigator.getInstance().openKnighthoodUpgrade(bean);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Fails here if the route resolved to some other screen, before any view is checked.
        assertEquals(HnMineKnighthoodUpgradeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(HnMineKnighthoodUpgradeActivity.class, started).setup().get();
    }

    @Test
    public void upgradeShowsTheNewLevelAndClosesItselfAfterThreeSeconds() {
        HnMineKnighthoodUpgradeActivity activity = open(false);
        assertEquals("Congratulations, you are now Duke", ((TextView) activity.findViewById(R.id.mTvTitle)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.mTvFailure).getVisibility());
        // The screen is still open right after creation, so the later finish comes from the delay
        // and not from setup.
        assertFalse(activity.isFinishing());
        // Moving the main looper's clock forward by 3000 ms runs the delayed close.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredLevelShowsTheExpiryNotice() {
        HnMineKnighthoodUpgradeActivity activity = open(true);
        assertEquals("Your Duke privileges have expired", ((TextView) activity.findViewById(R.id.mTvTitle)).getText().toString());
        // The failure view is visible only when the flag is set; in the success case it is GONE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mTvFailure).getVisibility());
    }
}
