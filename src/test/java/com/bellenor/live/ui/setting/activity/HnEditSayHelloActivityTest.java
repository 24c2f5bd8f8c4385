/*
 * Tests the greetings editor against a BackendServer that is reset before each test, with a
 * session user. greeting stores one greeting owned by that user. Its gender picks the list (female
 * appears in rvSendToGirl, male in rvSendToBoy), and its status 1 or 0 decides, as the assertions
 * read it, whether a delete action or the under-review label shows. The test checks that the
 * female list shows its greeting followed by an add row numbered from the count, deletes the
 * approved greeting, and checks that the add row is renumbered.
 */
package com.bellenor.live.ui.setting.activity;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** The greetings editor: each list shows the user's greetings and an "add" row below them. */
@RunWith(RobolectricTestRunner.class)
public class HnEditSayHelloActivityTest {
    private BackendServer server;
    private Store.User me;

    @Before
    public void signedIn() {
        server = BackendServer.start();
        server.reset();
        me = BackendRun.session(server.store(), server.store().newUser());
    }

    private void greeting(String id, String gender, String content, String status) {
        Map<String, Object> g = new LinkedHashMap<>();
        // The same id is stored both as an integer and as the string say_hi_id; the delete request
        // is checked through say_hi_id.
        g.put("id", Integer.parseInt(id));
        g.put("say_hi_id", id);
        g.put("user_id", me.id);
        g.put("gender", gender);
        g.put("content", content);
        g.put("category", "0");
        g.put("status", status);
        server.store().greetings.put(id, g);
    }

    /**
     * Lays the list out before every read, since rows change after a delete and getChildAt sees
     * only laid-out children.
     */
    private static TextView rowText(RecyclerView list, int row, int id) {
        start.Screens.layOut(list);
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void anApprovedGreetingIsDeletedAndTheAddRowRenumbered() throws Exception {
        greeting("41", "female", "hello there", "1");
        greeting("42", "male", "hi", "0");
        HnEditSayHelloActivity activity = Robolectric.buildActivity(HnEditSayHelloActivity.class).setup().get();
        RecyclerView girls = activity.findViewById(R.id.rvSendToGirl);
        RecyclerView boys = activity.findViewById(R.id.rvSendToBoy);
        // One greeting plus the add row makes two items.
        idleUntil(() -> girls.getAdapter() != null && girls.getAdapter().getItemCount() == 2);
        assertEquals("hello there", rowText(girls, 0, R.id.tvContent).getText().toString());
        // The add row is numbered one past the greeting count: one greeting gives 2.
        assertEquals("点击添加第2条", rowText(girls, 1, R.id.tvContent).getText().toString());
        // A greeting under review has no delete button text to act on.
        assertEquals("审核中", rowText(boys, 0, R.id.tvStatus).getText().toString());

        // On an approved greeting, the status view acts as the delete action.
        rowText(girls, 0, R.id.tvStatus).performClick();
        idleUntil(() -> girls.getAdapter().getItemCount() == 1);
        assertEquals("41", server.received("/technician/user/sayHiOperate").param("say_hi_id"));
        assertFalse(server.store().greetings.containsKey("41"));
        // With no greetings left, the add row moves to position 0, is numbered 1, and hides its
        // status view.
        assertEquals("点击添加第1条", rowText(girls, 0, R.id.tvContent).getText().toString());
        assertEquals(View.GONE, rowText(girls, 0, R.id.tvStatus).getVisibility());
    }
}
