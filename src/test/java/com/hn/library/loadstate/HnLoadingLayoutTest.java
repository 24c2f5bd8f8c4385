package com.hn.library.loadstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HnLoadingLayoutTest {
    private HnLoadingLayout layout;
    private View content;

    @Before
    public void setUp() {
        layout = new HnLoadingLayout(RuntimeEnvironment.getApplication());
        content = new View(RuntimeEnvironment.getApplication());
        layout.addView(content);
    }

    private static List<TextView> visibleTexts(View v, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visibleTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void emptyStateHidesTheContentAndShowsTheEmptyTextWithoutReload() {
        layout.setEmptyText("Nothing here");
        layout.setStatus(HnLoadingLayout.Empty);

        assertEquals(View.GONE, content.getVisibility());
        List<TextView> texts = visibleTexts(layout, new ArrayList<>());
        assertEquals(1, texts.size());
        assertEquals("Nothing here", texts.get(0).getText().toString());

        layout.setStatus(HnLoadingLayout.Success);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertTrue(visibleTexts(layout, new ArrayList<>()).isEmpty());
    }

    @Test
    public void offlineStateOffersReloadThatReachesTheListener() {
        final boolean[] reloaded = {false};
        layout.setOnReloadListener(v -> reloaded[0] = true);
        layout.setStatus(HnLoadingLayout.No_Network);

        List<TextView> texts = visibleTexts(layout, new ArrayList<>());
        assertEquals(2, texts.size());
        TextView reload = texts.get(1);
        assertFalse(reloaded[0]);
        reload.performClick();
        assertTrue(reloaded[0]);
        assertEquals(HnLoadingLayout.No_Network, layout.getStatus());
    }
}
