/*
 * Adds a voice greeting through HnSayHiBiz, lists it and deletes it, comparing answer types with
 * the biz's own addAction and deleteAction.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.seldarel.model.HnSkillSayHiModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HnSayHiBizTest {

    @Test
    public void aVoiceGreetingForMenIsListedAndDeletedByItsRow() throws Exception {
        BackendServer server = BackendServer.start();
        BizCalls.signedIn(server);
        HnSayHiBiz biz = new HnSayHiBiz(null);

        BizCalls added = new BizCalls();
        biz.setListener(added);
        // This greeting ends up as a row in the male list with voice duration 7.
        biz.addSayHi("http://127.0.0.1/hi.aac", false, true, "7");
        added.await();
        assertEquals(biz.addAction, added.type);
        // The sent form itself comes back, for the screen to add the row.
        assertEquals("voice", ((Map<?, ?>) added.obj).get("category"));

        BizCalls listed = new BizCalls();
        biz.setListener(listed);
        biz.loadSayHiList();
        listed.await();
        HnSkillSayHiModel.DBean d = ((HnSkillSayHiModel) listed.obj).getD();
        assertTrue(d.getFemale_list().isEmpty());
        HnSkillSayHiModel.DBean.ListBean row = d.getMale_list().get(0);
        // The add form said category "voice", but the list reports it as "1".
        assertEquals("1", row.getCategory());
        assertEquals("7", row.getVoice_duration());

        BizCalls deleted = new BizCalls();
        biz.setListener(deleted);
        biz.deleteSayHi(1, true, String.valueOf(row.getId()));
        deleted.await();
        assertEquals(biz.deleteAction, deleted.type);
        // Row position 1 comes back as response and the boolean as obj, and the store's greetings
        // end empty.
        assertEquals("1", deleted.response);
        assertEquals(Boolean.TRUE, deleted.obj);
        assertTrue(server.store().greetings.isEmpty());
    }
}
