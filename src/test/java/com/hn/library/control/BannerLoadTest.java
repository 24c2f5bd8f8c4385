/*
 * Seeds backend carousels by page type and slot, then calls HnUserControl.loadBanners with one
 * listener for the carousel slot and one for events_list. Both listeners append tagged strings to
 * one list, so a single ordered assertion shows which ids each received. waitFor pumps the main
 * looper until the expected count arrives. A page type with no carousels must make each listener
 * report error -1.
 */
package com.hn.library.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seldarel.model.HnBannerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** A page's banners and events come from the backend by the page's type; a page without banners reports -1. */
@RunWith(RobolectricTestRunner.class)
public class BannerLoadTest {

    /**
     * Builds one carousel row; the image path comes from the id, so "b1" gives "/img/b1.png".
     */
    private static Map<String, Object> banner(String type, String slot, String id) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("type", type);
        b.put("slot", slot);
        b.put("carousel_id", id);
        b.put("carousel_url", "/img/" + id + ".png");
        return b;
    }

    @Test
    public void thePartyPageGetsItsBannersAndEventsAndAnEmptyPageAnError() throws InterruptedException {
        BackendServer backend = BackendServer.start();
        backend.reset();
        backend.store().carousels.add(banner("party", "carousel", "b1"));
        backend.store().carousels.add(banner("party", "events_list", "e1"));
        // A home row that must not appear in the party page's results.
        backend.store().carousels.add(banner("home", "carousel", "h1"));

        List<String> got = new ArrayList<>();
        HnUserControl.BannerListener banners = new HnUserControl.BannerListener() {
            @Override
            public void onCarouselLoaded(List<HnBannerModel.DBean.CarouselBean> carousel) {
                for (HnBannerModel.DBean.CarouselBean b : carousel) got.add("banner " + b.getCarousel_id());
            }

            @Override
            public void onError(int code, String msg) {
                got.add("banner error " + code);
            }
        };
        HnUserControl.EventsListener events = new HnUserControl.EventsListener() {
            @Override
            public void onCarouselLoaded(List<HnBannerModel.DBean.CarouselBean> carousel) {
                for (HnBannerModel.DBean.CarouselBean b : carousel) got.add("event " + b.getCarousel_id());
            }

            @Override
            public void onError(int code, String msg) {
                got.add("event error " + code);
            }
        };
        HnUserControl.getInstance().loadBanners("party", banners, events);
        waitFor(got, 2);
        // Party rows only, split by slot: b1 to the banner listener, e1 to the events listener.
        assertEquals(List.of("banner b1", "event e1"), got);

        // Cleared so the second call's results are counted from zero.
        got.clear();
        // No rows carry the mine type, so both listeners get the error.
        HnUserControl.getInstance().loadBanners("mine", banners, events);
        waitFor(got, 2);
        assertEquals(List.of("banner error -1", "event error -1"), got);
    }

    private static void waitFor(List<String> got, int n) throws InterruptedException {
        // Up to 200 rounds, each advancing the main looper's clock 50 ms and sleeping 20 ms of
        // real time for background work.
        for (int i = 0; i < 200 && got.size() < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // At least n entries; the message shows what did arrive, and the exact contents are
        // checked by the caller.
        assertTrue(got.toString(), got.size() >= n);
    }
}
