/*
 * Plays a mount's SVGA preview twice from the mall's mount tab and counts how often the server
 * sends its file. The test registers a 10-frame movie on the server, lists it as ornament 9, waits
 * for the mount list and opens the preview. It checks that the preview animates all 10 frames and
 * that a Hawk entry keyed by the source address points to a file on disk. The second preview must
 * then play without another fetch. preview, mounts and count find the dialog, the tab and the
 * matching calls.
 */
package app.gift.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.mall.MallTests;
import com.bellenor.live.ui.mall.activity.HnPersonalityMallActivity;
import com.bellenor.live.ui.mall.fragment.HnPersonalityTireFragment;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnGiftDownBean;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendServer;
import backend.GiftRoutes;
import backend.Store;

/** A mount's preview in the mall: its SVGA plays from the server and is kept in the gift cache, from which the next preview plays. */
@RunWith(RobolectricTestRunner.class)
public class MallPreviewDialogTest {

    @Test
    public void theMountsAnimationIsDownloadedIntoTheCacheAndPlayed() throws Exception {
        BackendServer server = BackendServer.start();
        server.reset();
        Store s = server.store();
        Store.User me = s.newUser();
        // source is the address the server serves the bytes from; it is both the ornament's source
        // and part of the cache key checked below.
        String source = GiftRoutes.source(server, "dragon.svga", movie());
        Map<String, Object> mount = new LinkedHashMap<>();
        mount.put("ornament_id", "9");
        mount.put("ornament_name", "Dragon");
        mount.put("ornament_category", "mount");
        mount.put("buy_category", "coin");
        mount.put("ornament_sale_coin", "100");
        mount.put("ornament_effective_day", "30");
        mount.put("ornament_source", source);
        s.ornaments.put("9", mount);
        MallTests.signIn(s, me);
        // the phone's storage, where the gift cache lives
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        HnPersonalityMallActivity mall = Robolectric.buildActivity(HnPersonalityMallActivity.class).setup().get();
        // An array, so the lambda can store the tab it finds.
        HnPersonalityTireFragment[] page = new HnPersonalityTireFragment[1];
        MallTests.until(() -> (page[0] = mounts(mall)) != null && page[0].getView() != null
                && ((RecyclerView) page[0].getView().findViewById(R.id.recyclerview)).getChildCount() >= 1);

        MallPreviewDialog first = preview(page[0]);
        MallTests.until(() -> first.svgaView.isAnimating());
        // 10 is the frame count written into movie().
        assertEquals(10, first.svgaView.getVideoItem().getFrames());
        MallTests.until(() -> {
            // The entry is keyed by the full source address, and its path must lead to a file that
            // exists, not merely be recorded.
            HnGiftDownBean cached = Hawk.get("gift_id_new_" + source);
            return cached != null && cached.getGiftSourcePath() != null && new File(cached.getGiftSourcePath()).exists();
        });
        first.dismissAllowingStateLoss();

        // Counted after the first preview has finished caching, so only a fetch made by the second
        // preview would raise the count.
        int fetched = count(server, "/gift/source/dragon.svga");
        MallPreviewDialog second = preview(page[0]);
        MallTests.until(() -> second.svgaView.isAnimating());
        assertEquals(fetched, count(server, "/gift/source/dragon.svga"));
    }

    private static MallPreviewDialog preview(HnPersonalityTireFragment page) throws InterruptedException {
        ((RecyclerView) page.getView().findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        MallPreviewDialog[] dialog = new MallPreviewDialog[1];
        // Only a dialog that is still added and not being removed is taken, so the dismissed first
        // preview is not returned again; svgaView must also be set before the caller uses it.
        MallTests.until(() -> (dialog[0] = (MallPreviewDialog) page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MallPreviewDialog && f.isAdded() && !f.isRemoving()).findFirst().orElse(null)) != null
                && dialog[0].svgaView != null);
        return dialog[0];
    }

    private static HnPersonalityTireFragment mounts(HnPersonalityMallActivity mall) {
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            // The mount tab is told apart from the other tabs by its type field.
            if (f instanceof HnPersonalityTireFragment && "mount".equals(((HnPersonalityTireFragment) f).type)) return (HnPersonalityTireFragment) f;
        }
        return null;
    }

    private static int count(BackendServer server, String path) {
        // Counts every received call whose path equals the given one.
        return (int) server.receivedAll().stream().filter(c -> c.path.equals(path)).count();
    }

    /** A 10-frame SVGA movie (the zip form: movie.spec). */
    public static byte[] movie() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            // The spec asks for a 100 by 100 view at 20 frames per second with 10 frames, which is
            // half a second of animation.
            zip.write("{\"movie\":{\"viewBox\":{\"width\":100,\"height\":100},\"fps\":20,\"frames\":10}}".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
