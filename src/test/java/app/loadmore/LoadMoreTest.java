/*
 * Seeds 25 posts by one signed-in user and opens the community screen. Its first feed fragment
 * must show a first page of 20. After scrolling near the end, it must load the remaining 5 and
 * report End. Post 1 ends up last, so the feed is ordered newest first.
 */
package app.loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.community.activity.HnCommunityActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** A feed's load-more: scrolled near its end, the list asks for the next page and ends when none is left. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPageThenShowsTheEnd() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User me = CommunityKit.signIn(server, s.newUser());
        for (int i = 1; i <= 25; i++) {
            CommunityKit.post(s, String.valueOf(i), me, "post " + i, "");
        }

        HnCommunityActivity plaza = Robolectric.buildActivity(HnCommunityActivity.class).setup().get();
        Fragment newest = plaza.getSupportFragmentManager().getFragments().get(0);
        // The first page holds 20 of the 25 posts.
        CommunityKit.await(() -> CommunityKit.shown(newest).size() == 20);
        RecyclerView list = newest.getView().findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        list.scrollToPosition(19);
        CommunityKit.row(list, 0);
        // Waits for both the 5 extra rows and the End status, which the module reaches when no
        // further page is left.
        CommunityKit.await(() -> CommunityKit.shown(newest).size() == 25
                && adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);

        assertEquals(25, CommunityKit.shown(newest).size());
        // Row 25 is post 1, the first one created, so the second page continues the same order.
        assertEquals("post 1", CommunityKit.shown(newest).get(24));
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
        // DefaultLoadMoreView is not imported, so it resolves to the class in this test's own
        // package.
        assertTrue(adapter.getLoadMoreModule().getLoadMoreView() instanceof DefaultLoadMoreView);
    }
}
