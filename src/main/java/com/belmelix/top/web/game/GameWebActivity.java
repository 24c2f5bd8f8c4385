/*
 * Builds the whole screen in onCreate. It reads the launch parameters, wires the title bar, and
 * creates the overlay web view and the EmbeddedNavigator that drives it. It creates a
 * PluginManager on the main web view, registers the plugins, exposes JsBridge, and only then loads
 * the URL. Later lifecycle, memory, result and permission callbacks are passed on to the plugin
 * manager, the web views and the navigator. Through EmbeddedCallbacks the navigator reads and sets
 * the title bar and deposit tab, asks for exit confirmation, and reports exits and overlay
 * failures back to this activity.
 */
package com.belmelix.top.web.game;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.belmelix.top.web.game.plugin.PluginManager;
import com.belmelix.top.web.game.ui.GameWebViewContainer;
import com.belmelix.top.web.game.ui.OverlayWebView;
import com.teamgame.top.R;

import app.bridge.AlbumPlugin;
import app.bridge.ClipboardPlugin;
import app.bridge.ExitPlugin;
import app.bridge.JsBridge;
import app.bridge.NavigatorHolder;
import app.bridge.RouterPlugin;
import app.bridge.ShareHandler;
import app.bridge.VibrateHandler;
import app.bridge.VoicePlugin;
import app.bridge.WebViewHandler;
import app.fenvoria.EmbeddedCallbacks;
import app.fenvoria.EmbeddedNavigator;
import app.fenvoria.ExitReason;
import app.fenvoria.OverlayController;
import app.game.log.GameLog;
import app.logging.AppLogger;
import game.DialogFactory;
import game.DialogProvider;
import game.GameLaunchParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The H5 game host: loads GameLaunchParams' URL in its web view, with JsBridge (as "android") on
 * the plugins; a game opened by the page (openWebViewApi) shows in the overlay web view, and back
 * leaves it, or asks before leaving the page.
 */
public class GameWebActivity extends AppCompatActivity implements EmbeddedCallbacks {

    /**
     * The name the page's script uses to reach JsBridge. The same name is passed to
     * container.release on destroy.
     */
    public static final String JS_NAME = "android";

