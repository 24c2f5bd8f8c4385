/*
 * Tests the gift panel that a private chat opens, against a fake backend whose store holds the
 * user's coins, gifts and backpack items. openTheChat turns account login on and waits for the
 * user control to see it, then opens a chat with a new partner. openPanel, shown and pickGift
 * chain together: tap the gift button, wait for the panel fragment, then tap a cell by its name.
 * openWall builds on pickGift with the love-wall ring. The tests check the balance, the parameters
 * of the calls the backend received, and the dialogs a send opens.
 */
package com.bellenor.live.ui.gift.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bellenor.live.room.PartyRoomCalls;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.chat.ChatScreens;
import com.bellenor.live.ui.chat.activity.HnChatActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.calnotix.chatui.enity.IMessage;
import com.hn.library.control.HnUserControl;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Store;

/** The gift panel as the private chat opens it (its gift button): a gift goes out only when the coins or the backpack cover it. */
@RunWith(RobolectricTestRunner.class)
public class HnGiftDialogTest {
    /**
     * The chat fixture: the tests use its store, its backend's received calls and its signed-in
     * user.
     */
    private ChatScreens c;
    private Store.User partner;
    private HnChatActivity chat;
    /**
     * Set inside openPanel's wait condition, so any helper or test that reads it needs openPanel
     * to have run first.
     */
    private HnGiftDialog panel;

