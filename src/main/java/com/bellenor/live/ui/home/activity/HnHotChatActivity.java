/*
 * A screen with a back button and a fixed title that hosts one HnHotChatFragment, built with
 * "home" and "isFromMessage" and placed in the mFrameLayout container.
 */
package com.bellenor.live.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;
import com.bellenor.live.ui.chat.fragment.HnHotChatFragment;

public class HnHotChatActivity extends BaseActivity {

    public HnHotChatFragment chatFragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HnHotChatActivity.class));
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle("热聊大厅");
        // A new fragment is built only when the field is empty. replace puts the fragment into the
        // container each time onCreateNew runs.
        if (chatFragment == null) {
            chatFragment = HnHotChatFragment.newInstanceFromMessage("home", "isFromMessage");
        }

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mFrameLayout, chatFragment)
                .commit();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hot_chat_zy;
    }

    @Override
    public void getInitData() {

    }
}
