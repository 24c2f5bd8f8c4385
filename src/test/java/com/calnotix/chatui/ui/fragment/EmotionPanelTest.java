/*
 * Hosts ChatEmotionDefFragment in a bare activity next to an EditText bound through
 * KeyboardHelper, then clicks grid cells directly. The first cell's code is inserted at the
 * cursor, and the last cell, the delete key, removes a whole code when the cursor stands right
 * after one and a single character otherwise.
 */
package com.calnotix.chatui.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.live.bubble.KeyboardHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat's default emoji panel typing into the input box of the same screen. */
@RunWith(RobolectricTestRunner.class)
public class EmotionPanelTest {

    @Test
    public void anEmojiTypesItsCodeAtTheCursorAndDeleteRemovesAWholeCodeOrOneCharacter() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText input = new EditText(activity);
        FrameLayout panel = new FrameLayout(activity);
        panel.setId(View.generateViewId());
        root.addView(input);
        root.addView(panel);
        activity.setContentView(root);
        // The panel writes into whichever input is bound here; without binding, clicks would have
        // no box to type into.
        KeyboardHelper.getInstance(activity).bind(input);

        ChatEmotionDefFragment fragment = ChatEmotionDefFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(panel.getId(), fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = fragment.gridView;
        // The delete key is the grid's last cell.
        int delete = grid.getAdapter().getCount() - 1;

        input.setText("hi!");
        // Cursor at 2 puts the code between "hi" and "!", which the check below expects.
        input.setSelection(2);
        grid.performItemClick(null, 0, 0);
        assertEquals("hi" + grid.getAdapter().getItem(0) + "!", input.getText().toString());

        // The cursor is moved just before "!", that is, right after the inserted code.
        input.setSelection(input.getText().length() - 1);
        // Delete there removes the whole code at once, leaving "hi!".
        grid.performItemClick(null, delete, delete);
        assertEquals("hi!", input.getText().toString());
        // With no code before the cursor, delete removes one character, the "i".
        grid.performItemClick(null, delete, delete);
        assertEquals("h!", input.getText().toString());
    }
}
