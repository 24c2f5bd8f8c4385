/*
 * Full-screen page for the previous hour's party ranking. onCreateNew hides the title bar, applies
 * immersive status styling, and places HnRankPartyHourLastFragment into R.id.frame. The back arrow
 * closes the page behind a one-second tap guard. setLastTime fills a header label and hides it
 * when there is no text. Companion is an empty holder that cannot be instantiated from outside.
 */
package com.bellenor.live.ui.userrank.activity;

import app.color.ViewExtKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;
import com.bellenor.live.ui.userrank.partyorlive.HnRankPartyHourLastFragment;

public final class HnLastRankNewActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    public TextView lastTimeText;

    /** Opens the previous-period rank screen (the rank lists' "last period" entry). */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, HnLastRankNewActivity.class));
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        // lastTimeText must be assigned here, before anything can call setLastTime, because that
        // method dereferences it without a null check.
        View findViewById = findViewById(R.id.tvLastTime);
        lastTimeText = (TextView) findViewById;
        setMainColorTitleBar();
        setShowTitleBar(false);
        setImmersionStatue();
        // commit() is asynchronous, so the fragment is attached after onCreateNew returns, not at
        // this line.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, HnRankPartyHourLastFragment.newInstance()).commit();
        View viewFindViewById = findViewById(R.id.ivBack);
        final ImageView imageView = (ImageView) viewFindViewById;
        imageView.setOnClickListener(new View.OnClickListener() {
            // Despite its name, this field holds an interval of 1000 ms, not a timestamp. The last
            // tap time is kept in the view's tag.
            private long lastExecutionTime = 1000;

            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                // Example: if the stored tag time is 5000, a tap at 5800 (gap 800) is ignored and
                // a tap at 6100 (gap 1100) finishes the page. A Checkable view bypasses the guard.
                if (nowTime - ViewExtKt.getTagTime(imageView) > this.lastExecutionTime || (imageView instanceof Checkable)) {
                    ViewExtKt.setTagTime(imageView, nowTime);
                    HnLastRankNewActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void getInitData() {
    }

    public void setLastTime(String time) {
        // The guard skips view updates once the activity is finishing.
        if (!isFinishing()) {
            // A null or empty time hides the label, and the text is still set, so a later
            // non-empty value both shows the label and fills it.
            ViewExtKt.setVisibleOrGone(lastTimeText, !TextUtils.isEmpty(time));
            lastTimeText.setText(time);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_previousperiod_rank_new;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
