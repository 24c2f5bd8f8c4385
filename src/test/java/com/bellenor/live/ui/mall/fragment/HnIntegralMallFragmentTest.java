package com.bellenor.live.ui.mall.fragment;

import static com.bellenor.live.ui.mall.MallTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.mall.MallTests;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellenor.live.ui.mall.activity.HnPersonalityMallMoreActivity;
import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points mall: the frames sold for points are shown, and "more" opens their full shelf. */
@RunWith(RobolectricTestRunner.class)
public class HnIntegralMallFragmentTest {
    @Test
    public void thePointsFramesShowAndMoreOpensTheirShelf() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        for (String[] o : new String[][]{{"1", "score"}, {"2", "coin"}, {"3", "score"}}) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("ornament_id", o[0]);
            row.put("ornament_name", "frame " + o[0]);
            row.put("ornament_category", "avatar_frame");
            row.put("buy_category", o[1]);
            row.put("ornament_sale_score", "50");
            row.put("ornament_sale_coin", "100");
            s.ornaments.put(o[0], row);
        }
        MallTests.signIn(s, me);

        HnIntegralMallFragment page = new HnIntegralMallFragment();
        MallTests.Host host = MallTests.host(page);
        RecyclerView frames = page.requireView().findViewById(R.id.mRecyclerFrame);
        until(() -> frames.getChildCount() == 2);

        MallTests.click(page.requireView().findViewById(R.id.mTvFrameMore));
        Intent more = shadowOf(host).getNextStartedActivity();
        assertEquals("avatar_frame", more.getStringExtra("type"));
        assertFalse(more.getBooleanExtra("isCoin", true));
        HnPersonalityMallMoreActivity shelf = Robolectric.buildActivity(HnPersonalityMallMoreActivity.class, more).setup().get();
        RecyclerView list = shelf.findViewById(R.id.recyclerview);
        until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals("score", server.received("/ornament/ornament/list").param("buy_category"));
    }
}
