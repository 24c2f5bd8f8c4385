package com.hn.library.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.refresh.RefreshHandler;

@RunWith(RobolectricTestRunner.class)
public class PtrClassicFrameLayoutTest {
    private PtrClassicFrameLayout frame;
    private View content;
    private int refreshes;

    @Before
    public void setUp() {
        frame = new PtrClassicFrameLayout(RuntimeEnvironment.getApplication());
        content = new View(RuntimeEnvironment.getApplication());
        frame.addView(content);
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
        frame.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes++;
            }
        });
    }

    private void pull(float distance) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + distance * i / 10, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void pullingFarEnoughRefreshesOnceAndCompleteResetsTheContent() {
        pull(500);

        assertEquals(1, refreshes);
        assertTrue(frame.isRefreshing());
        assertTrue(content.getTranslationY() > 0);

        frame.refreshComplete();
        assertFalse(frame.isRefreshing());
        assertEquals(0f, content.getTranslationY(), 0f);
    }

    @Test
    public void shortPullOrModeNoneDoesNotRefresh() {
        pull(30);
        assertEquals(0, refreshes);
        assertEquals(0f, content.getTranslationY(), 0f);

        frame.setMode(PtrFrameLayout.Mode.NONE);
        pull(500);
        assertEquals(0, refreshes);
    }
}