    /**
     * These fields stay null when onCreate finishes early because no URL was given, which is why
     * most lifecycle methods check them for null first.
     */
    public GameWebViewContainer container;
    public PluginManager pluginManager;
    public WebViewHandler webViewHandler;
    public EmbeddedNavigator navigator;
    public OverlayWebView overlayView;
    public View titleBar;
    public TextView titleView;
    public View depositTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file sink is installed before the URL check, so even a launch without a URL is
        // logged to it.
        GameLog.installFileSink();
        GameLaunchParams params = GameLaunchParams.Companion.fromIntent(getIntent());
        if (params == null || params.buildUrl().isEmpty()) {
            AppLogger.INSTANCE.warn("Act", "GameWebActivity: no url");
            finish();
            return;
        }
        setContentView(R.layout.activity_game_web);
        titleBar = findViewById(R.id.game_title_bar);
        titleView = findViewById(R.id.game_title);
        depositTab = findViewById(R.id.game_deposit);
        container = findViewById(R.id.game_web_container);
        titleView.setText(getDefaultTitle());
        // The lambda reads navigator when the click happens, so assigning navigator further down
        // in onCreate is enough.
        findViewById(R.id.game_back).setOnClickListener(v -> navigator.handleBack(EmbeddedNavigator.EntryPoint.TITLE_BAR));
        // The deposit tab asks the router plugin to open the native recharge screen through the
        // same plugin manager that the page's calls go through.
        depositTab.setOnClickListener(v -> pluginManager.callNative("router", "openNative",
                kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("event_type", "jump_to_recharge"))));

        overlayView = new OverlayWebView(this, (ViewGroup) findViewById(R.id.game_overlay),
                () -> !isFinishing() && !isDestroyed());
        overlayView.setVisibilityCallback(didCrash -> {
            navigator.onOverlayRenderGone(didCrash);
            return Unit.INSTANCE;
        });
        // The navigator takes this activity as its EmbeddedCallbacks and is also set as the plugin
        // manager's listener.
        navigator = new EmbeddedNavigator(new OverlayController(overlayView), this);

        pluginManager = new PluginManager(this, container.getWebView());
        pluginManager.setListener(navigator);
        webViewHandler = new WebViewHandler(pluginManager);
        RouterPlugin router = new RouterPlugin(pluginManager);
        // The router plugin gets the navigator held by NavigatorHolder's shared instance, not the
        // embedded navigator created above.
        router.setNavigator(NavigatorHolder.instance.getNavigator());
        pluginManager.register(webViewHandler);
        pluginManager.register(router);
        pluginManager.register(new ExitPlugin(pluginManager));
        pluginManager.register(new AlbumPlugin(pluginManager, container.getWebView()));
        pluginManager.register(new ShareHandler(pluginManager));
        pluginManager.register(new VibrateHandler(pluginManager));
        pluginManager.register(new VoicePlugin(pluginManager));
        pluginManager.register(new ClipboardPlugin(pluginManager));
        // Called after all plugins are registered.
        pluginManager.onActivityCreated(savedInstanceState);

        // The interface is added before loadUrl because WebView only exposes injected objects to
        // pages loaded after the call, and the first page needs "android".
        container.getWebView().addJavascriptInterface(new JsBridge(pluginManager), JS_NAME);
        container.setPageCallback(new GameWebViewContainer.PageCallback() {
            @Override
            public void onPageStarted(@NonNull String url) {
            }

            @Override
            public void onUrlLoading(@NonNull String url) {
            }

            @Override
            public void onReceivedError(int errorCode, @NonNull String description, @NonNull String failingUrl) {
                AppLogger.INSTANCE.warn("Act", "load_fail code=" + errorCode + " url=" + failingUrl);
            }

            @Override
            public void onRenderGone(boolean didCrash) {
                // the page's own renderer is gone: this web view can't be used again
                Toast.makeText(GameWebActivity.this, R.string.game_web_render_process_gone, Toast.LENGTH_SHORT).show();
                // The activity is finished, so the user leaves the page rather than staying on a
                // dead web view.
                finish();
            }
        });
        container.loadUrl(params.buildUrl());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (pluginManager != null) pluginManager.onActivityStarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (container != null) container.getWebView().onResume();
        if (overlayView != null) overlayView.resume();
    }

    @Override
    protected void onPause() {
        // Plugins are paused first, then both web views, and super.onPause runs last.
        if (pluginManager != null) pluginManager.onActivityPaused();
        if (container != null) container.getWebView().onPause();
        if (overlayView != null) overlayView.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // navigator is null only when onCreate found no URL and finished, so the default back
        // behaviour applies.
        if (navigator == null) {
            super.onBackPressed();
            return;
        }
        // Uses the same entry point as the title bar's back button, so both act the same way.
        navigator.handleBack(EmbeddedNavigator.EntryPoint.TITLE_BAR);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the RUNNING_LOW and RUNNING_CRITICAL levels count. The reason string carries the
        // number, for example "trim_10" for RUNNING_LOW.
        if (navigator != null && (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)) {
            navigator.onWebViewMemoryLow("trim_" + level);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (navigator != null) navigator.onWebViewMemoryLow("low_memory");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pluginManager != null) pluginManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are passed on; the permission names are dropped.
        if (pluginManager != null) pluginManager.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The navigator is reset and the plugins are told before the container is released, and
        // the bridge is removed under the same name it was added with.
        if (navigator != null) navigator.reset();
        if (pluginManager != null) pluginManager.onActivityDestroyed();
        if (container != null) container.release(JS_NAME);
        // The DialogProvider callback runs only when the activity is really finishing, not when it
        // is destroyed to be recreated.
        if (isFinishing() && DialogProvider.getCallback() != null) DialogProvider.getCallback().invoke();
        super.onDestroy();
    }

    // ─── EmbeddedCallbacks ───────────────────────────────────────

    @Override
    public String getCurrentUrl() {
        // Returns the title view's text, which is whatever setTitle or getDefaultTitle last put
        // there.
        return titleView.getText().toString();
    }

    @Override
    public boolean isExitOnBack() {
        // Always true for this host.
        return true;
    }

    @Override
    public boolean isSavedDepositVisible() {
        return depositTab.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isTitleBarVisible() {
        return titleBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setTitle(String text) {
        titleView.setText(text);
    }

    @Override
    public void setDepositVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden tab takes no room in the title bar.
        depositTab.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleBarVisible(boolean visible) {
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Through the app's exit dialog (DialogProvider); without one the page is left at once. */
    @Override
    public void showExitConfirm(Function0<Unit> onExit) {
        DialogFactory factory = DialogProvider.getFactory();
        if (factory == null) {
            onExit.invoke();
            return;
        }
        // The cancel action returns Unit and does nothing, leaving the user on the page.
        factory.createDialog(this, getString(R.string.game_exit_confirm_message), onExit, () -> Unit.INSTANCE);
    }

    @Override
    public String getDefaultTitle() {
        CharSequence label = getTitle();
        // The activity's label is used, or "" when it has none.
        return label == null ? "" : label.toString();
    }

    /** Tells the page that the embedded game was left, and why. */
    @Override
    public void onExit(ExitReason reason) {
        webViewHandler.notifyEmbeddedExit(reason);
    }

    @Override
    public void onForcedExit(ExitReason reason) {
        // MEMORY_PRESSURE shows the low-memory message. Every other reason shows the
        // render-process-gone message.
        Toast.makeText(this, reason == ExitReason.MEMORY_PRESSURE ? R.string.game_web_embedded_exit_low_memory
                : R.string.game_web_render_process_gone, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOverlayFailed(OverlayWebView.OverlayFailure reason) {
        // OUT_OF_MEMORY shows the low-memory message. Every other failure shows the create-failed
        // message.
        Toast.makeText(this, reason == OverlayWebView.OverlayFailure.OUT_OF_MEMORY ? R.string.game_web_overlay_low_memory
                : R.string.game_web_overlay_create_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismissed(boolean shouldEndEmbedding) {
        // When the navigator asks for embedding to end, the activity itself is finished. Otherwise
        // the user stays on the page.
        if (shouldEndEmbedding) finish();
    }
}
