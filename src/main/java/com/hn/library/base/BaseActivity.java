/*
 * Ties each screen into shared app services: registration with ActivityTracker from create to
 * destroy, ButterKnife binding, and a main-thread handler that closes tips on a timer. The busy
 * dialog and the tip dialog are separate fields, but only one shows at a time, because showing a
 * tip first closes the busy dialog, and onDestroy closes both. The remaining helpers work on the
 * window, the inherited title bar views, loading layouts and tab strips, and most of them return
 * quietly when given a null view.
 */
package com.hn.library.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.bellenor.live.foreground.ActivityTracker;
import com.hn.library.R;
import com.hn.library.dialog.HnTipDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrFrameLayout;

import app.util.StatusBarUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: inflates getContentViewId() under the title bar, binds the
 * ButterKnife views, then calls onCreateNew and getInitData. Gives the screens the busy and tip
 * dialogs, the status bar colours and the loading-state helpers.
 */
public abstract class BaseActivity extends BaseLayoutActivity {
    /** How long a tip shows before it closes by itself. */
    public static final long TIP_DURATION_MS = 1500;

    /**
     * Points to this instance; it is set in onCreate before the subclass hooks run.
     */
    public BaseActivity mActivity;
    /** True between onResume and onPause. */
    public boolean mActivityOnResume;

    /** The page-visit token that pairs a screen's enter and leave reports (PageTracker). */
    public String random;
    /** Whether a swipe from the edge may close the screen; no screen gesture reads it here. */
    private boolean swipeBackEnable = true;
    /**
     * Released in onDestroy and then set to null, so unbind never runs twice.
     */
    private Unbinder unbinder;
    private HnTipDialog doingDialog;
    private HnTipDialog tipDialog;
    /**
     * In this class it only carries the tip auto-close, and onDestroy drops all of it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface TipDismissCallback {
        void onDismiss();
    }

    public abstract void onCreateNew(Bundle savedInstanceState);

    public abstract void getInitData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityTracker.getInstance().addActivity(this);
        // Binding comes after super.onCreate, which sets up the layout, so the views it looks up
        // exist. The subclass hooks come after binding, so they can use the bound fields.
        unbinder = ButterKnife.bind(this);
        onCreateNew(savedInstanceState);
        // getInitData always runs right after onCreateNew, on every creation, including when the
        // screen is recreated.
        getInitData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mActivityOnResume = true;
    }

    @Override
    protected void onPause() {
        mActivityOnResume = false;
        super.onPause();
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    protected void onDestroy() {
        // Drops a pending tip auto-close, so it cannot run against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        ActivityTracker.getInstance().removeActivity(this);
        done();
        // Dialogs still open are closed before the window goes away, which Android would otherwise
        // report as a leaked window.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** Shows a busy dialog with the message until done() is called. */
    public void showDoing(String message, DialogInterface.OnCancelListener listener) {
        // A finishing screen shows nothing. done() below closes any earlier busy dialog, so only
        // one is ever open.
        if (isFinishing()) {
            return;
        }
        done();
        // create gets true only when a cancel listener is given; without a listener, no cancel
        // listener is attached.
        doingDialog = new HnTipDialog.TipBuilder(this).setType(1).setMessage(message).create(listener != null);
        if (listener != null) {
            doingDialog.setOnCancelListener(listener);
        }
        doingDialog.show();
    }

    /** Closes the busy dialog of showDoing. */
    public void done() {
        if (doingDialog != null && doingDialog.isShowing()) {
            doingDialog.dismiss();
        }
        // The field is set to null even if the dialog was already hidden, so the next showDoing
        // starts from nothing.
        doingDialog = null;
    }

    public void setTipDialog(String message, int type) {
        setTipDialog(message, type, null);
    }

    /**
     * Shows a tip (type 2 success, 3 error, 4 info, 0 text only) that closes by itself after
     * TIP_DURATION_MS, then calls the callback.
     */
    public void setTipDialog(String message, int type, final TipDismissCallback callback) {
        if (isFinishing()) {
            return;
        }
        done();
        // Replacing a tip dismisses the old one, which runs that tip's callback at once.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        final HnTipDialog dialog = new HnTipDialog.TipBuilder(this).setType(type).setMessage(message).create(true);
        tipDialog = dialog;
        // The callback runs on any dismissal: by the timer, the user, a newer tip, or onDestroy.
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
        dialog.show();
        // The timer holds this dialog, not the field, so an older timer never closes a newer tip.
        handler.postDelayed(() -> {
            if (dialog.isShowing() && !isFinishing()) {
                dialog.dismiss();
            }
        }, TIP_DURATION_MS);
    }

