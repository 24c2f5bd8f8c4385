/*
 * Signs in, saves the active network and clears it so the device looks offline, then opens the
 * topic list screen. The screen's loading layout must reach No_Network with two visible texts.
 * After the network is restored and one post tagged cats is seeded, a click on the second visible
 * text must reload the list, reach Success, show one tag and make the pull-to-refresh view
 * visible. visibleTexts walks the view tree to find what the user could actually see.
 */
package com.hn.library.loadstate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.community.activity.HnCommunityTipAllActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/** A list screen's load states (the community's topic list): offline it offers a reload, which fills the list once back online. */
@RunWith(RobolectricTestRunner.class)
public class HnLoadingLayoutTest {

    /**
     * Depth-first in child order; a view that is not visible stops the descent, so texts inside
     * hidden parents are never counted.
     */
    private static List<TextView> visibleTexts(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visibleTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void offlineTheListOffersAReloadThatFillsItOnceOnline() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store.User me = CommunityKit.signIn(server, server.store().newUser());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before it is cleared so the same network can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);

        HnCommunityTipAllActivity topics = Robolectric.buildActivity(HnCommunityTipAllActivity.class).setup().get();
        HnLoadingLayout loading = topics.findViewById(R.id.loading);
        CommunityKit.await(() -> loading.getStatus() == HnLoadingLayout.No_Network);
        assertEquals(HnLoadingLayout.No_Network, loading.getStatus());
        List<TextView> texts = visibleTexts(loading, new ArrayList<>());
        // Exactly two texts; the second, clicked below, is treated as the reload control.
        assertEquals(2, texts.size());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Seeded before the reload so the reload has a topic to find.
        CommunityKit.post(server.store(), "1", me, "a cat", "cats");
        texts.get(1).performClick();
        CommunityKit.await(() -> loading.getStatus() == HnLoadingLayout.Success);
        assertEquals(HnLoadingLayout.Success, loading.getStatus());
        // The single seeded tag.
        assertEquals(1, topics.getTagList().size());
        assertEquals(View.VISIBLE, topics.findViewById(R.id.ptr_refresh).getVisibility());
    }
}
