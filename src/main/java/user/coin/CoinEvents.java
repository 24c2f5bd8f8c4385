/*
 * Posts a coin-update event on the default EventBus, carrying the current user's coin value read
 * from HnUserControl.
 */
package user.coin;

import com.hn.library.control.HnUserControl;
import com.seldarel.event.EventBusBean;

import org.greenrobot.eventbus.EventBus;

public final class CoinEvents {

    static {
        new CoinEvents();
    }

    public static final void postCoinUpdated() {
        EventBus.getDefault().post(new EventBusBean(0, "user_coin_updated", HnUserControl.getInstance().getCoin()));
    }
}
