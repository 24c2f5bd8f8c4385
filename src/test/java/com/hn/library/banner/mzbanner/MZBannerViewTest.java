/*
 * Adds two party carousels to the backend, signs in and starts the main activity, then takes the
 * home fragment's banner pager. It waits for two pages, checks the pager starts at page 0, then
 * waits for it to turn to page 1 by itself. Page 0 must be loading the first carousel's image
 * through Glide. Tapping it must start HnWebActivity with that carousel's href as the url extra.
 */
package com.hn.library.banner.mzbanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.HnHomeUnifiedFragment;
import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.web.HnWebActivity;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.BackendServer;

/** The home tab's banner: its pages from the backend, its auto-turn to the next page (started by a
 * post that runs once the home list has laid out its header) and a tap opening the banner's link. */
@RunWith(RobolectricTestRunner.class)
public class MZBannerViewTest {

    @Test
    public void theHomeBannerShowsThePartyBannersTurnsAndOpensATappedOne() throws Exception {
        BackendServer server = BackendRun.backend();
        for (String id : new String[]{"b1", "b2"}) {
            // Wrapped in a LinkedHashMap because Map.of gives an unmodifiable map with no fixed
            // iteration order.
            server.store().carousels.add(new java.util.LinkedHashMap<>(Map.of("type", "party", "slot", "carousel",
                    "carousel_id", id, "carousel_url", "/img/" + id + ".png", "carousel_href", "https://example.org/" + id)));
        }
        BackendRun.signIn(server, "me");
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnMainActivity.class)).setup().get();
        // The first of the main screen's fragments is the home tab.
        HnHomeUnifiedFragment home = (HnHomeUnifiedFragment) main.fragments.get(0);
        ViewPager pager = home.bannerView.getViewPager();
        BackendRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(0, pager.getCurrentItem());
        // Nothing turns the pager here, so reaching page 1 shows the auto-turn ran.
        BackendRun.waitFor(() -> pager.getCurrentItem() == 1);
        // Returns the view for position 0, the first carousel's page.
        View page = (View) pager.getAdapter().instantiateItem(pager, 0);
        // A Glide target over the view reads the request stored on it; its text names the model,
        // here the first carousel's image path.
        assertEquals(true, new DrawableImageViewTarget((ImageView) page).getRequest().toString().contains("model=/img/b1.png"));
        page.performClick();
        Intent web = BackendRun.next(main);
        assertEquals(HnWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/b1", web.getStringExtra("url"));
    }
}
