/*
 * Seeds another user's album with three images: two marked "Y" and one marked "C". Opens that
 * user's home page and waits until the banner has an adapter and two dots, so only the "Y" photos
 * are used. It then checks the looping adapter's size and the dots' drawables. Tapping the page at
 * the helper's initial position must start the image viewer at index 0 with the two photos.
 */
package com.hn.library.banner.convenientbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.layOut;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bellenor.live.ui.community.activity.HnCommunityLookMaxImageActivity;
import com.bellenor.live.ui.user.AppStart;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

/** The looping banner as the user page shows its album: the reviewed photos with their dots, a tap opens the tapped photo. */
@RunWith(RobolectricTestRunner.class)
public class ConvenientBannerTest {

    /**
     * Reads which drawable resource the dot's image came from, telling a selected dot from a
     * normal one.
     */
    private static int dotRes(ImageView dot) {
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theUserPagesAlbumLoopsItsPhotosAndATapOpensTheShownOne() throws Exception {
        AppStart start = new AppStart();
        Store s = start.server.store();
        Store.User other = s.newUser();
        // Each pair is an image path and its check flag; only the two "Y" rows are expected on the
        // page.
        for (String[] photo : new String[][]{{"/img/a.png", "Y"}, {"/img/b.png", "Y"}, {"/img/new.png", "C"}}) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("user_image_id", s.nextId());
            img.put("user_id", other.id);
            img.put("user_image_url", photo[0]);
            img.put("user_image_check_flg", photo[1]);
            // Keyed by the same id stored in the row.
            s.images.put((String) img.get("user_image_id"), img);
        }
        HnUserHomeActivity page = start.open(f -> HnUserHomeActivity.launch(f, other.id));
        ConvenientBanner<?> banner = page.findViewById(R.id.mAlbumBanner);
        // Waits for both: an adapter alone does not yet mean the two dots exist.
        start.await(() -> banner.viewPager.getAdapter() != null && banner.pointViews.size() == 2);

        // Three copies of the two photos, the pager resting on the first photo of the middle copy.
        assertEquals(6, banner.viewPager.getAdapter().getItemCount());
        // Reports 0 although the pager rests in the middle copy, so this is the index among the
        // photos, not the raw pager position.
        assertEquals(0, banner.getCurrentItem());
        // Dot 0, for the shown photo, uses the selected drawable; dot 1 uses the normal one.
        assertEquals(R.drawable.icon_banner_select, dotRes(banner.pointViews.get(0)));
        assertEquals(R.drawable.indicator_normal, dotRes(banner.pointViews.get(1)));

        // Until the banner is laid out the layout manager has bound no views, and
        // findViewByPosition would find nothing.
        layOut(banner, 1080, 1080);
        View shown = banner.viewPager.getLayoutManager().findViewByPosition(banner.pageHelper.getInitialPosition());
        assertNotNull(shown);
        shown.performClick();
        // Runs the work the click posted to the main looper, so the viewer intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(HnCommunityLookMaxImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The tapped photo is the first, at index 0.
        assertEquals(0, viewer.getIntExtra("imagePosition", -1));
        // Two photos: the "C" image is not passed to the viewer.
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("data")).size());
    }
}
