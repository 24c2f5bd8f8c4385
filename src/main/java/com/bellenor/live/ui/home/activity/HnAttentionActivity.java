/*
 * A screen with a back button and a fixed title that hosts a single HnHomeAttentionFragment. The
 * fragment is created with the "isFromMessage" argument and placed into mFrameLayout of the
 * activity_message_attention layout.
 */
package com.bellenor.live.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;
import com.bellenor.live.ui.home.fragment.HnHomeAttentionFragment;

public class HnAttentionActivity extends BaseActivity {


    public HnHomeAttentionFragment attentionFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HnAttentionActivity.class));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("关注");
        // The fragment is created only once per activity instance. replace then puts it into the
        // container each time onCreateNew runs.
        if (attentionFragment == null) {
            attentionFragment = HnHomeAttentionFragment.newInstance("isFromMessage");
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mFrameLayout, attentionFragment)
                .commit();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_attention;
    }

    @Override
    public void getInitData() {

    }
}
