/*
 * Starts a reset backend, gives a new user 300 points and saves an opened session token in
 * ConfigPrefs, then opens the tasks page with the intent its own launch helper builds. After the
 * page has asked for the task index, the test taps exchange until the exchange dialog shows, waits
 * for its three rows and taps the first row's button. It checks that the server got star_num 1,
 * that the score fell to 200 and that the profile's user_star is 1. Last, it opens the explain
 * icon and checks the rule text in the child dialog that appears.
 */
package app.dialog2;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The point exchange dialog of the tasks page: the chosen row's stars are bought with points on the server; its explain icon shows the rule. */
@RunWith(RobolectricTestRunner.class)
public class PointExchangeDialogTest {
    @Test
    public void theFirstRowExchangesPointsForItsStars() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        Store.User me = backend.store().newUser();
        // 300 points here, less the first row's cost, must come to the 200 that the wait below
        // looks for; that row therefore costs 100 points.
        backend.store().changeScore(me, 300, "test");
        // Hawk and ConfigPrefs must be initialised before the token is stored and before any page
        // reads them.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString("TOKEN", backend.store().openSession(me));

        // A plain activity calls the launch helper, so the started intent is captured with
        // whatever extras the helper sets, and the tasks activity is then built from that exact
        // intent.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HnMineSignAndTaskActivity.launch(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        HnMineSignAndTaskActivity tasks = Robolectric.buildActivity(HnMineSignAndTaskActivity.class, intent).setup().get();
        // Waiting for the task index request lets the page load its data, including the exchange
        // rule checked at the end, before anything is tapped.
        idleUntil(() -> backend.received("/user/task/index") != null);
        // The tap is repeated inside the poll, so a tap made before the page is ready is simply
        // retried until the dialog is added.
        idleUntil(() -> {
            MallTests.click(tasks.findViewById(R.id.mFlExchange));
            return shown(tasks) != null;
        });
        DialogFragment dialog = shown(tasks);
        RecyclerView rows = dialog.requireDialog().findViewById(R.id.mRecycler);
        idleUntil(() -> rows.getChildCount() == 3);
        rows.getChildAt(0).findViewById(R.id.mTvClick).performClick();

        idleUntil(() -> backend.received("/ornament/ornament/scoreExchangeStars") != null);
        assertEquals("1", backend.received("/ornament/ornament/scoreExchangeStars").param("star_num"));
        // The score changes on the server's side asynchronously, so the test polls until it
        // reaches 300 − 100 = 200 before reading the star count.
        idleUntil(() -> me.score == 200);
        assertEquals("1", me.profile.get("user_star"));

        // The explain icon shows the exchange rule that the task page's answer carries.
        dialog.requireDialog().findViewById(R.id.mIvExplain).performClick();
        idleUntil(() -> explain(dialog) != null);
        TextView rule = explain(dialog).requireDialog().findViewById(R.id.mTvContent);
        assertEquals("积分可兑换星星", rule.getText().toString());
    }

    /**
     * The explain dialog is shown from the exchange dialog's child manager, so it is searched for
     * there; null means it is not shown yet.
     */
    private static DialogFragment explain(DialogFragment exchange) {
        for (Fragment f : exchange.getChildFragmentManager().getFragments()) {
            if (f instanceof ExchangeExplainDialog) return (DialogFragment) f;
        }
        return null;
    }

    /** The shown dialog, by its type: its show() removes it first, which clears the tag it is shown under. */
    private static DialogFragment shown(HnMineSignAndTaskActivity tasks) {
        // Takes the first PointExchangeDialog in the activity's manager; unlike the sheet lookup
        // in the other dialog test, it does not check isAdded.
        for (Fragment f : tasks.getSupportFragmentManager().getFragments()) {
            if (f instanceof PointExchangeDialog) return (DialogFragment) f;
        }
        return null;
    }
}
