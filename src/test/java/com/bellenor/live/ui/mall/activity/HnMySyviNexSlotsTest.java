/*
 * Checks each dress-up slot end to end against the in-process backend. A user who owns one
 * ornament of the slot's category signs in, and the slot's row on the dress-up activity starts an
 * editor activity. The editor loads its list from the owner-list endpoint, and the first row's
 * dialog buy button makes the server store the ornament id under the slot's profile field. Each
 * parameter row supplies the row view id, the ornament category and that profile field. Every run
 * resets the server first, so users and ornaments never carry over between runs.
 */
package com.bellenor.live.ui.mall.activity;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;
import com.teamgame.top.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

/** My dress-up's slots: each row opens its editor, the owned ornaments are listed and the chosen one is worn on the server. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class HnMySyviNexSlotsTest {
    /**
     * Each run is named by its category, the second column, so a failing slot shows up by name.
     */
    @Parameters(name = "{1}")
    public static Collection<Object[]> slots() {
        return Arrays.asList(new Object[][]{
                {R.id.mRlFrame, "avatar_frame", "user_avatar_frame"},
                {R.id.mRlMount, "mount", "user_mount"},
                {R.id.mRlBubble, "bubble", "user_bubble"},
                {R.id.mRlEnter, "entrance_effects", "user_entrance_effects"},
                {R.id.mRlSpeak, "sound_wave", "user_sound_wave"},
                {R.id.mRlHeadTitle, "title", "user_title_id"},
                {R.id.mRlHomeEff, "profile_effects", "user_profile_effects"},
        });
    }

    private final int row;
    private final String category;
    private final String field;

    public HnMySyviNexSlotsTest(int row, String category, String field) {
        this.row = row;
        this.category = category;
        this.field = field;
    }

    /**
     * Returns the first framework DialogFragment in the activity's fragment manager, or null while
     * none has been added. Callers poll it with until, because the dialog is added after the click
     * is handled.
     */
    private static DialogFragment dialog(Activity editor) {
        for (android.app.Fragment f : editor.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void theChosenOwnedOrnamentIsWorn() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        Map<String, Object> ornament = new LinkedHashMap<>();
        ornament.put("ornament_id", "7");
        ornament.put("ornament_name", "Dragon");
        ornament.put("ornament_category", category);
        ornament.put("ornament_source", "http://127.0.0.1/7.png");
        ornament.put("ornament_effective_day", "-1");
        ornament.put("expire_flg", "N");
        s.ornaments.put("7", ornament);
        // Ownership entries are keyed "userId>ornamentId". Without this entry the owner list would
        // come back empty and the editor's list would never get a row.
        s.owned.add(me.id + ">7");
        MallTests.signIn(s, me);

        // As TxWebSkipActivity opens the dress-up page; the slot's row opens its editor.
        HnMySyviNexActivity dressUp = Robolectric.buildActivity(HnMySyviNexActivity.class).setup().get();
        MallTests.click(dressUp.findViewById(row));
        // The editor class is not fixed here. It is read from the intent the row started, so each
        // slot can open its own activity, and that same intent is passed in so the editor gets the
        // row's extras.
        Intent next = shadowOf(dressUp).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        RecyclerView list = editor.findViewById(R.id.mRecycler);
        until(() -> list.getChildCount() >= 1);
        // The editor must ask the owner list for the slot's category alone, not for every owned
        // ornament.
        assertEquals(category, server.received("/ornament/ornament/ownerList").param("category"));

        list.getChildAt(0).performClick();
        until(() -> dialog(editor) != null);
        MallTests.click(dialog(editor).getDialog().findViewById(R.id.mLlBuy));
        // The worn ornament is checked on the server's stored profile, polled because the wear
        // request completes asynchronously.
        until(() -> "7".equals(me.profile.get(field)));
    }
}
