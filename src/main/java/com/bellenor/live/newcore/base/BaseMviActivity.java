/*
 * Base activity that builds a view binding, sets it as the content view, optionally lays the
 * window out edge to edge, then creates its view model and runs the subclass's initUI and observe
 * hooks. onCreate is final, so that order is fixed: the binding exists before inset handling is
 * installed, and the view model exists before initUI and observe run. A supervisor-job coroutine
 * scope on the main dispatcher is created in the constructor and cancelled in onDestroy. Views
 * looked up by id can be memoized in viewCache.
 */
package com.bellenor.live.newcore.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.jetbrains.annotations.Nullable;

import com.bellenor.live.foreground.ActivityTracker;

public abstract class BaseMviActivity<VB extends ViewBinding, VM extends ViewModel> extends AppCompatActivity implements MviActivity<VB> {
    /**
     * Assigned in onCreate from initBinding; getBinding throws until then.
     */
    public VB binding;
    public final VB getBinding() {
        VB vb = this.binding;
        if (vb != null) return vb;
        // This call always throws, so the following return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
    public final void setBinding(VB vb) { Intrinsics.checkNotNullParameter(vb, "<set-?>"); this.binding = vb; }

    public abstract VB initBinding();
    /**
     * Subclasses return true to opt in; with false, setupEdgeToEdgeIfNeeded returns at once and
     * the window keeps fitting system windows.
     */
    public boolean enableEdgeToEdge() {
        return false;
    }

    /**
     * View whose top margin grows by the status-bar inset; null skips that adjustment.
     */
    public @Nullable View statusBarInsetTargetView() {
        return null;
    }

    /**
     * View whose bottom padding grows by the IME inset; null skips that adjustment.
     */
    public @Nullable View bottomInsetTargetView() {
        return null;
    }

    private final void setupEdgeToEdgeIfNeeded() {
        if (!enableEdgeToEdge()) return;

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        final View statusTarget = statusBarInsetTargetView();
        final View bottomTarget = bottomInsetTargetView();

        // Captured once, before the listener exists, so each insets pass adds to the original
        // margin instead of accumulating: base 8 and inset 24 give 32 on every pass, not 56 on the
        // second.
        final int baseTopMargin;
        ViewGroup.LayoutParams statusLp = statusTarget != null ? statusTarget.getLayoutParams() : null;
        if (statusLp instanceof ViewGroup.MarginLayoutParams) {
            baseTopMargin = ((ViewGroup.MarginLayoutParams) statusLp).topMargin;
        } else {
            baseTopMargin = 0;
        }

        // Original padding is captured the same way; left, top and right are written back
        // unchanged, and only the bottom gets the inset.
        final int basePadLeft = bottomTarget != null ? bottomTarget.getPaddingLeft() : 0;
        final int basePadTop = bottomTarget != null ? bottomTarget.getPaddingTop() : 0;
        final int basePadRight = bottomTarget != null ? bottomTarget.getPaddingRight() : 0;
        final int basePadBottom = bottomTarget != null ? bottomTarget.getPaddingBottom() : 0;

        ViewCompat.setOnApplyWindowInsetsListener(getBinding().getRoot(), (v, insets) -> {
            final int topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            // Only the keyboard inset is used for the bottom, not the navigation bar; with the
            // keyboard hidden it is 0 and the padding returns to its base.
            final int bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;

            if (statusTarget != null) {
                ViewGroup.LayoutParams lp = statusTarget.getLayoutParams();
                // The margin is changed only for MarginLayoutParams; other params leave the view
                // untouched, matching the base of 0 chosen above.
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.topMargin = baseTopMargin + topInset;
                    statusTarget.setLayoutParams(mlp);
                }
            }

            if (bottomTarget != null) {
                bottomTarget.setPadding(
                        basePadLeft,
                        basePadTop,
                        basePadRight,
                        basePadBottom + bottomInset
                );
            }

            // Insets are returned unchanged rather than consumed here.
            return insets;
        });
        // Forces a first insets pass so the margin and padding are applied without waiting for a
        // system change.
        ViewCompat.requestApplyInsets(getBinding().getRoot());

        // The cutout mode field exists from API 28; short-edges mode lets content draw into the
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attrs);
        }
    }

    /**
     * Created in onCreate from the factory; getViewModel throws before that.
     */
    private VM viewModel;
    private final Function0<VM> viewModelFactory;
    private final CoroutineScope activityScope;
    
    public final CoroutineScope getActivityScope() { return activityScope; }
    public final VM getViewModel() { VM r = viewModel; if (r != null) return r; Intrinsics.throwUninitializedPropertyAccessException("viewModel"); return null; }
    
    /**
     * The factory is only stored here and invoked in onCreate, after the binding and inset
     * handling are in place.
     */
    public BaseMviActivity(Function0<? extends VM> viewModelFactory) {
        super();
        Intrinsics.checkNotNullParameter(viewModelFactory, "viewModelFactory");
        this.viewModelFactory = (Function0<VM>) viewModelFactory;
        // A SupervisorJob keeps one failing child coroutine from cancelling its siblings.
        this.activityScope = CoroutineScopeKt.CoroutineScope(
                SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain())
        );
    }
    
    /**
     * Final so subclasses cannot reorder binding, insets, view model creation and hooks.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setBinding(this.initBinding());
        this.setContentView(this.getBinding().getRoot());
        this.setupEdgeToEdgeIfNeeded();

        this.viewModel = this.viewModelFactory.invoke();
        this.initUI();
        this.observe();

        // Registration follows the hooks, so an exception in initUI or observe leaves the activity
        // unregistered.
        ActivityTracker.getInstance().addActivity(this);
    }

    /**
     * Keyed by view id; onDestroy does not clear it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void clearViewCache() { viewCache.clear(); }

    @Nullable
    public android.view.View findCachedViewById(int resId) {
        android.view.View r = viewCache.get(resId);
        // Only found views are stored; an id that resolves to null is looked up again on every
        // call.
        if (r == null) { r = findViewById(resId); if (r != null) viewCache.put(resId, r); }
        return r;
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy, so coroutines in activityScope stop before the
        // activity is torn down.
        CoroutineScopeKt.cancel(activityScope, null);
        super.onDestroy();
        ActivityTracker.getInstance().removeActivity(this);
    }
}
