/*
 * Seeds two posts by the signed-in user, only one of which contains #cats#. Opens the topic screen
 * with that topic as its "tip" extra and waits until the screen's list holds exactly one row.
 */
package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.community.CommunityKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldarel.model.HnCommunityListModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import backend.Store;

/** A #topic# tapped in a post's text opens the topic page (luncher's intent), which lists the posts that carry it. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityVoiceTipActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theTopicPageListsThePostsThatCarryTheTopic() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User me = CommunityKit.signIn(server, s.newUser());
        CommunityKit.post(s, "1", me, "I love #cats# today", "");
        CommunityKit.post(s, "2", me, "no topic here", "");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnCommunityVoiceTipActivity.class).putExtra("tip", "#cats#");
        HnCommunityVoiceTipActivity topic = Robolectric.buildActivity(HnCommunityVoiceTipActivity.class, intent).setup().get();
        RecyclerView list = topic.findViewById(com.teamgame.top.R.id.recyclerview);
        // The wait polls this list's size, so the test relies on the adapter adding loaded posts
        // to this same list object.
        List<HnCommunityListModel.DBean.ItemsBean> rows = ((BaseQuickAdapter<HnCommunityListModel.DBean.ItemsBean, ?>) list.getAdapter()).getData();
        // If the post without the topic were listed too, the size would reach 2 and the wait would
        // run out instead of passing.
        CommunityKit.await(() -> rows.size() == 1);

        // The expected text is the post's content with one leading space.
        assertEquals(" I love #cats# today", rows.get(0).getShort_posts_word()); // after its mood word (none)
    }
}
