/*
 * Login contract in Kotlin suspend style, where each Continuation method returns its result or the
 * coroutine suspension marker. The profile fetch yields a RedeemResult, activation yields an
 * InviteResult and guest login yields a login model, while persistGuest runs synchronously.
 */
package app.login2;

import android.app.Activity;

import com.seldarel.model.HnLoginModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LoginApi {
    Object getUserProfile(Continuation<? super RedeemResult> continuation);

    Object serverLogout(Continuation<? super Unit> continuation);

    Object guestLogin(Activity activity, boolean requestPlayInstall, Continuation<? super HnLoginModel> continuation);

    Object activateDevice(Activity activity, Continuation<? super InviteResult> continuation);

    void persistGuest(HnLoginModel model);
}
