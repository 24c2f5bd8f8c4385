/*
 * Registers the verification-code and new-login activity classes with the ActivityTracker
 * singleton when registerActivities is called; the class holds no state.
 */
package loginconfig;

import com.bellenor.live.ui.login.activity.HnVerifyCodeActivity;
import com.bellenor.live.ui.newlogin.ui.NewLoginActivity;

import com.bellenor.live.foreground.ActivityTracker;

public final class LoginActivityRegistry {

    /**
     * 将登录相关 Activity 交给 ActivityTracker 处理。
     */
    public static final void registerActivities() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        tracker.registerActivity(HnVerifyCodeActivity.class);
        tracker.registerActivity(NewLoginActivity.class);
    }
}
