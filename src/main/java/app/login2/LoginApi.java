package app.login2;

import android.app.Activity;

import com.seldarel.model.HnLoginModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each Object-returning method follows the Kotlin suspend convention. The result arrives through
 * the continuation, or the method returns the suspended marker.
 */
public interface LoginApi {
    Object checkLogin(Continuation<? super RedeemResult> continuation);

    Object fetchSession(Continuation<? super Unit> continuation);

    Object login(Activity activity, boolean requestPlayInstall, Continuation<? super HnLoginModel> continuation);

    Object redeemInvite(Activity activity, Continuation<? super InviteResult> continuation);

    /**
     * Plain synchronous call, unlike the suspending methods above.
     */
    void saveModel(HnLoginModel model);
}
