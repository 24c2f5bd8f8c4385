package com.bellenor.live.ui.gift;

import static com.bellenor.live.ui.main.P05Run.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.room.dialog.mic.HnRoomMicEmojiDialog;
import com.hn.library.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

/** The seat emoticon panel of a room: a nobility emoticon stays locked until the user's nobility reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SeatEmoticonTest {

    public static class RoomScreen extends BaseActivity {
        @Override
        public int getContentViewId() {
            return R.layout.comm_dialog;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
        }

        @Override
        public void getInitData() {
        }
    }

    private BackendServer server;
    private Store store;

    @Before
    public void setUp() {
        server = BackendServer.start();
        server.reset();
        store = server.store();
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        Hawk.init(app).build();
        Hawk.deleteAll();
    }

    /** Opens the panel for the user and returns the knight emoticon's cell once the first page shows. */
    private View crownCell(Store.User user) throws InterruptedException {
        ConfigPrefs.saveUserInfo(user.id, "", store.openSession(user));
        RoomScreen screen = Robolectric.buildActivity(RoomScreen.class).setup().get();
        HnRoomMicEmojiDialog dialog = HnRoomMicEmojiDialog.newInstance("7");
        dialog.show(screen.getSupportFragmentManager(), "micEmoji");
        idleUntil(() -> dialog.mViewPager != null && dialog.mViewPager.getChildCount() > 0);
        RecyclerView page = (RecyclerView) dialog.mViewPager.getChildAt(0);
        start.Screens.layOut(page);
        assertEquals(3, page.getAdapter().getItemCount());
        return page.getChildAt(2);
    }

    @Test
    public void aKnightEmoticonIsLockedForAUserWithoutNobilityAndATapSendsNothing() throws InterruptedException {
        View crown = crownCell(store.newUser());

        assertEquals(View.VISIBLE, crown.findViewById(R.id.mIvSuo).getVisibility());
        crown.findViewById(R.id.mLlClick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.received("/live/room/sendSeatEmoticon"));
    }

    @Test
    public void spendingUpToTheKnightsWealthUnlocksIt() throws InterruptedException {
        Store.User rich = store.newUser();
        store.changeCoin(rich, 10_000, "recharge");
        store.changeCoin(rich, -10_000, "gift");

        View crown = crownCell(rich);

        assertEquals(View.GONE, crown.findViewById(R.id.mIvSuo).getVisibility());
    }
}
