package com.hn.library.banner.convenientbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.recycler.BaseViewHolder2;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.room.widget.BannerHolder;
import holder.BannerHolderCreator;

@RunWith(RobolectricTestRunner.class)
public class ConvenientBannerTest {

    private static int dotRes(ImageView dot) {
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }

    /** The album banner as the user page sets it up: three photos, dots, and a tap on the shown photo. */
    @Test
    public void aLoopingBannerStartsOnTheFirstPhotoAndReportsTapsByPhotoIndex() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConvenientBanner<String> banner = new ConvenientBanner<>(activity, null);
        activity.setContentView(banner, new ViewGroup.LayoutParams(400, 200));
        List<String> photos = Arrays.asList("a.png", "b.png", ConvenientBanner.noContentText);
        List<Integer> taps = new ArrayList<>();

        banner.setPages(new BannerHolderCreator() {
            @Override
            public BaseViewHolder2 createHolder(View itemView) {
                return new BannerHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_user_home_item;
            }
        }, photos).setPointResources(new int[]{R.drawable.indicator_normal, R.drawable.indicator_selected})
                .setOnItemClickListener(taps::add);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView pager = banner.viewPager;
        // Three copies of the pages, the pager resting on the first page of the middle copy.
        assertEquals(9, pager.getAdapter().getItemCount());
        assertEquals(3, banner.pageHelper.getInitialPosition());
        assertEquals(0, banner.getCurrentItem());
        assertEquals(R.drawable.indicator_selected, dotRes(banner.pointViews.get(0)));
        assertEquals(R.drawable.indicator_normal, dotRes(banner.pointViews.get(1)));

        View shown = pager.getLayoutManager().findViewByPosition(3);
        assertNotNull(shown);
        shown.performClick();
        assertEquals(Arrays.asList(0), taps);
    }
}
