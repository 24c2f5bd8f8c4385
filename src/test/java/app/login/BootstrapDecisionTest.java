/*
 * Exercises SessionManager's stored session and DefaultBootstrapDecider's decisions about it. Each
 * test saves a login model, may record an AuthReason, takes a snapshot and asks the decider what
 * the start should do. A null decision lets the start go on; GoLogin and AskRetry are the other
 * outcomes checked. setUp initialises ConfigPrefs because the saved token is read back from it.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.login.bootstrap.BootstrapAction;
import app.login.bootstrap.DefaultBootstrapDecider;
import app.login2.RedeemResult;
import app.util.ConfigPrefs;
import com.hn.library.base.AppContextHolder;
import com.seldarel.model.HnLoginModel;
import com.teamgame.top.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import session.AccountKind;
import session.AuthReason;
import session.SessionManager;
import session.SessionSnapshot;

/** The cold start's session check and profile decisions (SessionManager + DefaultBootstrapDecider). */
@RunWith(RobolectricTestRunner.class)
public class BootstrapDecisionTest {
    private final DefaultBootstrapDecider decider = DefaultBootstrapDecider.instance;

    @Before
    public void setUp() {
        ConfigPrefs.init(AppContextHolder.getContext());
    }

    /**
     * Sets only the user id and access token, the two fields these tests rely on.
     */
    private static HnLoginModel login(String uid, String token) {
        HnLoginModel model = new HnLoginModel();
        HnLoginModel.DBean d = new HnLoginModel.DBean();
        d.setUser_id(uid);
        d.setAccess_token(token);
        model.setD(d);
        return model;
    }

    @Test
    public void guestSessionGoesOnWithoutLogin_andTokenReachesRequests() {
        // A session saved without a phone is reported as a guest; the decider lets it go on, yet
        // isLoggedIn stays false.
        SessionManager.INSTANCE.saveSession(login("7", "tok-guest"));
        SessionSnapshot snap = SessionManager.INSTANCE.snapshot();
        assertTrue(snap.getHasCredentials());
        assertEquals(AccountKind.GUEST, snap.getAccountKind());
        assertNull(decider.resolveSnapshot(snap));
        // The saved token reaches ConfigPrefs under TOKEN, where requests read it.
        assertEquals("tok-guest", ConfigPrefs.getString("TOKEN", ""));
        assertFalse(SessionManager.INSTANCE.isLoggedIn());
    }

    @Test
    public void logoutRequiresLoginAtNextStart() {
        // Saving the login model with a phone gives a logged-in account.
        SessionManager.INSTANCE.saveLoginModel(login("8", "tok-user"), "5550100");
        assertTrue(SessionManager.INSTANCE.isLoggedIn());
        // Recording USER_LOGOUT drops the credentials, so the decider sends to login with that
        // reason and does not clear the task.
        SessionManager.INSTANCE.recordReason(AuthReason.USER_LOGOUT);
        SessionSnapshot snap = SessionManager.INSTANCE.snapshot();
        assertFalse(snap.getHasCredentials());
        BootstrapAction.GoLogin go = (BootstrapAction.GoLogin) decider.resolveSnapshot(snap);
        assertEquals(AuthReason.USER_LOGOUT, go.getReason());
        assertFalse(go.getClearTask());
    }

    @Test
    public void expiredToken_guestLogsInAgain_registeredGoesToLogin() {
        SessionManager.INSTANCE.saveSession(login("7", "tok-guest"));
        // TOKEN_EXPIRED also drops a guest's credentials, yet the decider returns null: a guest is
        // signed in again rather than sent to login.
        SessionManager.INSTANCE.recordReason(AuthReason.TOKEN_EXPIRED);
        SessionSnapshot guest = SessionManager.INSTANCE.snapshot();
        assertFalse(guest.getHasCredentials());
        assertNull(decider.resolveSnapshot(guest));
        RedeemResult expired = new RedeemResult.TokenInvalid(401, "expired");
        // A 401 TokenInvalid result is likewise passed over for a guest, but becomes GoLogin with
        // TOKEN_EXPIRED for a registered account.
        assertNull(decider.resolveResult(expired, AccountKind.GUEST));
        BootstrapAction.GoLogin go = (BootstrapAction.GoLogin) decider.resolveResult(expired, AccountKind.REGISTERED);
        assertEquals(AuthReason.TOKEN_EXPIRED, go.getReason());
    }

    @Test
    public void profileErrorAsksRetry_blankMessageFallsBack() {
        String fallback = AppContextHolder.getContext().getString(R.string.bootstrap_fetch_profile_failed);
        // A message that is only whitespace is replaced by the bootstrap_fetch_profile_failed
        // string, while a real message such as "down" is shown as it is.
        BootstrapAction.AskRetry blank = (BootstrapAction.AskRetry) decider.resolveResult(new RedeemResult.Error(500, " "), AccountKind.GUEST);
        assertEquals(fallback, blank.getMessage());
        BootstrapAction.AskRetry given = (BootstrapAction.AskRetry) decider.resolveResult(new RedeemResult.Error(500, "down"), AccountKind.GUEST);
        assertEquals("down", given.getMessage());
    }
}
