/*
 * Opens the guild and level screens the way the app reaches them and checks the backend calls they
 * make and what they show. Before each test, leadAGuild puts guild 77, named North, into the Store
 * and makes the signed-in user its leader; some tests then change that role or add members, gift
 * logs, rooms or guild logs. AppStart supplies the server, the signed-in user and helpers that
 * open screens, follow the next screen started, wait for calls, text or rows, and fetch a list
 * row. Backend changes made by the screens are checked straight in the Store's maps.
 */
package com.bellenor.live.ui.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.guild.GuildExitLogFragment;
import app.guild.GuildJoinFragment;
import backend.Store;
import ui.levelexplain.LevelExplainDialog;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.guild.activity.GuildRightsActivity;
import com.bellenor.live.ui.guild.activity.HnGuildActivity;
import com.bellenor.live.ui.guild.activity.HnGuildMemberActivity;
import com.bellenor.live.ui.guild.activity.HnGuildMessageActivity;
import com.bellenor.live.ui.guild.activity.HnGuildRoomRewardActivity;
import com.bellenor.live.ui.guild.fragment.HnGuildRoomChildFragment;
import com.bellenor.live.ui.guild.activity.HnGuildEditActivity;
import com.bellenor.live.ui.guild.activity.HnGuildRankActivity;
import com.bellenor.live.ui.guild.activity.HnGuildSearchActivity;
import com.bellenor.live.ui.level.activity.HnMyCharmActivity;
import com.bellenor.live.ui.level.activity.HnMyLevelActivity;
import com.bellenor.live.ui.level.activity.HnWelvoLixRankActivity;
import com.bellenor.live.ui.user.AppStart;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guild and level screens, each opened as its caller opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GuildLevelJobsTest {
    private AppStart start;
    /**
     * The test keeps the same map it put into the Store, so a rename by the backend can be seen on
     * this reference.
     */
    private Map<String, Object> guild;

    @Before
    public void leadAGuild() {
        start = new AppStart();
        guild = new LinkedHashMap<>();
        guild.put("organization_id", "77");
        guild.put("organization_name", "North");
        start.server.store().guilds.put("77", guild);
        // Membership lives in the user's profile map: organization_id ties the user to the guild
        // and organization_role gives the rights.
        start.me.profile.put("organization_id", "77");
        start.me.profile.put("organization_role", "leader");
    }

    @Test
    public void guildHomeShowsTheGuild() throws Exception {
        HnGuildActivity home = start.open(f -> HnGuildActivity.Companion.start(f, "77"));
        assertTrue(start.awaitCall("/user/organization/organizationDetail", "organization_id", "77"));
        assertTrue(start.awaitText(home, "North"));
    }

    @Test
    public void guildRankCountsTheGiftsOfEachPeriod() throws Exception {
        // Two gifts to me: 50 coins today and 30 coins ten days ago.
        java.time.LocalDate tenDaysAgo = java.time.LocalDate.now().minusDays(10);
        for (Object[] gift : new Object[][]{{java.time.LocalDate.now(), 50}, {tenDaysAgo, 30}}) {
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("get_user_id", start.me.id);
            log.put("coin", gift[1]);
            // create_time is epoch seconds at noon local time, so the day stays the same across
            // time zones.
            log.put("create_time", ((java.time.LocalDate) gift[0]).atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
            start.server.store().giftLog.add(log);
        }
        HnGuildRankActivity rank = start.open(f -> HnGuildRankActivity.navigator.start(f));
        assertTrue(start.awaitCall("/user/organization/OrganizationRanking", "type", "week"));
        // Ten days back can fall in the previous month; then the month page holds only today's 50,
        // otherwise 50 + 30 = 80.
        String month = tenDaysAgo.getMonth() == java.time.LocalDate.now().getMonth() ? "80" : "50";
        for (Fragment f : rank.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof app.guild.GuildRankFragment)) continue;
            app.guild.GuildRankFragment page = (app.guild.GuildRankFragment) f;
            TextView score = start.row(page.mRvRank, 0).findViewById(R.id.mTvScore);
            // The page whose rank type is "1" is expected to show the month total; every other
            // page shows only today's 50.
            assertEquals("1".equals(page.getRankType()) ? month : "50", score.getText().toString());
        }
    }

    @Test
    public void guildSearchFindsAGuildByName() throws Exception {
        HnGuildRankActivity rank = start.open(f -> HnGuildRankActivity.navigator.start(f));
        rank.getMEtSearch().performClick();
        HnGuildSearchActivity search = start.next(rank);
        ((EditText) search.findViewById(R.id.mEtSearch)).setText("Nor");
        search.findViewById(R.id.mTvSearch).performClick();
        assertTrue(start.awaitCall("/user/organization/OrganizationRanking", "keyword", "Nor"));
        // Only guild 77 is in the Store, so exactly one row matches.
        assertEquals(1, start.awaitRows(search));
    }

    /** The leader opens the guild's edit screen from its home page and saves it with this name. */
    private HnGuildEditActivity saveName(String name) throws Exception {
        // Making me the guild's owner user is what the home page needs to offer the edit button.
        guild.put("organization_user_id", start.me.id);
        // The main screen is opened first, so the guild screens start from inside the app as a
        // user would reach them.
        start.main();
        HnGuildActivity home = start.open(f -> HnGuildActivity.Companion.start(f, "77"));
        assertTrue(start.awaitText(home, "North"));
        home.findViewById(R.id.tvGuildEdit).performClick();
        HnGuildEditActivity edit = start.next(home);
        ((TextView) edit.findViewById(R.id.etName)).setText(name);
        edit.findViewById(R.id.tvSave).performClick();
        return edit;
    }

    @Test
    public void theLeaderRenamesTheGuild() throws Exception {
        saveName("South");
        // Saving is answered later on another thread, so the test waits until the Store holds the
        // new name.
        start.await(() -> "South".equals(guild.get("organization_name")));
        assertEquals("South", guild.get("organization_name"));
    }

    @Test
    public void anEmptyGuildNameIsRefusedWithTheServersMessage() throws Exception {
        HnGuildEditActivity edit = saveName("");
        // The toast must carry the server's own refusal text word for word.
        start.await(() -> "the guild name can't be empty".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The edit screen stays open after the refusal, and the Store keeps the old name.
        assertTrue(!edit.isFinishing());
        assertEquals("North", guild.get("organization_name"));
    }

    @Test
    public void myLevelShowsCharmAndWealth() throws Exception {
        HnMainActivity main = start.main();
        main.findViewById(R.id.mTabMine).performClick();
        // Without this call the next bound click would be ignored while the tab click's debouncer
        // is still held.
        BackendRun.enableBoundClicks();
        main.findViewById(R.id.levelLayout).performClick();
        assertEquals(HnMyLevelActivity.class, start.next(main).getClass());
        // A null key and value just wait for the path to be called, whatever its parameters.
        assertTrue(start.awaitCall("/user/profile/charmLevel", null, null));
        assertTrue(start.awaitCall("/user/profile/richLevel", null, null));
    }

    @Test
    public void welvolixRankListsTheRichest() throws Exception {
        start.open(f -> HnWelvoLixRankActivity.Companion.start(f));
        assertTrue(start.awaitCall("/user/user/superUserRanking", null, null));
    }

    /** A guild message as the backend keeps it: a join request or an exit. */
    private Map<String, Object> message(Store.User u, String type, String status) {
        // log_id comes from the Store's id counter, so every message is unique.
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("log_id", start.server.store().nextId());
        log.put("user_id", u.id);
        log.put("user_number", u.id);
        log.put("user_nickname", u.nickname);
        log.put("organization_id", "77");
        log.put("type", type);
        log.put("status", status);
        // The time is stored as a string of epoch seconds.
        log.put("exit_organization_log_create_time", String.valueOf(System.currentTimeMillis() / 1000));
        start.server.store().guildLogs.add(log);
        return log;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Returns the first fragment of the requested type; failing here names the missing
        // fragment.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void guildMessagesAcceptOneJoinRequestAndRefuseAnother() throws Exception {
        Store.User ann = start.server.store().newUser();
        Store.User bob = start.server.store().newUser();
        // Both requests start as checking, the status that makes a row offer pass and refuse
        // buttons.
        Map<String, Object> annAsks = message(ann, "join", "checking");
        Map<String, Object> bobAsks = message(bob, "join", "checking");
        HnGuildMessageActivity messages = start.open(HnGuildMessageActivity.Companion::start);
        GuildJoinFragment joins = fragment(messages, GuildJoinFragment.class);
        assertTrue(start.await(() -> joins.getJoinAdapter().getData().size() == 2));
        // Newest first: Bob's request, then Ann's. Each row changes when its own answer comes back;
        // the two answers come back on two threads in either order, so each is awaited on the screen.
        start.row(joins.recyclerView, 1).findViewById(R.id.tvPass).performClick();
        assertTrue(start.await(() -> "pass".equals(joins.getJoinAdapter().getData().get(1).getStatus())));
        start.row(joins.recyclerView, 0).findViewById(R.id.tvRefruse).performClick();
        assertTrue(start.await(() -> "not_pass".equals(joins.getJoinAdapter().getData().get(0).getStatus())));
        // Each answer also updates the Store row the test kept a reference to.
        assertEquals("pass", annAsks.get("status"));
        assertEquals("not_pass", bobAsks.get("status"));
        // Passing a request puts the guild id into the applicant's profile; refusing leaves it
        // unset.
        assertEquals("77", ann.profile.get("organization_id"));
        assertEquals(null, bob.profile.get("organization_id"));
        TextView annsButton = start.row(joins.recyclerView, 1).findViewById(R.id.tvPass);
        // After passing, the row's button shows the approved text instead of the pass label.
        assertEquals(messages.getString(R.string.guild_message_join_approved), annsButton.getText().toString());
    }

    @Test
    public void aRefusedJoinLogPageKeepsTheRowsAndOffersTheSamePageAgain() throws Exception {
        // 25 requests take more than one page, so the first load shows 20 and leaves 5 for
        // load-more.
        for (int i = 0; i < 25; i++) message(start.server.store().newUser(), "join", "checking");
        HnGuildMessageActivity messages = start.open(HnGuildMessageActivity.Companion::start);
        GuildJoinFragment joins = fragment(messages, GuildJoinFragment.class);
        assertTrue(start.await(() -> joins.getJoinAdapter().getData().size() == 20));
        start.me.profile.put("organization_role", "member"); // no longer a manager: the next page is refused

        joins.getJoinAdapter().getLoadMoreModule().loadMoreToLoading();
        assertTrue(start.await(() -> joins.getJoinAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail));
        // pageIndex stays at 1 after the refused page, so the next load-more asks for the same
        // page again.
        assertEquals(1, joins.pageIndex);
        // A refused page keeps the 20 rows already shown.
        assertEquals(20, joins.getJoinAdapter().getData().size());
    }

    @Test
    public void aRefusedExitLogPageOffersTheSamePageAgain() throws Exception {
        for (int i = 0; i < 25; i++) message(start.server.store().newUser(), "exit", null);
        HnGuildMessageActivity messages = start.open(HnGuildMessageActivity.Companion::start);
        // The exit log is the second tab, and its fragment is found only after switching to it.
        messages.getViewPager().setCurrentItem(1);
        GuildExitLogFragment exits = fragment(messages, GuildExitLogFragment.class);
        assertTrue(start.await(() -> exits.getMAdapter().getData().size() == 20));
        start.me.profile.put("organization_role", "member");

        exits.getMAdapter().getLoadMoreModule().loadMoreToLoading();
        assertTrue(start.await(() -> exits.getMAdapter().getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail));
        // pageNum stays at 1, so a retry repeats the refused page.
        assertEquals(1, exits.pageNum);
    }

    @Test
    public void guildMessagesExitTabListsWhoLeft() throws Exception {
        Store.User cid = start.server.store().newUser();
        message(cid, "exit", null);
        HnGuildMessageActivity messages = start.open(HnGuildMessageActivity.Companion::start);
        messages.getViewPager().setCurrentItem(1);
        GuildExitLogFragment exits = fragment(messages, GuildExitLogFragment.class);
        start.await(() -> exits.getMAdapter().getData().size() == 1);
        assertEquals(cid.id, exits.getMAdapter().getData().get(0).getUser_id());
        // Exit rows show the user's id with an ID: prefix.
        assertTrue(start.awaitText(messages, "ID:" + cid.id));
    }

    @Test
    public void aVisitorAsksToJoinTheGuild() throws Exception {
        // With no guild id or role the user is a visitor, and the home page offers to join.
        start.me.profile.remove("organization_id");
        start.me.profile.remove("organization_role");
        HnGuildActivity home = start.open(f -> HnGuildActivity.Companion.start(f, "77"));
        assertTrue(start.awaitText(home, "North"));
        home.findViewById(R.id.tvGuildJoin).performClick();
        start.await(() -> !start.server.store().guildLogs.isEmpty());
        // The Store had no guild logs before, so the first one is the visitor's request.
        Map<String, Object> asked = start.server.store().guildLogs.get(0);
        assertEquals(start.me.id, asked.get("user_id"));
        assertEquals("checking", asked.get("status"));
    }

    @Test
    public void theMembersOpenFromTheMineTabThroughMyGuild() throws Exception {
        Store.User dan = start.server.store().newUser();
        // Dan joins as a plain member, so the guild has two people: the leader and Dan.
        dan.profile.put("organization_id", "77");
        dan.profile.put("organization_role", "member");
        HnMainActivity main = start.main();
        main.findViewById(R.id.mTabMine).performClick();
        // The tab's bound click holds ButterKnife's debouncer until a main-looper post.
        BackendRun.enableBoundClicks();
        main.findViewById(R.id.guildLayout).performClick();
        HnGuildRankActivity rank = start.next(main);
        rank.getTvSubtitle().performClick();
        HnGuildActivity home = start.next(rank);
        RecyclerView heads = home.findViewById(R.id.rvHeader);
        // The header list holds one entry per member, so it must reach two before the first is
        // tapped.
        assertTrue(start.await(() -> heads.getAdapter() != null && heads.getAdapter().getItemCount() == 2));
        start.row(heads, 0).performClick();
        HnGuildMemberActivity members = start.next(home);
        // The members screen lists both the leader and Dan.
        assertEquals(2, start.awaitRows(members));
        assertTrue(start.awaitText(members, dan.nickname));
    }

    @Test
    public void theCharmLevelIconExplainsItsRule() throws Exception {
        HnMyLevelActivity level = start.open(f -> f.startActivity(new Intent(f, HnMyLevelActivity.class)));
        HnMyCharmActivity charm = fragment(level, HnMyCharmActivity.class);
        // The charm rule comes from the backend, so the icon is tapped only once it has loaded.
        assertTrue(start.await(() -> !charm.charmRule.isEmpty()));
        charm.mIvLevel.performClick();
        // The explanation opens as a child dialog of the charm fragment, so the test looks in its
        // child fragment manager.
        assertTrue(start.await(() -> charm.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LevelExplainDialog && f.isAdded())));
    }

    @Test
    public void guildRightsShowEachLevelsMonthlyFlow() throws Exception {
        GuildRightsActivity rights = start.open(GuildRightsActivity::start);
        assertTrue(start.awaitText(rights, "Monthly flow: 100000"));
        // The rights list holds five levels, and one of them shows a monthly flow of 100000.
        assertEquals(5, rights.getListData().size());
    }

    @Test
    public void theLeaderOpensARoomsWeeklyRewardsFromTheGuild() throws Exception {
        guild.put("organization_user_id", start.me.id);
        BackendRun.room(start.server, start.me, "Tea", "party");
        Map<String, Object> gift = new LinkedHashMap<>();
        // The gift is logged against my room, whose room id is my user id, and dated now so it
        // falls in this week.
        gift.put("room_id", start.me.id);
        gift.put("coin", 120);
        gift.put("create_time", System.currentTimeMillis() / 1000);
        start.server.store().giftLog.add(gift);
        HnGuildActivity home = start.open(f -> HnGuildActivity.Companion.start(f, "77"));
        RecyclerView rooms = home.findViewById(R.id.rvRoom);
        start.row(rooms, 0).performClick();
        HnGuildRoomRewardActivity rewards = start.next(home);
        assertTrue(start.awaitCall("/user/organization/organizationRoomStatInfo", "room_id", start.me.id));
        HnGuildRoomChildFragment week = fragment(rewards, HnGuildRoomChildFragment.class);
        // The week fragment shows the 120 coins from that one gift log.
        assertTrue(start.await(() -> "120".equals(week.weekCoinView.getText().toString())));
    }
}
