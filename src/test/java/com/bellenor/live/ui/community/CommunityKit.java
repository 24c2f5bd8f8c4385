package com.bellenor.live.ui.community;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.HnApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

/** Test helper of part 14: the app as it runs after the privacy agreement, a signed-in user, posts, waits. */
public final class CommunityKit {
    private CommunityKit() {
    }

    /** The backend stand-in, emptied; the storage HnApplication builds once the user has agreed. */
    public static BackendServer agreedApp() {
        BackendServer server = BackendServer.start();
        server.reset();
        HnApplication app = (HnApplication) RuntimeEnvironment.getApplication();
        ConfigPrefs.init(app);
        ConfigPrefs.putBoolean2("first_agree_urle", true);
        app.initHawkAndRouter();
        return server;
    }

    /** Signs this user in, as the app stores a session. */
    public static Store.User signIn(BackendServer server, Store.User u) {
        ConfigPrefs.saveUserInfo(u.id, "", server.store().openSession(u));
        return u;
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

    /** Runs the main looper until done, at most 10 s (backend answers come on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The texts of the posts a feed page's list holds. */
    @SuppressWarnings("unchecked")
    public static List<String> shown(Fragment page) {
        List<String> out = new ArrayList<>();
        if (page.getView() == null) return out;
        RecyclerView list = page.getView().findViewById(com.teamgame.top.R.id.recyclerview);
        if (list == null || list.getAdapter() == null) return out;
        for (HnCommunityListModel.DBean.ItemsBean i : ((BaseQuickAdapter<HnCommunityListModel.DBean.ItemsBean, ?>) list.getAdapter()).getData()) {
            out.add(i.getShort_posts_word());
        }
        return out;
    }
}
