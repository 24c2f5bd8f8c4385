/*
 * Robolectric tests of AlteRiaDialogHelper.fetchAndShow against the test BackendServer. The first
 * test signs a new user in and checks that the helper asks /index/alteRia. It then checks that a
 * RechargeGiftPromoDialog appears with a reward list that fills, and that its deposit button
 * starts RechargeMviActivity. The second test makes the request fail and checks that recharge
 * opens directly, while tryShowReward with null opens nothing.
 */
package app.alteria;

import static com.bellenor.live.ui.main.BackendRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.account.recharge.gift.RechargeGiftPromoDialog;
import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recharge gift promo, as the home banner "rechargeDialog" opens it: the server's rewards, and deposit opens recharge. */
@RunWith(RobolectricTestRunner.class)
public class AlteRiaDialogHelperTest {
    @Test
    public void theBannerShowsTheTiersRewardsAndDepositOpensRecharge() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        Store.User me = backend.store().newUser();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // The session token from the store makes the helper's request count as this user's.
        ConfigPrefs.putString("TOKEN", backend.store().openSession(me));
        ConfigPrefs.putString("recharge_gift_dialog_state", "");

        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlteRiaDialogHelper.fetchAndShow(home);
        // The dialog appears only after the server answers, so the test polls for it.
        waitFor(() -> promo(home) != null);
        assertNotNull(backend.received("/index/alteRia"));
        DialogFragment promo = promo(home);
        RecyclerView rewards = promo.requireView().findViewById(R.id.rvRewards);
        // The reward rows fill after the dialog is shown, so a second wait is needed.
        waitFor(() -> rewards.getAdapter() != null && rewards.getAdapter().getItemCount() > 0);

        promo.requireView().findViewById(R.id.btnDeposit).performClick();
        // peek leaves the intent in place for the get that follows.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RechargeMviActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedClickOpensRechargeOnceAndTheNextPassiveCallKeepsItsOwnRule() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString("TOKEN", "signed-out"); // the reward request fails

        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AlteRiaDialogHelper.fetchAndShow(home);
        // No promo is waited for: the failed request leads straight to the recharge start.
        assertEquals(RechargeMviActivity.class.getName(), BackendRun.next(home).getComponent().getClassName());

        // The main screen's own call with nothing to show opens nothing: only a click does.
        AlteRiaDialogHelper.tryShowReward(home, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The shown promo (found by its type: the helper's remove-then-show leaves it without its tag). */
    private static DialogFragment promo(AppCompatActivity home) {
        // Returns the first fragment of the promo's type, or null while none is added.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof RechargeGiftPromoDialog) return (DialogFragment) f;
        }
        return null;
    }
}
