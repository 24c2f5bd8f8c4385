package app.syvinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import adapter.TabPagerAdapter;
import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Call;
import backend.Store;

import com.hn.library.base.BaseActivity;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My dress-up page: the owned ornaments of a category, the worn one marked, and wearing another. */
@RunWith(RobolectricTestRunner.class)
public class SyviNexFragmentTest {

    /** The dress-up screen's pager with one page, set up as HnMySyviNexNewActivity sets it up. */
    public static class DressUpScreen extends BaseActivity {
        SyviNexFragment page;

        @Override
        public int getContentViewId() {
            return R.layout.activity_hn_my_dress_up_new;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
            page = SyviNexFragment.Companion.create();
            Bundle args = new Bundle();
            args.putString("type", "avatar_frame");
            page.setArguments(args);
            ViewPager pager = findViewById(R.id.viewPager);
            pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), Collections.singletonList(page),
                    Collections.singletonList(new HnTabCateBean("avatar_frame", "Frames", ""))));
        }

        @Override
        public void getInitData() {
        }
    }

    private BackendServer server;
    private Store.User me;

    @Before
    public void ownTwoFramesWearingTheFirst() {
        server = BackendServer.start();
        server.reset();
        Store s = server.store();
        me = s.newUser();
        frame(s, "1", "Gold frame");
        frame(s, "2", "Rose frame");
        frame(s, "3", "Not owned");
        s.owned.add(me.id + ">1");
        s.owned.add(me.id + ">2");
        me.profile.put("user_avatar_frame", "1");
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.saveUserInfo(me.id, "", s.openSession(me));
    }

    private static void frame(Store s, String id, String name) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("ornament_id", id);
        o.put("ornament_name", name);
        o.put("ornament_category", "avatar_frame");
        o.put("ornament_effective_day", "-1");
        o.put("expire_flg", "N");
        s.ornaments.put(id, o);
    }

    @Test
    public void listsTheOwnedFramesMarksTheWornOneAndWearsAnotherOnUse() throws Exception {
        DressUpScreen screen = Robolectric.buildActivity(DressUpScreen.class).setup().get();
        RecyclerView list = screen.page.getView().findViewById(R.id.recyclerview);
        await(() -> screen.page.getAdapter().getData().size() == 2 && list.getChildCount() >= 2);
        String inUse = screen.getString(R.string.mall_in_use);
        String use = screen.getString(R.string.mall_use);
        assertEquals("Gold frame", text(list, 0, R.id.tvName));
        assertEquals(inUse, text(list, 0, R.id.tvUsage));
        assertEquals(use, text(list, 1, R.id.tvUsage));

        list.getChildAt(1).findViewById(R.id.tvUsage).performClick();
        await(() -> inUse.equals(text(list, 1, R.id.tvUsage)));
        Call update = server.received("/user/profile/update");
        assertEquals("2", update.param("user_avatar_frame"));
        assertEquals("2", me.profile.get("user_avatar_frame"));
        assertEquals(use, text(list, 0, R.id.tvUsage));
    }

    private static String text(RecyclerView list, int row, int id) {
        View v = list.getChildAt(row);
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