    public void openActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    public void closeRefresh(PtrFrameLayout refresh) {
        if (refresh != null) {
            refresh.refreshComplete();
        }
    }

    /** Marks a tab title as the selected one (or not); screens with their own tab look override it. */
    public void setTabTextStateTitle(int pos, boolean selected, com.hn.library.tab.SlidingTabLayout tabLayout) {
        setTabTextState(pos, selected, tabLayout);
    }

    /** Puts the layout into the given state, or into the no-network state when offline. */
    public void setLoadViewState(int state, HnLoadingLayout loadingLayout) {
        if (loadingLayout == null) {
            return;
        }
        loadingLayout.setStatus(state);
        // Runs after setStatus, so when the device is offline the No_Network state replaces the
        // requested one; when online, the requested state stays.
        setNetwork(loadingLayout);
    }

    public void setNetwork(HnLoadingLayout loadingLayout) {
        if (loadingLayout != null && !app.util.DensityUtils.isNetworkAvailable(this)) {
            loadingLayout.setNetworkUnavailableText(R.string.hn_loading_network_unavailable);
            loadingLayout.setStatus(HnLoadingLayout.No_Network);
        }
    }

    /** Draws the layout under a transparent status bar. */
    public void setImmersionStatue() {
        // Content then draws behind the status bar, so layouts have to make room themselves, for
        // example with addRelateStatusBar.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void setColorStatue(int colorRes, boolean darkText) {
        // This flag lets the window paint the status bar background, which setStatusBarColor needs
        // to take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        // true asks for a light bar appearance, which means dark icons and text.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(darkText);
    }

    /** The title bar's background in the given colour resource. */
    public void setToolbarColor(int colorRes) {
        // mTitleBar comes from the base layout, so this must be called after onCreate has built
        // it.
        mTitleBar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /** The background of the content below the title bar in the given colour resource. */
    public void setContentLayoutColor(int colorRes) {
        findViewById(R.id.hn_base_content).setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    /** Title bar and status bar in the app's main colour, with white title and back button. */
    public void setMainColorTitleBar() {
        setToolbarColor(R.color.main_color);
        mTvTitle.setTextColor(Color.WHITE);
        mSubtitle.setTextColor(Color.WHITE);
        setColorStatue(R.color.main_color, false);
    }

    /** Sizes a spacer view (in a RelativeLayout) to the status bar's height. */
    public void addRelateStatusBar(View view) {
        setStatusBarHeight(view);
    }

    /** Sizes a spacer view (in a LinearLayout) to the status bar's height, and returns that height. */
    public int addLinearStatusBar(View view) {
        setStatusBarHeight(view);
        // The height is returned even when the view is null or has no layout params.
        return StatusBarUtils.getStatusBarHeight(this);
    }

    private void setStatusBarHeight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view without layout params, such as one not yet in a parent, is left unchanged.
        if (lp != null) {
            lp.height = StatusBarUtils.getStatusBarHeight(this);
            view.setLayoutParams(lp);
        }
    }

    /** Shows the no-network hint view while the device has no connection. */
    public void setNetHintsetVisibility(boolean hasNetwork, View hint) {
        if (hint != null) {
            hint.setVisibility(hasNetwork ? View.GONE : View.VISIBLE);
        }
    }

    /** Bolds (or un-bolds) the title of tab pos in a sliding tab strip; the tabbed screens call it per tab. */
    public void setTabTextState(int pos, boolean bold, com.hn.library.tab.SlidingTabLayout tabLayout) {
        // tabLayout must not be null; if there is no title view at pos, nothing changes.
        android.widget.TextView title = tabLayout.getTitleView(pos);
        if (title != null) {
            title.setTypeface(android.graphics.Typeface.defaultFromStyle(bold ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL));
        }
    }
}
