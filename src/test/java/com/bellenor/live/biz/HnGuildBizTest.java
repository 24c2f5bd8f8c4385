/*
 * Exercises HnGuildBiz's join, review and exit calls against the backend. leaderOfANewGuild writes
 * guild 77 straight into the store and makes the signed-in user its leader. Some calls take their
 * BizCalls as an argument, while others report to the one set with setListener. Tests compare
 * answer types with the biz's own joinLogTag and exitTag, and they read profile fields on
 * Store.User after each call to see what the backend changed.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seldarel.model.HnGuildJoinLogModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HnGuildBizTest {

    /**
     * This goes through signedIn, which resets the backend, so it has to run before any other user
     * is created. Users made afterwards belong to no guild unless their profile is set by hand.
     */
    private static Store.User leaderOfANewGuild(BackendServer server) {
        Store.User leader = BizCalls.signedIn(server);
        Map<String, Object> guild = new LinkedHashMap<>();
        guild.put("organization_id", "77");
        guild.put("organization_name", "North");
        server.store().guilds.put("77", guild);
        leader.profile.put("organization_id", "77");
        leader.profile.put("organization_role", "leader");
        return leader;
    }

    @Test
    public void aJoinRequestWaitsForTheLeaderWhoLetsTheUserIn() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User leader = leaderOfANewGuild(server);
        // The new user is now the signed-in one, so the join request is theirs.
        Store.User user = BizCalls.signIn(server, server.store().newUser());
        HnGuildBiz biz = new HnGuildBiz();

        BizCalls applied = new BizCalls();
        biz.applyJoin("77", applied);
        applied.await();
        assertEquals("GuildjOin", applied.type);
        assertNull(applied.failCode);

        // The request list is read and answered as the leader. The next test shows that a plain
        // member is refused.
        BizCalls.signIn(server, leader);
        BizCalls log = new BizCalls();
        biz.setListener(log);
        biz.loadJoinLog(1);
        log.await();
        assertEquals(biz.joinLogTag, log.type);
        HnGuildJoinLogModel.DBean.ListBean request = ((HnGuildJoinLogModel) log.obj).getD().getList().get(0);
        assertEquals(user.id, request.getUser_id());
        assertEquals("checking", request.getStatus());

        BizCalls agreed = new BizCalls();
        // Agreeing writes the guild id into the applicant's profile.
        biz.agreeJoin(request.getLog_id(), agreed);
        agreed.await();
        assertNull(agreed.failCode);
        assertEquals("77", user.profile.get("organization_id"));

        // A second answer to the same request is refused, and the refusal reaches the callback.
        BizCalls again = new BizCalls();
        biz.disagreeJoin(request.getLog_id(), again);
        again.await();
        assertEquals(Integer.valueOf(10002), again.failCode);
        assertEquals("already answered", again.failMsg);
    }

    @Test
    public void aPlainMemberCanNotReadTheJoinRequests() throws Exception {
        BackendServer server = BackendServer.start();
        leaderOfANewGuild(server);
        Store.User member = BizCalls.signIn(server, server.store().newUser());
        member.profile.put("organization_id", "77");
        member.profile.put("organization_role", "member");

        HnGuildBiz biz = new HnGuildBiz();
        BizCalls log = new BizCalls();
        biz.setListener(log);
        biz.loadJoinLog(1);
        log.await();
        assertEquals(biz.joinLogTag, log.type);
        // A refusal comes back with the same tag as a successful read, so only failCode tells them
        // apart.
        assertEquals(Integer.valueOf(10002), log.failCode);
    }

    @Test
    public void leavingPaysTheExitFeeOrFailsWhenCoinsAreShort() throws Exception {
        BackendServer server = BackendServer.start();
        leaderOfANewGuild(server);
        Store.User member = BizCalls.signIn(server, server.store().newUser());
        member.profile.put("organization_id", "77");
        member.profile.put("organization_role", "member");
        HnGuildBiz biz = new HnGuildBiz();

        BizCalls poor = new BizCalls();
        biz.setListener(poor);
        // Before any coins are given, leaving is refused with 10027 and the profile keeps guild
        // 77.
        biz.exitGuild();
        poor.await();
        assertEquals(biz.exitTag, poor.type);
        assertEquals(Integer.valueOf(10027), poor.failCode);
        assertEquals("77", member.profile.get("organization_id"));

        member.coin = 150;
        BizCalls left = new BizCalls();
        biz.setListener(left);
        biz.exitGuild();
        left.await();
        assertNull(left.failCode);
        assertNull(member.profile.get("organization_id"));
        // 150 coins less an exit fee of 100 leaves 50, and the guild id is removed from the
        // profile.
        assertEquals(50, member.coin);
    }
}
