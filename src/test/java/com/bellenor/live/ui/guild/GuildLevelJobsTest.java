package com.bellenor.live.ui.guild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellenor.live.ui.guild.activity.HnGuildActivity;
import com.bellenor.live.ui.guild.activity.HnGuildEditActivity;
import com.bellenor.live.ui.guild.activity.HnGuildMemberActivity;
import com.bellenor.live.ui.guild.activity.HnGuildRankActivity;
import com.bellenor.live.ui.guild.activity.HnGuildRoomRewardActivity;
import com.bellenor.live.ui.guild.activity.HnGuildSearchActivity;
import com.bellenor.live.ui.level.activity.HnMyLevelActivity;
import com.bellenor.live.ui.level.activity.HnWelvoLixRankActivity;
import com.bellenor.live.ui.user.AppStart;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Part 17's screens (guild, levels), each opened as its caller opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GuildLevelJobsTest {
    private AppStart start;
    private Map<String, Object> guild;

    @Before
    public void leadAGuild() {
        start = new AppStart();
        guild = new LinkedHashMap<>();
        guild.put("organization_id", "77");
        guild.put("organization_name", "North");
        start.server.store().guilds.put("77", guild);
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
    public void guildRankListsTheGuilds() throws Exception {
        HnGuildRankActivity rank = start.open(f -> HnGuildRankActivity.navigator.start(f));
        assertTrue(start.awaitCall("/user/organization/OrganizationRanking", null, null));
        assertTrue(start.awaitRows(rank) >= 1);
    }

    @Test
    public void guildSearchFindsAGuildByName() throws Exception {
        HnGuildSearchActivity search = start.open(f -> f.startActivity(new Intent(f, HnGuildSearchActivity.class)));
        ((EditText) search.findViewById(R.id.mEtSearch)).setText("Nor");
        search.findViewById(R.id.mTvSearch).performClick();
        assertTrue(start.awaitCall("/user/organization/OrganizationRanking", "keyword", "Nor"));
        assertEquals(1, start.awaitRows(search));
    }

    @Test
    public void membersListTheGuildsMembers() throws Exception {
        HnGuildMemberActivity members = start.open(f -> new HnGuildMemberActivity.Companion().start(f));
        assertTrue(start.awaitText(members, start.me.nickname));
    }

    @Test
    public void theLeaderRenamesTheGuild() throws Exception {
        HnGuildEditActivity edit = start.open(f -> new HnGuildEditActivity.Companion().start(f, "North", "", "we sing"));
        ((TextView) edit.findViewById(R.id.etName)).setText("South");
        edit.findViewById(R.id.tvSave).performClick();
        start.await(() -> "South".equals(guild.get("organization_name")));
        assertEquals("South", guild.get("organization_name"));
    }

    @Test
    public void roomRewardsShowTheRoomsIncome() throws Exception {
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("room_id", start.me.id);
        room.put("room_name", "Night songs");
        start.server.store().rooms.put(start.me.id, room);
        start.open(f -> HnGuildRoomRewardActivity.navigator.start(f, start.me.id, "Night songs", start.me.id, ""));
        assertTrue(start.awaitCall("/user/organization/organizationRoomStatInfo", "room_id", start.me.id));
    }

    @Test
    public void myLevelShowsCharmAndWealth() throws Exception {
        start.open(f -> f.startActivity(new Intent(f, HnMyLevelActivity.class)));
        assertTrue(start.awaitCall("/user/profile/charmLevel", null, null));
        assertTrue(start.awaitCall("/user/profile/richLevel", null, null));
    }

    @Test
    public void welvolixRankListsTheRichest() throws Exception {
        start.open(f -> HnWelvoLixRankActivity.Companion.start(f));
        assertTrue(start.awaitCall("/user/user/superUserRanking", null, null));
    }
}
