/*
 * Sends two of a seeded gift on post "7" through HnGiftBiz from a bare CommunityKit.Host, then
 * waits for the payment to leave the sender's coins. It then opens the post's reward screen from
 * the intent that HnCommunityDetailGiftActivity.start builds, and checks the giver and amount it
 * lists.
 */
package com.bellenor.live.ui.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bellenor.live.ui.community.CommunityKit;
import com.bellenor.live.ui.gift.HnGiftBiz;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.Store;

/** Gifts on a post: sent as the gift panel sends them on a post, paid, and listed on the post's reward screen. */
@RunWith(RobolectricTestRunner.class)
public class HnCommunityDetailGiftActivityTest {

    @Test
    public void aGiftSentOnAPostIsPaidAndListedWithItsGiver() throws Exception {
        BackendServer server = CommunityKit.agreedApp();
        Store s = server.store();
        Store.User author = s.newUser();
        Store.User me = s.newUser();
        // 100 coins; two roses at 10 each cost 20, leaving the 80 that the wait below expects.
        me.coin = 100;
        Map<String, Object> rose = new LinkedHashMap<>();
        rose.put("gift_id", "g1");
        rose.put("gift_name", "rose");
        rose.put("gift_coin", "10");
        rose.put("gift_logo", "");
        s.gifts.put("g1", rose);
        CommunityKit.post(s, "7", author, "look at this", "");
        CommunityKit.signIn(server, me);
        // A bare host screen gives HnGiftBiz and start an Activity without opening any real app
        // page.
        Activity host = Robolectric.buildActivity(CommunityKit.Host.class).setup().get();

        // Gift "g1" is sent on post "7" with a count of 2.
        new HnGiftBiz(host).sendGift("7", "g1", null, 2, "SendUserCommunity", false, "gift", true);
        CommunityKit.await(() -> me.coin == 80);

        HnCommunityDetailGiftActivity.start(host, "7", "author", author.id, "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        HnCommunityDetailGiftActivity rewards = Robolectric.buildActivity(HnCommunityDetailGiftActivity.class, intent).setup().get();
        CommunityKit.await(() -> rewards.rewardList.size() == 1);
        assertEquals(me.id, rewards.rewardList.get(0).getUser_id());
        // The listed coin is the total, 2 × 10 = 20, not the unit price.
        assertEquals("20", rewards.rewardList.get(0).getCoin());
        assertTrue(rewards.mTvNum.getText().toString().contains("20"));
    }
}
