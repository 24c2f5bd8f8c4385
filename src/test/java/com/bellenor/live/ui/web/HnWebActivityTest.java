/*
 * Drives HnWebActivity under Robolectric in two ways: through its static launch helper, whose
 * started intent is captured from the application shadow, and through an intent built by hand with
 * the "title" and "url" extras. Each test then sets up the activity from that intent and checks
 * the title view, the title bar's visibility and the web view's last loaded URL.
 */
package com.bellenor.live.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A rules link opens the web page screen with its title and loads the page. */
@RunWith(RobolectricTestRunner.class)
public class HnWebActivityTest {

    @Test
    public void launchOpensThePageWithItsTitleAndAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // The title goes in with spaces around it, and the check below expects "Rules", so the
        // screen trims it before showing it. The last argument is not checked by this test.
        HnWebActivity.launch(app, "  Rules  ", "https://example.org/rule.html", "Rule");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HnWebActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs the lifecycle through resume, so the page load has already been asked for
        // when the web view's shadow is read.
        HnWebActivity activity = Robolectric.buildActivity(HnWebActivity.class, intent).setup().get();

        assertEquals("Rules", activity.mTvTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.mTitleBar.getVisibility());
        assertEquals("https://example.org/rule.html", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void aPageThatDrawsItsOwnTitleHidesTheTitleBar() {
        // The query parameter haveTitle=noTitle is the only difference from the first test: with
        // it the title bar is GONE, and the URL is still loaded with that parameter kept.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnWebActivity.class)
                .putExtra("title", "Game").putExtra("url", "https://example.org/game?haveTitle=noTitle");
        ActivityController<HnWebActivity> controller = Robolectric.buildActivity(HnWebActivity.class, intent).setup();

        assertEquals(View.GONE, controller.get().mTitleBar.getVisibility());
        assertTrue(shadowOf(controller.get().webView).getLastLoadedUrl().contains("haveTitle=noTitle"));
    }
}
