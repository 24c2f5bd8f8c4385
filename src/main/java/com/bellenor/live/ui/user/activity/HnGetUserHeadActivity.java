/*
 * Shows a full-screen prompt with the head title image passed in the "headTitle" intent extra,
 * over an image that spins without end. onCreate registers the screen with ActivityTracker, wires
 * three click targets and starts the rotation, and onDestroy stops the rotation and unregisters
 * the screen. Tapping the background area or the close text only finishes the screen, while the
 * settings text opens HnEditHeadTitleActivity first and then finishes.
 */
package com.bellenor.live.ui.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;
import com.bellenor.live.ui.mall.activity.HnEditHeadTitleActivity;

import app.image.FrescoLoader;
import app.util.StatusBarHelper;
import com.bellenor.live.foreground.ActivityTracker;

@Route(group = "app", path = "/main/HnGetUserHeadActivity")
public class HnGetUserHeadActivity extends AppCompatActivity implements View.OnClickListener {
    public FrescoImageView headTitleImage;
    public ImageView animImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_head_title);
        // Paired with removeActivity in onDestroy, so the tracker holds this screen only while it
        // is alive.
        ActivityTracker.getInstance().addActivity(this);
        StatusBarHelper.setup(this, true);
        animImage = findViewById(R.id.mIvAnim);
        headTitleImage = findViewById(R.id.mIvHeadTitle);
        findViewById(R.id.mTvToSetting).setOnClickListener(this);
        findViewById(R.id.mTvClose).setOnClickListener(this);
        findViewById(R.id.mRlClick).setOnClickListener(this);
        FrescoLoader.loadSeatImage(headTitleImage, getIntent().getStringExtra("headTitle"));


        // Pivot 0.5f of the view's own width and height, so the image turns about its centre
        // instead of its top-left corner.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //使动画保持动画结束时的状态
        rotateAnimation.setFillAfter(true);
        // One full turn takes 2500 ms and repeats without end; the linear interpolator keeps the
        // speed constant, so one turn runs into the next with no slowdown.
        rotateAnimation.setDuration(2500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        animImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onCreate found the view.
        if (animImage != null) {
            animImage.clearAnimation();
        }
        ActivityTracker.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The background area and the close text both dismiss the prompt and open nothing.
        if (i == R.id.mRlClick || i == R.id.mTvClose) {
            finish();
        } else if (i == R.id.mTvToSetting) {
            // finish follows startActivity, so going back from the edit screen does not return to
            // this prompt.
            startActivity(new Intent(this, HnEditHeadTitleActivity.class));
            finish();
        }
    }
}
