/*
 * Helpers for the mall tests. signIn stores a session through BackendRun.session and also puts a
 * minimal profile in HnUserControl. Host is a BaseActivity that adds whatever fragment was handed
 * to host() into android.R.id.content. click sets ButterKnife's debounce flag again before each
 * click, and until waits on the main looper without moving its clock.
 */
package com.bellenor.live.ui.mall;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import backend.Store;

import butterknife.internal.DebouncingOnClickListener;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnLoginModel;
import com.teamgame.top.R;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the mall tests share: a signed-in user, a screen that shows one mall page, and waiting on the main looper. */
public final class MallTests {
    private MallTests() {
    }

    public static void signIn(Store s, Store.User me) {
        // Mall tests start the server themselves instead of calling BackendRun.backend, so Hawk is
        // set up here.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        BackendRun.session(s, me);
        // The user as the login leaves it in memory.
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setUser_id(me.id);
        info.setUser_nickname(me.nickname);
        // The Agora bean is set to an empty object, not left null, as BackendRun.signIn also does.
        info.setAgora(new HnLoginModel.DBean.AgoraBean());
        HnUserControl.getInstance().setUserInfo(info);
    }

    /** A mall page (the fragments that no screen of the tree opens) shown alone on a screen. */
    public static class Host extends BaseActivity {
        /**
         * Robolectric creates the activity itself and cannot be handed a fragment, so host() parks
         * it here first. Each call to host() overwrites it.
         */
        static Fragment page;

        @Override
        public int getContentViewId() {
            return R.layout.activity_hn_my_dress_up_new;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
            // commitNow adds the page during creation, so its views exist once setup returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }

        @Override
        public void getInitData() {
        }
    }

    public static Host host(Fragment page) {
        Host.page = page;
        return Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * Clicks a view that ButterKnife's @OnClick binds. Its debounce flag is one static that the click
     * clears and a post on the main looper sets again; a test that ends before that post runs leaves
     * it cleared for the tests after it (Robolectric drops the post), so it is set here first.
     */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The flag is set just before performClick, so the bound @OnClick is not dropped by the
        // debouncer.
        view.performClick();
    }

    public static void until(BooleanSupplier done) throws InterruptedException {
        // Uses idleUntil, so the clock stands still and no countdown or delay fires while waiting.
        BackendRun.idleUntil(done);
    }
}
