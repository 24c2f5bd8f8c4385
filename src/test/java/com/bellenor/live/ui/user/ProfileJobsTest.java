package com.bellenor.live.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bellenor.live.ui.mine.activity.HnPrivilegeActivity;
import com.bellenor.live.ui.user.activity.HnEditMessageActivity;
import com.bellenor.live.ui.user.activity.HnFeedbackActivity;
import com.bellenor.live.ui.user.activity.HnMineIntegralDetailActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.user.activity.HnRoomCollectActivity;
import com.bellenor.live.ui.user.activity.HnUploadMineAlbumActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeCommunityActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeGuardActivity;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** Part 15's screens, each opened as its caller opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private AppStart start;
    private Store.User other;

    @Before
    public void signIn() {
        start = new AppStart();
        other = start.server.store().newUser();
    }

    @Test
    public void theUserPageShowsThatUser() throws Exception {
        HnUserHomeActivity page = start.open(f -> HnUserHomeActivity.launch(f, other.id));
        assertTrue(start.awaitCall("/user/user/index", "to_user_id", other.id));
        assertTrue(start.awaitText(page, other.nickname));
    }

    @Test
    public void theUserPagePostsListThatUsersPosts() throws Exception {
        start.open(f -> HnUserHomeCommunityActivity.luncher(f, other.id, other.nickname));
        assertTrue(start.awaitCall("/user/shortposts/index", "position", other.id));
    }

    @Test
    public void theGuardListAsksForThatUsersRank() throws Exception {
        start.open(f -> HnUserHomeGuardActivity.luncher(f, other.nickname, other.id, ""));
        start.await(() -> false);
        assertTrue(start.server.receivedAll().stream().anyMatch(c -> other.id.equals(c.param("user_id"))
                || other.id.equals(c.param("to_user_id")) || other.id.equals(c.param("anchor_user_id"))));
    }

    @Test
    public void editProfileShowsMyProfile() throws Exception {
        HnEditMessageActivity edit = start.open(f -> f.startActivity(new Intent(f, HnEditMessageActivity.class)));
        assertTrue(start.awaitText(edit, start.me.nickname));
    }

    @Test
    public void feedbackReachesTheOperator() throws Exception {
        HnFeedbackActivity feedback = start.open(f -> f.startActivity(new Intent(f, HnFeedbackActivity.class)));
        ((EditText) feedback.findViewById(R.id.mEtReason)).setText("the list does not scroll");
        feedback.findViewById(R.id.mTvCommit).performClick();
        start.await(() -> !start.server.store().reports.isEmpty());
        assertEquals("the list does not scroll", start.server.store().reports.get(0).get("content"));
    }

    @Test
    public void integralDetailListsMyScoreChanges() throws Exception {
        start.server.store().changeScore(start.me, 30, "sign in");
        HnMineIntegralDetailActivity detail = start.open(f -> f.startActivity(new Intent(f, HnMineIntegralDetailActivity.class)));
        assertEquals(1, start.awaitRows(detail));
    }

    @Test
    public void privilegeShowsMyNobilityAndTheRichList() throws Exception {
        start.open(f -> f.startActivity(new Intent(f, HnPrivilegeActivity.class)));
        assertTrue(start.awaitCall("/user/profile/nobility", null, null));
        assertTrue(start.awaitCall("/user/user/superUserRanking", "type", "now"));
    }

    @Test
    public void signAndTasksLoadTheSignDaysAndTasks() throws Exception {
        start.open(f -> HnMineSignAndTaskActivity.launch(f));
        assertTrue(start.awaitCall("/user/task/signinDetail", null, null));
        assertTrue(start.awaitCall("/user/task/index", null, null));
    }

    @Test
    public void albumListsMyPhotos() throws Exception {
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("id", "1");
        img.put("user_id", start.me.id);
        img.put("url", "http://img/1.png");
        start.server.store().images.put("1", img);
        HnUploadMineAlbumActivity album = start.open(f -> f.startActivity(new Intent(f, HnUploadMineAlbumActivity.class)));
        assertTrue(start.awaitCall("/user/profile/images", null, null));
        assertTrue(start.awaitRows(album) >= 1);
    }

    @Test
    public void roomCollectAsksForMyCollectedRooms() throws Exception {
        start.open(f -> f.startActivity(new Intent(f, HnRoomCollectActivity.class)));
        assertTrue(start.awaitCall("/live/room/index", "location", "collect"));
    }
}
