/*
 * Full-screen image viewer: start passes a list of image URLs and a starting index, and onCreate
 * hands them to an ImageWatcher that displays and pages through them. The activity closes when the
 * watcher reports state 4, and it registers itself with ActivityTracker on create and removes
 * itself on destroy.
 */
package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.hn.library.view.imagewatchor.ImageWatcher;
import com.hn.library.view.imagewatchor.ImageWatcherLoader;
import com.teamgame.top.R;

import com.bellenor.live.foreground.ActivityTracker;

import app.util.StatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HnCommunityLookMaxImageActivity extends AppCompatActivity {
    public List<String> imageList = new ArrayList<>();
    public ImageWatcher imageWatcher;
    public int imagePosition = 0;

    /**
     * A null or empty list starts nothing, so onCreate can rely on the "data" extra being present
     * when launched this way.
     */
    public static void start(Activity activity, List<String> imgs, int position) {
        if (imgs != null && imgs.size() > 0) {
            Intent intent = new Intent(activity, HnCommunityLookMaxImageActivity.class);
            // The cast relies on the passed list being Serializable, as ArrayList is.
            intent.putExtra("data", (Serializable) imgs)
                    .putExtra("imagePosition", position);
            activity.startActivity(intent);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bbs_activity_community_look_max_image);
        ActivityTracker.getInstance().addActivity(this);
        StatusBarHelper.setLightStatusBar(this, true);

        imageWatcher = findViewById(R.id.v_image_watcher);
        imageWatcher.setErrorImageRes(R.drawable.icon_def_place_one);

        imageWatcher.setLoader(new ImageWatcherLoader());
        imageWatcher.setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
            @Override
            public void onStateChangeUpdate(ImageWatcher watcher, ImageView src, int position, String url, float progress, int state) {

            }

            @Override
            public void onStateChanged(ImageWatcher watcher, int position, String url, int state) {
                // Only state 4 is acted on; every other state is ignored.
                switch (state) {
                    case 4:
                        finish();
                        break;
                }
            }
        });

        // The list is cleared before filling, so only the images from this Intent are shown.
        if (imageList != null) {
            imageList.clear();
        }
        imageList.addAll((Collection<String>) getIntent().getSerializableExtra("data"));


        imagePosition = getIntent().getIntExtra("imagePosition", 0);
        // An index past the end falls back to the first image: 3 images with position 5 shows
        // image 0; a negative index is not adjusted.
        if (imagePosition >= imageList.size()) imagePosition = 0;

        imageWatcher.show(imageList, imagePosition);

        // With two or more images the method returns here; only a single-image view gets
        // FLAG_SECURE, which blocks screenshots of the window.
        if (imageList.size() > 1) return;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);
    }
}
