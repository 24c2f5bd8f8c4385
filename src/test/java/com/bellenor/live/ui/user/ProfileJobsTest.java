/*
 * Exercises the user pages and profile screens through AppStart: each test begins with a fresh
 * backend, a signed-in user and a second user, seeds the backend store directly, opens the screen
 * the way its caller does, then waits on backend requests, store contents or view state. Some
 * tests first open the main screen so the signed-in profile is cached, and tests that pick
 * pictures first set up uploads. Dialogs shown through show are found in the fragment manager by
 * type, not by tag.
 */
package com.bellenor.live.ui.user;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.bellenor.live.ui.mine.activity.HnPrivilegeActivity;
import com.bellenor.live.ui.user.activity.HnEditMessageActivity;
import com.bellenor.live.ui.user.activity.HnFeedbackActivity;
import com.bellenor.live.ui.user.activity.HnFollowActivity;
import com.bellenor.live.ui.user.activity.HnMineIntegralDetailActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.user.activity.HnRoomCollectActivity;
import com.bellenor.live.ui.user.activity.HnUploadMineAlbumActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeCommunityActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeGiftWallActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeGuardActivity;
import com.bellenor.live.ui.userhome.fragment.HnUserHomeGiftFragment;
import com.bellenor.live.ui.userhome.fragment.HnUserHomeRoomFragment;
import com.bellenor.live.ui.main.BackendRun;
import android.os.Bundle;
import com.teamgame.top.R;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.user.dialog.BoxOpenDialog;

