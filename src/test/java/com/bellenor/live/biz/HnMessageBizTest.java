/*
 * Puts a guild invite straight into the store's system messages and walks HnMessageBiz through
 * listing it, accepting it and then trying to refuse it. The invite row is addressed to the
 * signed-in user and points at guild 5, which is also seeded into the store.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.seldarel.model.HnSystemNotifyModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class HnMessageBizTest {

    @Test
    public void acceptingAGuildInviteFromTheNoticesJoinsTheGuild() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);
        Map<String, Object> guild = new LinkedHashMap<>();
        guild.put("organization_id", "5");
        server.store().guilds.put("5", guild);
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("system_message_id", "901");
        invite.put("user_id", me.id);
        invite.put("kind", "notice");
        invite.put("type", "organization_invite");
        invite.put("target_id", "5");
        // "C" is the status the listed row reports while the invite is still unanswered.
        invite.put("status", "C");
        server.store().systemMessages.add(invite);

        HnMessageBiz biz = new HnMessageBiz(null);
        BizCalls notices = new BizCalls();
        biz.setListener(notices);
        biz.getSystemNotifications(1);
        notices.await();
        assertEquals("MessageSystem", notices.type);
        HnSystemNotifyModel.DBean.ListBean row = ((HnSystemNotifyModel) notices.obj).getD().getList().get(0);
        assertEquals("C", row.getStatus());

        // The right button accepts; the row's position comes back with the answer.
        BizCalls accepted = new BizCalls();
        biz.setListener(accepted);
        biz.onInviteRightAction(row.getSystem_message_id(), 3);
        accepted.await();
        assertEquals("MessageAcceptOrganization", accepted.type);
        // The position 3 comes back as the string in response, not as obj.
        assertEquals("3", accepted.response);
        assertEquals("5", me.profile.get("organization_id"));

        BizCalls refused = new BizCalls();
        biz.setListener(refused);
        biz.onInviteLeftAction(row.getSystem_message_id(), 3);
        refused.await();
        assertEquals("MessageRejectOrganization", refused.type);
        // Once the invite has been accepted, refusing it is answered with 10002, and unlike the
        // accept no position comes back in response.
        assertEquals(Integer.valueOf(10002), refused.failCode);
        assertNull(refused.response);
    }
}