    @Before
    public void openTheChat() throws Exception {
        BackendRun.enableBoundClicks();
        c = new ChatScreens();
        partner = c.store.newUser();
        // the profile as the start loads it, with account login on (else a gift asks to bind a phone first)
        c.me.profile.put("account_login_method_flg", "Y");
        // Loads the profile as the app's start does, so the "Y" flag put just above reaches the
        // user control; the next line waits until it has.
        HnUserControl.getInstance().getProfile(null);
        PartyRoomCalls.await(() -> !HnUserControl.getInstance().isAccountLoginDisabled());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HnChatActivity.class)
                .putExtra("bean", new HnChatFriendMsgBean(partner.id, "", "Partner"));
        chat = Robolectric.buildActivity(HnChatActivity.class, intent).setup().get();
    }

    /** Taps the chat's gift button and waits for its panel. */
    private void openPanel() throws Exception {
        chat.findViewById(R.id.iv_gift).performClick();
        // HnGiftDialog.show removes itself before adding, which clears its tag: found by its type
        PartyRoomCalls.await(() -> (panel = (HnGiftDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HnGiftDialog).findFirst().orElse(null)) != null
                && panel.getDialog() != null && panel.mTvSend != null);
    }

    /** The shown cell of the gift (or backpack item) named name. */
    private View shown(String name) throws Exception {
        // A one-element array lets the lambda hand out the found view. The wait also requires the
        // view to be shown, because matching text can sit on a page that is not on screen.
        View[] hit = new View[1];
        PartyRoomCalls.await(() -> (hit[0] = PartyRoomCalls.findText(panel.getDialog().getWindow().getDecorView(), name)) != null && hit[0].isShown());
        return hit[0];
    }

    private void pickGift(String name) throws Exception {
        openPanel();
        // pickGift opens the panel again on each call, so a test calls it only once.
        PartyRoomCalls.tapRow(shown(name));
    }

    /** Sends the ring, the default catalogue's love-wall gift, and waits for the wall it opens. */
    private HnGiftWallDialog openWall() throws Exception {
        pickGift("ring");
        panel.mTvSend.performClick();
        // The wall is another dialog, found by type among the chat's fragments once its send
        // button is bound.
        HnGiftWallDialog[] wall = new HnGiftWallDialog[1];
        PartyRoomCalls.await(() -> (wall[0] = (HnGiftWallDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HnGiftWallDialog).findFirst().orElse(null)) != null && wall[0].mTvSend != null);
        return wall[0];
    }

    @Test
    public void withoutCoinsTheRoseIsNotSentAndTheRechargePromptOpensTheRecharge() throws Exception {
        // No coins are given to me, so the send fails the balance check and a prompt opens.
        pickGift("rose");
        panel.mTvSend.performClick();
        // The prompt's right button mTvRight leads to the recharge screen; the gift send route
        // must not have been called.
        PartyRoomCalls.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.mTvRight) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvRight).performClick();
        assertEquals(RechargeMviActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertNull(c.backend.received("/live/gift/send"));
    }

    @Test
    public void withCoinsTheRoseGoesToThePartnerCostsItsPriceAndShowsInTheChat() throws Exception {
        // Five coins, and the wait expects four, so the rose costs one: 5 − 1 = 4.
        c.me.coin = 5;
        pickGift("rose");
        panel.mTvSend.performClick();
        // Three things are awaited together: the send reached the backend, the balance dropped,
        // and the panel closed.
        PartyRoomCalls.await(() -> c.backend.received("/live/gift/send") != null && c.me.coin == 4 && panel.getDialog() == null);
        assertEquals(partner.id, c.backend.received("/live/gift/send").param("user_ids"));
        boolean shown = false;
        // Looks through the chat's messages for one of the send-gift type.
        for (IMessage m : chat.chatFragment.getMessages()) shown |= m.getMsgType() == com.calnotix.chatui.enity.MessageType.TYPE_SEND_GIFT;
        assertTrue("the gift message shows in the chat", shown);
    }

    @Test
    public void aComboGiftSendsOnEachTapUntilTheTimerClosesThePanel() throws Exception {
        // The heart costs ten coins: the first send takes 100 to 90, the combo tap takes 90 to 80,
        // and the combo counter then reads "2".
        c.me.coin = 100;
        pickGift("heart");
        panel.mTvSend.performClick();
        PartyRoomCalls.await(() -> c.me.coin == 90 && panel.mLlDoubleHit.getVisibility() == View.VISIBLE);
        panel.mLlDoubleHit.performClick();
        PartyRoomCalls.await(() -> c.me.coin == 80);
        assertEquals("2", panel.mTvDoubleHit.getText().toString());
        // The combo timer runs on the main looper; advancing the clock 2100 ms lets it run out and
        // close the panel.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        PartyRoomCalls.await(() -> panel.getDialog() == null);
    }

    @Test
    public void aBackpackGiftGoesOutOfTheBackpack() throws Exception {
        // A backpack item "lily" owned by me with a count of 2. It is kept in the same gifts map,
        // told apart by its knapsack keys.
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("knapsack_item_id", "k1");
        item.put("knapsack_user_id", c.me.id);
        item.put("gift_id", "k1");
        item.put("gift_name", "lily");
        item.put("gift_coin", "20");
        item.put("gift_number", "2");
        item.put("gift_logo", "");
        c.store.gifts.put("k1", item);
        openPanel();
        // Waits until the backpack list has loaded its one item before switching to the backpack
        // tab.
        PartyRoomCalls.await(() -> panel.mRecyclerBackpack.getAdapter().getItemCount() == 1);
        panel.mTvBackpack.performClick();
        View lily = shown("lily");
        while (lily.getId() != R.id.mLlClick) lily = (View) lily.getParent();
        lily.performClick();
        panel.mTvSend.performClick();
        // The count drops from "2" to "1" in the very map the test put in the store.
        PartyRoomCalls.await(() -> "1".equals(item.get("gift_number")));
        assertEquals(partner.id, c.backend.received("/user/knapsack/sendGift").param("user_ids"));
        // No coins were set and none were spent, so the backpack send only lowers the item's
        // count.
        assertEquals(0, c.me.coin);
    }

    @Test
    public void aLoveWallGiftOpensTheWallAndSendsTheConfessionWithIt() throws Exception {
        // The ring costs 30 coins, so one confession takes the balance from 100 to 70.
        c.me.coin = 100;
        HnGiftWallDialog wall = openWall();
        assertEquals("ring", wall.mTvGiftName.getText().toString());
        wall.mEtContent.setText("be mine");
        wall.mTvSend.performClick();
        // the wall closes on the reply, which also clears its shared instance for the next test
        PartyRoomCalls.await(() -> c.me.coin == 70 && wall.getDialog() == null);
        assertEquals("be mine", c.backend.received("/live/gift/send").param("love_wall_content"));
        assertEquals(partner.id, c.backend.received("/live/gift/send").param("user_ids"));
    }

    @Test
    public void aCountTypedOnTheWallSendsThatManyAndCostsThem() throws Exception {
        c.me.coin = 100;
        HnGiftWallDialog wall = openWall();
        // A typed count of 2 takes 100 to 40, so the wall charges 2 × 30 = 60 coins.
        wall.mTvSendNum.setText("2");
        wall.mTvSend.performClick();
        PartyRoomCalls.await(() -> c.me.coin == 40 && wall.getDialog() == null);
        assertEquals("2", c.backend.received("/live/gift/send").param("gift_number"));
    }

    @Test
    public void anActivityGiftWinsAPrizeIntoTheBackpackAndItsDialogOpensTheActivityPage() throws Exception {
        // Ten coins cover the star's price of ten exactly.
        c.me.coin = 10;
        Map<String, Object> star = new LinkedHashMap<>();
        star.put("gift_id", "a1");
        star.put("gift_name", "star");
        star.put("gift_coin", "10");
        star.put("category_id", "1");
        star.put("category_name", "event");
        // activity_reward is the prize that goes into my backpack; the dialog shows its name with
        // "X1".
        star.put("activity_reward", Map.of("gift_id", "p1", "gift_name", "crown", "gift_coin", "50"));
        star.put("activity_href", "https://example.org/event.html");
        c.store.gifts.put("a1", star);
        pickGift("star");
        panel.mTvSend.performClick();
        HnGiftActivityDialog[] prize = new HnGiftActivityDialog[1];
        PartyRoomCalls.await(() -> (prize[0] = (HnGiftActivityDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HnGiftActivityDialog).findFirst().orElse(null)) != null && prize[0].mTvItemName != null);
        // "crownX1" is the prize name, an X, and the count 1.
        assertEquals("crownX1", prize[0].mTvItemName.getText().toString());
        assertTrue(c.store.gifts.values().stream().anyMatch(g -> c.me.id.equals(g.get("knapsack_user_id")) && "crown".equals(g.get("gift_name"))));
        // mIvHave starts the activity page, whose "url" extra carries the gift's activity_href.
        prize[0].mIvHave.performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals("https://example.org/event.html", page.getStringExtra("url"));
    }

    @Test
    public void aTitleGiftShowsItsHintWhoseRuleOpensInTheRulePage() throws Exception {
        // title_show fills the panel's hint row, and title_rule_url is what the rule dialog loads.
        Map<String, Object> badge = new LinkedHashMap<>();
        badge.put("gift_id", "t1");
        badge.put("gift_name", "badge");
        badge.put("gift_coin", "5");
        badge.put("title_show", "Knight title for 7 days");
        badge.put("title_rule_url", "https://example.org/title-rule.html");
        badge.put("category_id", "1");
        badge.put("category_name", "titles");
        c.store.gifts.put("t1", badge);
        pickGift("badge");
        assertEquals(View.VISIBLE, panel.rlHintRoot.getVisibility());
        assertEquals("Knight title for 7 days", panel.tvHintText.getText().toString());

        // tvQuestion opens HnBoxRuleDialog as a child of the panel, so it is searched in the
        // panel's child fragment manager.
        panel.tvQuestion.performClick();
        HnBoxRuleDialog[] rule = new HnBoxRuleDialog[1];
        PartyRoomCalls.await(() -> (rule[0] = (HnBoxRuleDialog) panel.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HnBoxRuleDialog).findFirst().orElse(null)) != null && rule[0].mWebPro != null);
        assertEquals("https://example.org/title-rule.html", shadowOf(rule[0].mWebPro.getWebView()).getLastLoadedUrl());
    }

    /** No caller of the app asks for the guide: the panel is opened with the guide flag, as its newInstance takes it. */
    @Test
    public void theGuideShowsOverThePanelWhenAskedAndATapClosesIt() throws Exception {
        // Shown directly on the chat's support fragment manager instead of through the chat's gift
        // button.
        HnGiftDialog.newInstance(null, partner.id, "Partner", "", null, HnGiftDialog.SendUser, false, false, "N", false, true)
                .show(chat.getSupportFragmentManager(), "gift");
        HnGiftGuideDialog[] guide = new HnGiftGuideDialog[1];
        PartyRoomCalls.await(() -> (guide[0] = (HnGiftGuideDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HnGiftGuideDialog).findFirst().orElse(null)) != null && guide[0].getDialog() != null);
        ((View) guide[0].getDialog().findViewById(R.id.rlTop).getParent()).performClick();
        PartyRoomCalls.await(() -> guide[0].getDialog() == null);
    }

    @Test
    public void aCountPickedAboveTheArrowSendsThatManyAndCostsThem() throws Exception {
        // Thirty coins and ten roses at one coin each: 30 − 10 = 20.
        c.me.coin = 30;
        pickGift("rose");
        panel.mIvSelectNum.performClick();
        // The counts show in a popup window, and its "10" entry is tapped in the popup's content
        // view.
        android.widget.PopupWindow counts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        PartyRoomCalls.findText(counts.getContentView(), "10").performClick();
        // the arrow's bound click lets the next one through once the main looper has run
        PartyRoomCalls.await(() -> "10".equals(panel.mTvSendNum.getText().toString()));
        panel.mTvSend.performClick();
        PartyRoomCalls.await(() -> c.me.coin == 20);
        assertEquals("10", c.backend.received("/live/gift/send").param("gift_number"));
    }
}
