/*
 * Checks the room volume dialog against ConfigPrefs. The music slider starts at the stored
 * music_sound_index of 30, and the people slider, with nothing stored, at 50. A drag on each
 * writes the new value back. drag lays the bar out and sends a down, move, up gesture to a chosen
 * fraction along its track.
 */
package com.bellenor.live.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.hn.library.view.seekbar.RangeSeekBar;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ConfigPrefs;

/** The room's volume panel: both sliders start where they were left, and a drag is kept. */
@RunWith(RobolectricTestRunner.class)
public class HnRoomVolDialogTest {

    private static void drag(RangeSeekBar bar, float fraction) {
        // The bar is 424 wide and 24 high. Starting the track 12 in from the left leaves 400
        // pixels for the full range.
        start.Screens.layOut(bar, 424, 24);
        long t = SystemClock.uptimeMillis();
        // For example, fraction 0.75 gives x = 12 + 300 = 312, three quarters along, which the
        // assertions expect to read as 75.
        float x = 12 + 400 * fraction;
        // The press lands at x 12, the track's start, then moves to x and lifts there.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 12, 12, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, 12, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 12, 0));
    }

    @Test
    public void slidersStartAtTheStoredVolumesAndADragIsStored() {
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putInt("music_sound_index", 30);
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HnRoomVolDialog dialog = HnRoomVolDialog.Companion.getInstance();
        dialog.show(screen.getSupportFragmentManager(), "vol");
        shadowOf(Looper.getMainLooper()).idle();

        RangeSeekBar music = dialog.getDialog().findViewById(R.id.sbMusic);
        RangeSeekBar people = dialog.getDialog().findViewById(R.id.sbPeople);
        assertEquals(30f, music.getLeftSeekBar().getProgress(), 0f);
        // Nothing was stored for the people slider, and it is expected to start at 50.
        assertEquals(50f, people.getLeftSeekBar().getProgress(), 0f);

        drag(music, 0.75f);
        drag(people, 0.25f);
        // Music is stored under music_sound_index and people under music_sound. The default of 50
        // in each read would show up if nothing had been written.
        assertEquals(75, ConfigPrefs.getInt("music_sound_index", 50));
        assertEquals(25, ConfigPrefs.getInt("music_sound", 50));
    }
}
