/*
 * Puts a TabButtonAdapter into a horizontal RecyclerView on a bare activity, lays the row out at
 * 1080×200, and reads each tab's label colour. The first test checks that the "live" tab shows
 * white with no tap while the other tab uses the main text colour. It also checks that one click
 * passes the tapped item itself to the listener, exactly once. The second test sends touch events
 * by hand: ACTION_DOWN must give the pressed look, and ACTION_CANCEL must restore the normal look
 * once the main looper idles.
 */
package com.bellenor.live.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home's row of feature tabs (live, games): how each tab looks and what a tap hands on. */
@RunWith(RobolectricTestRunner.class)
public class TabButtonAdapterTest {

    /**
     * The row is attached with setContentView and given a layout pass of fixed size, since a
     * recycler makes view holders only when laid out.
     */
    private RecyclerView showTabs(List<TabButtonAdapter.TabItem> items, TabButtonAdapter.OnTabClickListener listener) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView row = new RecyclerView(activity);
        row.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        row.setAdapter(new TabButtonAdapter(items, listener));
        activity.setContentView(row);
        start.Screens.layOut(row, 1080, 200);
        return row;
    }

    private static TextView label(RecyclerView row, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so this
        // relies on the layout done in showTabs.
        return row.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tabText);
    }

    @Test
    public void liveTabStaysHighlightedAndATapHandsOnTheTappedTab() {
        TabButtonAdapter.TabItem live = new TabButtonAdapter.TabItem("live", "Live", R.drawable.icon_home_live, R.drawable.icon_home_live_pressed);
        TabButtonAdapter.TabItem game = new TabButtonAdapter.TabItem("game", "Friends Game", R.drawable.icon_home_game, R.drawable.icon_home_game_pressed);
        List<TabButtonAdapter.TabItem> tapped = new ArrayList<>();
        // tapped::add records every item the listener receives, so the count also catches a double
        // call.
        RecyclerView row = showTabs(Arrays.asList(live, game), tapped::add);

        int white = ContextCompat.getColor(row.getContext(), R.color.comm_text_color_white);
        int normal = ContextCompat.getColor(row.getContext(), R.color.comm_text_color_main);
        assertEquals("Live", label(row, 0).getText().toString());
        // No tap has happened yet, so white here is the live tab's standing look.
        assertEquals(white, label(row, 0).getCurrentTextColor());
        assertEquals(normal, label(row, 1).getCurrentTextColor());

        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, tapped.size());
        // assertSame requires the very TabItem from the list, not an equal one.
        assertSame(game, tapped.get(0));
    }

    @Test
    public void pressShowsTheSelectedLookAndReleaseRestoresIt() {
        TabButtonAdapter.TabItem game = new TabButtonAdapter.TabItem("game", "Friends Game", R.drawable.icon_home_game, R.drawable.icon_home_game_pressed);
        // A cancelled press produces no click, so this test passes no listener.
        RecyclerView row = showTabs(new ArrayList<>(Arrays.asList(game)), null);
        int white = ContextCompat.getColor(row.getContext(), R.color.comm_text_color_white);
        int normal = ContextCompat.getColor(row.getContext(), R.color.comm_text_color_main);
        android.view.View button = row.findViewHolderForAdapterPosition(0).itemView;

        long now = SystemClock.uptimeMillis();
        // The arguments are down time, event time, action, x, y and meta state; (5, 5) lies inside
        // the button.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(white, label(row, 0).getCurrentTextColor());

        // A drag off the button cancels the press: the tab must not stay in the pressed look.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        // Runs posted work before checking that the normal look came back.
        ShadowLooper.idleMainLooper();
        assertEquals(normal, label(row, 0).getCurrentTextColor());
    }
}
