/*
 * Opens the rich users' rank screen with RankScreens, which creates named users in the backend
 * store and signs one of them in, then checks the first, "now", page fragment. Spending is set up
 * by debiting coins with changeCoin. The page fills asynchronously, so each test waits with await
 * on the header before asserting. The second test checks that the header survives the fragment's
 * view being destroyed and recreated.
 */
package app.welvolix;

import static com.bellenor.live.ui.userrank.RankScreens.await;
import static com.bellenor.live.ui.userrank.RankScreens.row;
import static com.bellenor.live.ui.userrank.RankScreens.text;
import static org.junit.Assert.assertEquals;

import com.bellenor.live.ui.level.activity.HnWelvoLixRankActivity;
import com.bellenor.live.ui.userrank.RankScreens;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rich users' rank (the privilege screen's rank row: HnWelvoLixRankActivity.Companion.start). */
@RunWith(RobolectricTestRunner.class)
public class WelvoLixChildRankFragmentTest {

    @Test
    public void theNowPageRanksUsersByCoinsSpentAndTheScreenShowsTheSignedInUsersPlace() throws Exception {
        RankScreens s = new RankScreens("Ann", "Bob", "Cid", "Dee", "Eve").signIn("Eve");
        long[] spent = {300, 900, 500, 100, 200};
        String[] names = {"Ann", "Bob", "Cid", "Dee", "Eve"};
        // Coins are taken as a negative change, so each user's spend is the matching entry in
        // spent: Bob 900, Cid 500, Ann 300, Eve 200, Dee 100.
        for (int i = 0; i < names.length; i++) s.store.changeCoin(s.store.users.get(s.id(names[i])), -spent[i], "gift");

        HnWelvoLixRankActivity screen = RankScreens.open(
                RankScreens.launched(a -> HnWelvoLixRankActivity.Companion.start(a)));
        WelvoLixChildRankFragment now = (WelvoLixChildRankFragment) screen.getRankFragments().get(0);
        // The test waits on the first-place name rather than a fixed delay, because the page is
        // filled later from the backend's answer.
        await("the now page filled", () -> "Bob".equals(text(now.getHeaderView(), R.id.tvNameFirst)));

        // Sorting by coins spent gives Bob 900, Cid 500 and Ann 300 for the header's three places.
        assertEquals("900", text(now.getHeaderView(), R.id.tvScoreFirst));
        assertEquals("Cid", text(now.getHeaderView(), R.id.tvNameSecond));
        assertEquals("Ann", text(now.getHeaderView(), R.id.tvNameThird));
        // With 200 spent, Eve is fourth, the first place after the header's three, and the test
        // expects her at row 1 of rvRank.
        assertEquals("Eve", text(row(now.rvRank, 1), R.id.tvRankName));
        // The activity's own rank fields show the signed-in user's place: Eve is 4th with 200.
        assertEquals("4", screen.getTvRankNum().getText().toString());
        assertEquals("200", screen.getTvRankScore().getText().toString());
    }

    @Test
    public void thePageKeepsItsTopThreeWhenItsViewIsMadeAgain() throws Exception {
        RankScreens s = new RankScreens("Ann", "Bob").signIn("Ann");
        // Only Bob spends, so Bob leads with 700.
        s.store.changeCoin(s.store.users.get(s.id("Bob")), -700, "gift");

        HnWelvoLixRankActivity screen = RankScreens.open(
                RankScreens.launched(a -> HnWelvoLixRankActivity.Companion.start(a)));
        WelvoLixChildRankFragment now = (WelvoLixChildRankFragment) screen.getRankFragments().get(0);
        await("the now page filled", () -> "Bob".equals(text(now.getHeaderView(), R.id.tvNameFirst)));

        // the page's view is destroyed and made again, as when the pager or back stack returns to it
        now.getParentFragmentManager().beginTransaction().detach(now).commitNow();
        now.getParentFragmentManager().beginTransaction().attach(now).commitNow();
        // The non-null parent shows the header has been placed in the new view tree, not just that
        // the old header object still holds its text.
        await("the now page filled again", () -> now.getHeaderView().getParent() != null
                && "700".equals(text(now.getHeaderView(), R.id.tvScoreFirst)));
        assertEquals("Bob", text(now.getHeaderView(), R.id.tvNameFirst));
    }
}
