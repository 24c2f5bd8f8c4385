/*
 * Drives RechargeGiftSuccessPopupManager through the EventBus as the IM dispatch would, with a
 * Robolectric FragmentActivity registered as the current screen. post() sends the recharge count
 * and advances the main looper 250 ms, then shown() looks the popup up by its tag. One test checks
 * the second-tier text and the close button; the other checks that a count of 0 shows nothing and
 * that a second event inside the two-second window is dropped.
 */
package app.alteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bellenor.live.foreground.ActivityTracker;
import com.seldarel.event.EventBusBean;
import com.teamgame.top.R;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recharge gift success popup: the IM recharge event shows it on the top screen; its button closes it. */
@RunWith(RobolectricTestRunner.class)
public class RechargeGiftSuccessPopupTest {
    private FragmentActivity top;

    @Before
    public void setUp() {
        // The static last-show time is reset so a popup from an earlier test can't block this one
        // through the two-second window.
        RechargeGiftSuccessPopupManager.lastShowTime = 0L;
        // As HnApplication.onCreate: the manager listens on the event bus.
        RechargeGiftSuccessPopupManager.registerEventBus();
        top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As ForegroundCallbacks: the resumed screen is the current one.
        ActivityTracker.getShared().setCurrentActivity(top);
    }

    private DialogFragment shown() {
        // Null when no popup is added under this tag, including after it has been dismissed.
        return (DialogFragment) top.getSupportFragmentManager().findFragmentByTag("RechargeGiftSuccessDialog");
    }

    private void post(int times) {
        // As SpecialMessageDispatcher on a "recharge" IM message with user_recharge_times.
        EventBus.getDefault().post(new EventBusBean(times, "recharge_gift_success_dialog", null));
        // Advances the paused main looper's clock by 250 ms so delayed work runs, then runs
        // whatever is still due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondRechargeShowsItsTextAndTheCloseButtonDismisses() {
        post(2);
        DialogFragment dialog = shown();
        assertNotNull(dialog);
        TextView message = dialog.requireView().findViewById(R.id.tvMessage);
        assertEquals(top.getString(R.string.recharge_gift_success_second), message.getText().toString());

        dialog.requireView().findViewById(R.id.ivClose).performClick();
        // Runs the dismissal queued by the click before checking that the popup is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown());
    }

    @Test
    public void aCountOutsideTheTiersAndARepeatWithinTwoSecondsShowNothing() {
        // 0 is outside the tiers, so no popup appears.
        post(0);
        assertNull(shown());
        post(1);
        DialogFragment first = shown();
        assertNotNull(first);
        // dismissNow removes the dialog at once, so a later non-null shown() could only come from
        // the next event.
        first.dismissNow();
        // A second event 250 ms later is dropped by the 2 s window.
        post(3);
        assertNull(shown());
    }
}