import android.app.Dialog;
import com.bellenor.live.ui.user.activity.HnUserForbiddenActivity;
import com.bellenor.live.ui.user.activity.HnGetUserHeadActivity;
import com.bellenor.live.ui.mall.activity.HnEditHeadTitleActivity;
import com.hn.library.control.HnAppConfigUtil;
import java.util.Arrays;
import androidx.fragment.app.DialogFragment;
import app.editdialog.EditNameDialog;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** The user pages and the profile screens, each opened as its caller opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private AppStart start;
    private Store.User other;

    @Before
    public void signIn() {
        // A new AppStart per test resets the backend and signs in a fresh user.
        start = new AppStart();
        // A second user whose pages are viewed.
        other = start.server.store().newUser();
    }

    @Test
    public void theUserPageShowsThatUser() throws Exception {
        HnUserHomeActivity page = start.open(f -> HnUserHomeActivity.launch(f, other.id));
        // The page must ask for this user's profile by to_user_id.
        assertTrue(start.awaitCall("/user/user/index", "to_user_id", other.id));
        assertTrue(start.awaitText(page, other.nickname));
        // The name lies in the window, not below it.
        assertTrue(page.findViewById(R.id.mTvName).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void stayingOnAUserPageBringsThatUsersGreeting() throws Exception {
        // A greeting stored for the other user; opening their page should lead the backend to
        // record a private chat to me holding its content.
        Map<String, Object> hi = new LinkedHashMap<>();
        hi.put("user_id", other.id);
        hi.put("gender", "female");
        hi.put("content", "Hi there, welcome!");
        start.server.store().greetings.put("1", hi);
        start.open(f -> HnUserHomeActivity.launch(f, other.id));
        // The chat arrives after the page has been shown for a while, so the test waits for it.
        assertTrue(start.await(() -> !start.server.store().privateChats.isEmpty()));
        Map<String, Object> sent = start.server.store().privateChats.get(0);
        assertEquals(start.me.id, sent.get("user_chat_receive_user_id"));
        assertTrue(String.valueOf(sent.get("user_chat_extra")).contains("Hi there, welcome!"));
    }

    @Test
    public void theMoreButtonOnMyOwnPageOpensTheShareSheet() throws Exception {
        HnUserHomeActivity page = start.open(f -> HnUserHomeActivity.launch(f, start.me.id));
        assertTrue(start.awaitText(page, start.me.nickname));
        // On my own page the more button opens the share sheet.
        page.findViewById(R.id.mIvMore).performClick();
        // ShareDialog.show removes itself before adding, which clears its tag: found by its type.
        assertTrue(start.await(() -> page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.bellenor.live.ui.user.dialog.ShareDialog)));
    }

    @Test
    public void theUserPagePostsListThatUsersPosts() throws Exception {
        start.open(f -> HnUserHomeCommunityActivity.luncher(f, other.id, other.nickname));
        // The posts request carries the user id in its position parameter.
        assertTrue(start.awaitCall("/user/shortposts/index", "position", other.id));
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
        ((EditText) feedback.findViewById(R.id.mEtPhone)).setText("13800000000");
        feedback.findViewById(R.id.mTvCommit).performClick();
        start.await(() -> !start.server.store().reports.isEmpty());
        // The backend records the feedback as a report whose content is the reason typed.
        assertEquals("the list does not scroll", start.server.store().reports.get(0).get("content"));
    }

    @Test
    public void integralDetailListsMyScoreChanges() throws Exception {
        // One score change for me, so the detail list has at least one row.
        start.server.store().changeScore(start.me, 30, "sign in");
        HnMineIntegralDetailActivity detail = start.open(f -> f.startActivity(new Intent(f, HnMineIntegralDetailActivity.class)));
        assertTrue(start.awaitRows(detail) >= 1);
    }

    @Test
    public void privilegeShowsMyNobilityAndTheRichList() throws Exception {
        start.open(f -> f.startActivity(new Intent(f, HnPrivilegeActivity.class)));
        // A null key matches any request to the nobility path.
        assertTrue(start.awaitCall("/user/profile/nobility", null, null));
        assertTrue(start.awaitCall("/user/user/superUserRanking", "type", "now"));
    }

    @Test
    public void signAndTasksLoadTheSignDaysAndTasks() throws Exception {
        HnMineSignAndTaskActivity tasks = start.open(f -> HnMineSignAndTaskActivity.launch(f));
        // The task list is requested before its rows appear.
        assertTrue(start.awaitCall("/user/task/index", null, null));
        assertTrue(start.awaitRows(tasks) >= 1);
    }

    @Test
    public void albumListsMyPhotos() throws Exception {
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("id", "1");
        img.put("user_id", start.me.id);
        img.put("url", "http://img/1.png");
        // One photo of mine in the store, so the album has at least one row.
        start.server.store().images.put("1", img);
        HnUploadMineAlbumActivity album = start.open(f -> f.startActivity(new Intent(f, HnUploadMineAlbumActivity.class)));
        assertTrue(start.awaitCall("/user/profile/images", null, null));
        assertTrue(start.awaitRows(album) >= 1);
    }

    @Test
    public void roomCollectAsksForMyCollectedRooms() throws Exception {
        start.open(f -> f.startActivity(new Intent(f, HnRoomCollectActivity.class)));
        // The collected rooms come from the room index with location=collect.
        assertTrue(start.awaitCall("/live/room/index", "location", "collect"));
    }

    /**
     * Adds a gift log entry from one user to another; create_time is in seconds.
     */
    private void gave(Store.User from, Store.User to, String gift, long coin) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("user_id", from.id);
        g.put("get_user_id", to.id);
        g.put("coin", coin);
        g.put("gift_name", gift);
        g.put("create_time", System.currentTimeMillis() / 1000);
        start.server.store().giftLog.add(g);
    }

    @Test
    public void theGuardListOpensFromTheUserPage() throws Exception {
        Store.User giver = start.server.store().newUser();
        // One gift from a third user to the other user makes that giver the only guard.
        gave(giver, other, "rose", 50);
        // Opening the main screen caches my profile, which the guard screen uses for my own row.
        start.main();
        HnUserHomeActivity page = start.open(f -> HnUserHomeActivity.launch(f, other.id));
        assertTrue(start.awaitText(page, other.nickname));
        // Tapping the first guard on the page starts the guard screen, built here from that
        // intent.
        start.row(page.findViewById(R.id.mRecyclerGuard), 0).performClick();
        HnUserHomeGuardActivity guard = start.next(page);
        assertTrue(start.awaitCall("/live/rank/userCoin", "to_user_id", other.id));
        assertTrue(start.await(() -> guard.topRankList.size() == 1));
        assertEquals(giver.id, guard.topRankList.get(0).getUser_id());
        // My own row, from the signed-in profile that the main screen loaded.
        assertEquals(start.me.nickname, guard.mTvMyName.getText().toString());
    }

    /** Two gifts in the catalogue, three roses given to the other user, and their gift wall shown. */
    private HnUserHomeGiftFragment giftWallWithThreeRoses() throws Exception {
        // Two gifts in the catalogue: rose costing 1 and heart costing 10.
        for (String[] g : new String[][] {{"g1", "rose", "1"}, {"g2", "heart", "10"}}) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("gift_id", g[0]);
            gift.put("gift_name", g[1]);
            gift.put("gift_coin", g[2]);
            start.server.store().gifts.put(g[0], gift);
        }
        // Only the rose is given, so the lit tab holds one gift.
        gave(start.me, other, "rose", 3);
        HnUserHomeGiftWallActivity wall = start.open(f -> f.startActivity(
                new Intent(f, HnUserHomeGiftWallActivity.class).putExtra("userId", other.id)));
        HnUserHomeGiftFragment gifts = (HnUserHomeGiftFragment) wall.getSupportFragmentManager().findFragmentById(R.id.flGiftWall);
        // Waits for the lit tab to fill, which is the state both gift wall tests start from.
        start.await(() -> gifts.adapter != null && gifts.adapter.getDefItemCount() == 1);
        return gifts;
    }

    @Test
    public void theGiftWallLightsTheGiftsTheUserGotAndItsAllTabTheRest() throws Exception {
        HnUserHomeGiftFragment gifts = giftWallWithThreeRoses();
        assertEquals("3", gifts.adapter.getItem(0).getGift_number());
        gifts.allTab.performClick();
        start.await(() -> gifts.adapter.getDefItemCount() == 2);
        // The all tab lists both gifts; the one never given shows 0.
        assertEquals("0", gifts.adapter.getItem(1).getGift_number());
    }

    @Test
    public void anAllTabAnswerArrivingAfterTheLitTabIsChosenAgainStaysOffTheLitTab() throws Exception {
        HnUserHomeGiftFragment gifts = giftWallWithThreeRoses();
        // Back to the lit tab before the all tab's answer is handled.
        gifts.allTab.performClick();
        gifts.litTab.performClick();
        // allItems reaching two shows that the all tab's answer has been handled; the adapter must
        // still show the lit tab's single rose.
        start.await(() -> gifts.allItems.size() == 2);
        assertEquals(1, gifts.adapter.getDefItemCount());
        assertEquals("3", gifts.adapter.getItem(0).getGift_number());
    }

    @Test
    public void theFollowListShowsWhomTheUserFollows() throws Exception {
        // The entry records that the other user follows me, so their follow list should show my
        // name.
        start.server.store().follows.add(other.id + ">" + start.me.id);
        HnFollowActivity follows = start.open(f -> f.startActivity(
                new Intent(f, HnFollowActivity.class).putExtra("userId", other.id)));
        assertTrue(start.awaitText(follows, start.me.nickname));
    }

    @Test
    public void signingInOnTheSeventhDayOpensTheBlindBox() throws Exception {
        // Sign-ins on each of the six days before today, stored as id@date, so today is the
        // seventh.
        for (int d = 1; d <= 6; d++) start.server.store().signins.add(start.me.id + "@" + LocalDate.now().minusDays(d));
        HnMineSignAndTaskActivity tasks = start.open(f -> HnMineSignAndTaskActivity.launch(f));
        RecyclerView days = tasks.mRecyclerSign;
        start.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 7);
        // Row 6 is the seventh day; signing it opens the blind box.
        start.row(days, 6).findViewById(R.id.mSignLayout).performClick();
        // BoxOpenDialog.show removes itself before adding, which clears its tag: found by its type.
        assertTrue(start.await(() -> tasks.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BoxOpenDialog)));
        // The score after the seventh sign-in is expected to be 70.
        assertEquals(70, start.me.score);
    }

    @Test
    public void aDoneTaskIsClaimedIntoTheScore() throws Exception {
        // The account gets a phone before the task list loads.
        start.me.phone = "13800000000";
        HnMineSignAndTaskActivity tasks = start.open(f -> HnMineSignAndTaskActivity.launch(f));
        // The claim button on the third task row should add 30 to my score, shown on the screen
        // and stored by the backend.
        start.row(tasks.mRecyclerTaskNew, 2).findViewById(R.id.mTvClick).performClick();
        assertTrue(start.await(() -> "30".equals(tasks.mTvIntegralNum.getText().toString())));
        assertEquals(30, start.me.score);
    }

    @Test
    public void editProfileRenamesMe() throws Exception {
        start.me.phone = "13800000000";
        // The main screen caches my profile before the edit screen opens.
        start.main();
        HnEditMessageActivity edit = start.open(f -> f.startActivity(new Intent(f, HnEditMessageActivity.class)));
        assertTrue(start.awaitText(edit, start.me.nickname));
        edit.findViewById(R.id.mEtName).performClick();
        assertTrue(start.await(() -> edit.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EditNameDialog)));
        // The name dialog is found by type, then its Dialog holds the text field and save button.
        Dialog dialog = ((DialogFragment) edit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditNameDialog).findFirst().get()).getDialog();
        ((EditText) dialog.findViewById(R.id.mEdSign)).setText("Neo");
        dialog.findViewById(R.id.tvSave).performClick();
        // The new name must reach the backend user and then show on the edit screen.
        assertTrue(start.await(() -> "Neo".equals(start.me.nickname)));
        assertTrue(start.awaitText(edit, "Neo"));
    }

    @Test
    public void aBanWithItsEvidencePictureReachesTheBackend() throws Exception {
        // Ban durations "7" and "-1" are offered; the config must be loaded before the ban screen
        // reads it.
        start.server.store().appConfig.put("forbid_duration", Arrays.asList("7", "-1"));
        HnAppConfigUtil.loadAppConfig();
        assertTrue(start.await(() -> HnAppConfigUtil.getConfig() != null && HnAppConfigUtil.getConfig().getForbid_duration() != null));
        // Uploads are set up before the picture is picked.
        start.uploads();
        HnUserForbiddenActivity ban = start.open(f -> HnUserForbiddenActivity.luncher(f, other.id, other.nickname));
        // Row 0 holds the add-image button that opens the picker.
        start.row(ban.mImageRecycler, 0).findViewById(R.id.mIvAddImage).performClick();
        start.pickPicture(ban);
        // The list grows to two rows once the picked picture is in.
        assertTrue(start.await(() -> ban.mImageRecycler.getAdapter().getItemCount() == 2));
        ban.mEtReason.setText("spam in rooms");
        ban.mTvCommit.performClick();
        // The first offered duration and the typed reason land on the banned user's profile.
        assertTrue(start.await(() -> "7".equals(other.profile.get("forbid_duration"))));
        assertEquals("spam in rooms", other.profile.get("forbid_desc"));
    }

    @Test
    public void theNewHeadTitleNoticeLeadsToTheHeadTitleSettings() throws Exception {
        HnGetUserHeadActivity notice = start.open(f -> f.startActivity(
                new Intent(f, HnGetUserHeadActivity.class).putExtra("headTitle", "http://img/frame.png")));
        notice.findViewById(R.id.mTvToSetting).performClick();
        // The settings button starts the head-title settings screen and finishes the notice.
        assertEquals(HnEditHeadTitleActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertTrue(notice.isFinishing());
    }

    @Test
    public void theUserPagesRoomsListTheirRooms() throws Exception {
        // The other user gets one room named "Tea".
        BackendRun.room(start.server, other, "Tea", "party");
        HnUserHomeActivity page = start.open(f -> HnUserHomeActivity.launch(f, other.id));
        // Nothing in the app places this page: here it goes on the user page it belongs to.
        HnUserHomeRoomFragment rooms = new HnUserHomeRoomFragment();
        Bundle args = new Bundle();
        args.putString("id", other.id);
        rooms.setArguments(args);
        // commitNow attaches the fragment before the next line, so its room request has started
        // before the wait.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rooms).commitNow();
        assertTrue(start.awaitCall("/live/room/index", "to_user_id", other.id));
        assertTrue(start.await(() -> rooms.roomAdapter.getData().size() == 1));
        assertEquals("Tea", rooms.roomAdapter.getData().get(0).getRoom_name());
    }

    @Test
    public void editProfileUploadsAPickedAvatar() throws Exception {
        start.me.phone = "13800000000";
        // The avatar before the pick, so a changed value shows that the upload was stored.
        String before = start.me.avatar;
        start.uploads();
        start.main();
        HnEditMessageActivity edit = start.open(f -> f.startActivity(new Intent(f, HnEditMessageActivity.class)));
        assertTrue(start.awaitText(edit, start.me.nickname));
        edit.findViewById(R.id.mIvHead).performClick();
        start.pickPicture(edit);
        // Done once the backend stores a new non-null avatar for me.
        assertTrue(start.await(() -> start.me.avatar != null && !start.me.avatar.equals(before)));
    }

    @Test
    public void albumUploadsAPickedPhotoForReview() throws Exception {
        start.uploads();
        HnUploadMineAlbumActivity album = start.open(f -> f.startActivity(new Intent(f, HnUploadMineAlbumActivity.class)));
        assertTrue(start.awaitCall("/user/profile/images", null, null));
        // The add tile ends the list.
        start.row(album.mRecycler, 0).performClick();
        start.pickPicture(album);
        assertTrue(start.await(() -> start.server.store().images.size() == 1));
        // The uploaded photo is stored with user_image_check_flg "C", the value this test expects
        // on a fresh upload.
        assertEquals("C", start.server.store().images.values().iterator().next().get("user_image_check_flg"));
    }
}
