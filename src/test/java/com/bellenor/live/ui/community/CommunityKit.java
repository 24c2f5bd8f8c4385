package com.bellenor.live.ui.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.HnApplication;
import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.ui.community.dialog.CommunityPopDialog;
import com.bellenor.live.ui.main.BackendRun;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnCommunityListModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

/** Test helper of the community tests: the app as it runs after the privacy agreement, a signed-in user, posts, waits. */
public final class CommunityKit {
    private CommunityKit() {
    }

    /** A bare screen of the app's base class showing one page, for a page that no screen in the build opens. */
    public static class Host extends BaseActivity {
        @Override
        public int getContentViewId() {
            return 0;
        }

        @Override
        public void onCreateNew(Bundle savedInstanceState) {
        }

        @Override
        public void getInitData() {
        }

        public void show(Fragment page) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        }
    }

    /** The backend stand-in, emptied; the storage HnApplication builds once the user has agreed; bound clicks work. */
    public static BackendServer agreedApp() {
        BackendServer server = BackendServer.start();
        server.reset();
        com.bellenor.live.ui.main.BackendRun.enableBoundClicks();
        HnApplication app = (HnApplication) RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        ConfigPrefs.putBoolean("first_agree_urle", true);
        app.initHawkAndRouter();
        return server;
    }

    /** Signs this user in, as the app stores a session. */
    public static Store.User signIn(BackendServer server, Store.User u) {
        return BackendRun.session(server.store(), u);
    }

    /** A word post in the backend's store. */
    public static Map<String, Object> post(Store s, String id, Store.User author, String text, String tags) {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("id", id);
        post.put("author", author.id);
        post.put("content", text);
        post.put("type", "word");
        post.put("images", "");
        post.put("tags", tags);
        post.put("time", id);
        post.put("likes", new LinkedHashSet<String>());
        s.posts.put(id, post);
        return post;
    }

    /** A comment (or, with replyTo, a reply) of this user on a post, as the backend keeps it. */
    public static String comment(Store s, String postId, Store.User who, String text, String replyTo) {
        Map<String, Object> c = new LinkedHashMap<>();
        String id = s.nextId();
        c.put("comment_id", id);
        c.put("posts_id", postId);
        c.put("user_id", who.id);
        c.put("content", text);
        c.put("reply_to", replyTo);
        c.put("at_user_id", "");
        c.put("time", "100");
        c.put("likes", new LinkedHashSet<String>());
        s.comments.put(id, c);
        return id;
    }

    /** The signed-in user's profile as the app holds it, with or without a bound phone. */
    public static void profile(Store.User u, String phone) {
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setUser_id(u.id);
        info.setUser_phone(phone);
        HnUserControl.getInstance().setUserInfo(info);
    }

    /** Runs the main looper until done, at most 10 s (backend answers come on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        BackendRun.idleUntil(done);
    }

    /** Taps the row titled text in the post menu (CommunityPopDialog) that host has just opened. */
    public static void tapMenuRow(FragmentActivity host, int text) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CommunityPopDialog menu = (CommunityPopDialog) host.getSupportFragmentManager().getFragments().stream()
                .filter(CommunityPopDialog.class::isInstance).findFirst().get();
        View rows = menu.getDialog().getWindow().getDecorView();
        await(() -> {
            start.Screens.layOut(rows, 1080, 1920);
            return PartyRoomCalls.findText(rows, host.getString(text)) != null;
        });
        PartyRoomCalls.findText(rows, host.getString(text)).performClick();
    }

    /** A row of a list, after a layout pass on a phone-sized screen. */
    public static View row(RecyclerView list, int position) {
        start.Screens.layOut(list);
        return list.getChildAt(position);
    }

    /** The texts of the posts a feed page's list holds, as its rows show them (CommunityListAdapter: a voice post's whole, another's after the first space). */
    @SuppressWarnings("unchecked")
    public static List<String> shown(Fragment page) {
        List<String> out = new ArrayList<>();
        if (page.getView() == null) return out;
        RecyclerView list = page.getView().findViewById(com.teamgame.top.R.id.recyclerview);
        if (list == null || list.getAdapter() == null) return out;
        for (HnCommunityListModel.DBean.ItemsBean i : ((BaseQuickAdapter<HnCommunityListModel.DBean.ItemsBean, ?>) list.getAdapter()).getData()) {
            String word = i.getShort_posts_word();
            out.add("voice".equals(i.getShort_posts_type()) || !word.contains(" ") ? word : word.split(" ", 2)[1]);
        }
        return out;
    }
}
