/*
 * Drives a two-state flow between the browsing home (OFF) and an in-game view (ON), keeping the
 * current mode and an EmbeddedSession snapshot as shared state. Entering from OFF records the
 * title, deposit tab and title bar visibility, then shows the game title, hides the deposit tab
 * and opens the overlay when a URL is given. In ON mode, back, memory-pressure and render-gone
 * events all go through exitEmbedded, which releases the overlay, restores the snapshot, clears
 * state and then notifies the callbacks. close and reset clear state and release the overlay
 * without restoring any UI.
 */
package app.fenvoria;

import java.util.Objects;

import kotlin.Unit;

import kotlin.text.StringsKt;

import app.logging.AppLogger;

/**
 * 游戏嵌入浏览导航器：管理"游戏浏览中 / 浏览首页"两态的生命周期。
 * <p>
 * <b>状态机</b>：OFF（浏览首页）⇄ ON（游戏浏览中）
 * <p>
 * 原生 WebView 覆层仅通过 {@link OverlayController} 访问。
 */
public final class EmbeddedNavigator {

    // ─── 返回来源 ────────────────────────────────────────

    /** 返回操作的来源（用于日志记录） */
    public enum EntryPoint {
        /** 标题栏 */
        TITLE_BAR,
        /** H5 jsbridge */
        H5_JS_BRIDGE
    }

    /**
     * 进入游戏嵌入浏览的请求快照。
     */
    public static final class EnterRequest {
        /** 展示用游戏名称（标题） */
        public final String gameName;
        /** 副页面 URL（null 或空白则不载入副页面） */
        public final String gameUrl;

        /**
         * Values are stored as given; trimming and the blank-URL check happen later in
         * enterEmbedded.
         */
        public EnterRequest(String gameName, String gameUrl) {
            this.gameName = gameName;
            this.gameUrl = gameUrl;
        }

        public String getGameName() { return gameName; }
        public String getGameUrl() { return gameUrl; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof EnterRequest)) return false;
            EnterRequest other = (EnterRequest) o;
            return Objects.equals(gameName, other.gameName) && Objects.equals(gameUrl, other.gameUrl);
        }

        @Override
        public int hashCode() {
            // A null gameUrl contributes 0, and both fields are used, matching equals so that
            // equal requests hash alike.
            return gameName.hashCode() * 31 + (gameUrl == null ? 0 : gameUrl.hashCode());
        }

        @Override
        public String toString() {
            return "EnterRequest(gameName=" + gameName + ", gameUrl=" + gameUrl + ")";
        }
    }

    // ─── 字段 ───────────────────────────────────────────────────────

    public final OverlayController overlay;
    public final EmbeddedCallbacks callbacks;
    /**
     * Only enterEmbedded sets ON; exitEmbedded and reset set it back to OFF.
     */
    public EmbedMode mode = EmbedMode.OFF;
    /**
     * Null while OFF; replaced on every enterEmbedded and cleared on exit or reset.
     */
    public EmbeddedSession session;

    /**
     * @param overlay 原生 WebView 覆层控制器（显示/释放由本类管理）
     * @param callbacks Activity 回调接口（提供 UI 操作能力）
     */
    public EmbeddedNavigator(OverlayController overlay, EmbeddedCallbacks callbacks) {
        this.overlay = overlay;
        this.callbacks = callbacks;
    }

    /** 按类型设置标题栏可见性：0 隐藏，1 显示，其他忽略 */
    public void applyChrome(int type) {
        // Any type other than 0 or 1, for example 2, is only logged and the title bar stays as it
        // is.
        switch (type) {
            case 0:
                callbacks.setTitleBarVisible(false);
                break;
            case 1:
                callbacks.setTitleBarVisible(true);
                break;
            default:
                AppLogger.INSTANCE.info("Nav", "applyChrome: ignore type=" + type);
                break;
        }
    }

    /** 是否处于嵌入模式（ON） */
    public boolean isEmbedded() {
        return mode == EmbedMode.ON;
    }

    // ─── 嵌入入口 ────────────────────────────────────────

    /**
     * 进入游戏嵌入浏览。状态机切换：OFF→ON。
     */
    public void enterEmbedded(EnterRequest request) {
        // Returns before touching mode or session, so nothing changes once the Activity is gone.
        if (callbacks.isDestroyed()) return;

        // Trimming means a name of "  " becomes "", and the title then falls back to the saved
        // title below.
        String gameName = StringsKt.trim(request.gameName).toString();
        String gameUrl = request.gameUrl != null ? StringsKt.trim(request.gameUrl).toString() : null;
        // A blank URL such as "  " becomes null, so no overlay is opened and open never sees an
        // empty string.
        if (gameUrl != null && gameUrl.isEmpty()) gameUrl = null;

        // The first entry from OFF snapshots the current UI as the restore point used by
        // exitEmbedded.
        if (mode == EmbedMode.OFF) {
            session = new EmbeddedSession(
                    resolveTitle(), callbacks.isSavedDepositVisible(),
                    callbacks.isTitleBarVisible(), gameName, gameUrl);
        } else {
            // A repeat entry while ON keeps the original saved values and replaces only the game
            // name and URL, so exit restores the pre-game UI and not the previous game's title; a
            // fresh snapshot is taken only if session is missing.
            session = session != null
                    ? session.copy(session.getSavedTitle(), session.getSavedDepositVisible(),
                    session.getSavedTitleBarVisible(), gameName, gameUrl)
                    : new EmbeddedSession(
                    resolveTitle(), callbacks.isSavedDepositVisible(),
                    callbacks.isTitleBarVisible(), gameName, gameUrl);
        }
        mode = EmbedMode.ON;
        // An empty game name shows the saved title, and an empty string if there is no session.
        callbacks.setTitle(!gameName.isEmpty() ? gameName
                : (session != null ? session.getSavedTitle() : ""));
        // The deposit tab is hidden for the whole game view; exitEmbedded restores its saved
        // state.
        callbacks.setDepositVisible(false);

        // 标题栏可见性不在此处处理（见 applyChrome）

        if (gameUrl != null) {
            var openResult = overlay.open(gameUrl);
            if (openResult instanceof OverlayController.OpenResult.Shown) {
                AppLogger.INSTANCE.info("Nav", "enterEmbedded: overlay shown url=" + gameUrl);
            } else if (openResult instanceof OverlayController.OpenResult.Failed) {
                AppLogger.INSTANCE.warn("Nav", "enterEmbedded: overlay failed " + ((OverlayController.OpenResult.Failed) openResult).getReason());
                // On failure, mode stays ON and the session is kept; only the callback reports the
                // reason.
                callbacks.onOverlayFailed(((OverlayController.OpenResult.Failed) openResult).getReason());
            }
            // OpenResult.Empty 不可达（gameUrl 已判非空）
        }

        AppLogger.INSTANCE.info("Nav", "enterEmbedded: gameName=" + gameName + " gameUrl=" + gameUrl);
    }

    // ─── 退出入口 ────────────────────────────────────────

    /**
     * 从嵌入态退出到浏览首页。状态机切换：ON→OFF。
     * <ul>
     *   <li>USER_BACK：{@link #handleBack(EntryPoint)}。</li>
     *   <li>MEMORY_PRESSURE：{@link #onWebViewMemoryLow}。</li>
     *   <li>OVERLAY_RENDER_GONE：{@link #onOverlayRenderGone}。</li>
     * </ul>
     */
    public void exitEmbedded(ExitReason reason) {
        // Returns early when already OFF, so a second exit neither restores the UI again nor
        // repeats onExit.
        if (mode == EmbedMode.OFF) return;

        // 原生 WebView 覆层的生命周期归 EmbeddedNavigator 管理
        if (overlay.isOverlayShowing()) overlay.release(reason);

        // Restores the three values recorded at entry; if there is no session, the UI is left
        // unchanged.
        if (session != null) {
            callbacks.setTitle(session.getSavedTitle());
            callbacks.setDepositVisible(session.getSavedDepositVisible());
            callbacks.setTitleBarVisible(session.getSavedTitleBarVisible());
        }
        // State is cleared before any callback runs, so a callback that checks isEmbedded already
        // sees false.
        mode = EmbedMode.OFF;
        session = null;

        // MEMORY_PRESSURE / OVERLAY_RENDER_GONE：恢复 UI 后额外回调 onForcedExit
        callbacks.onExit(reason);
        // MEMORY_PRESSURE and OVERLAY_RENDER_GONE get onForcedExit after onExit; USER_BACK and
        // ACTIVITY_DESTROY get only onExit.
        switch (reason) {
            case MEMORY_PRESSURE:
            case OVERLAY_RENDER_GONE:
                callbacks.onForcedExit(reason);
                break;
            default:
                break;
        }

        AppLogger.INSTANCE.info("Nav", "exitEmbedded reason=" + reason);
    }

    /**
     * 处理返回事件。
     * <p>
     * 嵌入模式下退出到浏览首页；浏览首页模式下读取 exitOnBack 配置决定直接退出或弹确认。
     */
    public void handleBack(EntryPoint source) {
        // Back events after destruction are logged and dropped without changing state.
        if (callbacks.isDestroyed()) {
            AppLogger.INSTANCE.warn("Nav", "handleBack: destroyed, source=" + source);
            return;
        }
        AppLogger.INSTANCE.info("Nav", "handleBack source=" + source + " mode=" + mode);

        switch (mode) {
            case ON:
                exitEmbedded(ExitReason.USER_BACK);
                break;
            case OFF:
                handleBrowsingBack();
                break;
        }
    }

    /**
     * 处理浏览首页下的返回事件。
     * <ul>
     *   <li>exitOnBack=false：直接 finish。</li>
     *   <li>exitOnBack=true：弹确认框，由用户决定退出。</li>
     * </ul>
     */
    public void handleBrowsingBack() {
        if (!callbacks.isExitOnBack()) {
            AppLogger.INSTANCE.info("Nav", "handleBrowsingBack: exitOnBack=false, finish");
            callbacks.finish();
        } else {
            AppLogger.INSTANCE.info("Nav", "handleBrowsingBack: show exit confirm");
            // The Activity finishes only if the confirm dialog calls this lambda; it returns Unit
            // to satisfy the Kotlin Function0 type.
            callbacks.showExitConfirm(() -> { callbacks.finish(); return Unit.INSTANCE; });
        }
    }

    /** 关闭 Page：reset 嵌入态 → 触发 onDismissed 通知。 */
    public void close(boolean shouldEndEmbedding) {
        // reset runs first so onDismissed sees mode OFF; unlike exitEmbedded, the saved title and
        // tabs are not restored.
        reset();
        callbacks.onDismissed(shouldEndEmbedding);
    }

    /** 重置嵌入态：释放原生 WebView 覆层 + 复位状态机。 */
    public void reset() {
        // Releases with ACTIVITY_DESTROY and calls neither onExit nor onForcedExit.
        if (overlay.isOverlayShowing()) overlay.release(ExitReason.ACTIVITY_DESTROY);
        mode = EmbedMode.OFF;
        session = null;
    }

    // ─── WebView 事件（原生 WebView 覆层转发） ──────────────────────────────────

    /** 内存压力监测：原生 WebView 覆层收到 LOW 时回调 */
    public void onWebViewMemoryLow(String source) {
        AppLogger.INSTANCE.warn("Nav", "webview_memory_low source=" + source + " mode=" + mode);
        // 原生 WebView 覆层的生命周期归 EmbeddedNavigator 管理
        if (mode == EmbedMode.ON) {
            // In ON mode this is a full exit that restores the UI and fires onExit and
            // onForcedExit.
            exitEmbedded(ExitReason.MEMORY_PRESSURE);
        } else if (overlay.isOverlayShowing()) {
            // In OFF mode an attached overlay is only released, and no callback fires.
            overlay.release(ExitReason.MEMORY_PRESSURE);
        }
    }

    /** 渲染崩溃检测：原生 WebView 覆层进程死亡时回调 */
    public void onOverlayRenderGone(boolean didCrash) {
        AppLogger.INSTANCE.error("Nav", "webview_memory_or_crash overlayRenderGone didCrash=" + didCrash
                        + " mode=" + mode, null);
        // 原生 WebView 覆层的生命周期归 EmbeddedNavigator 管理
        if (mode == EmbedMode.ON) {
            exitEmbedded(ExitReason.OVERLAY_RENDER_GONE);
        } else if (overlay.isOverlayShowing()) {
            overlay.release(ExitReason.OVERLAY_RENDER_GONE);
            // Unlike the memory-low path, OFF mode here still reports onForcedExit after the
            // release.
            callbacks.onForcedExit(ExitReason.OVERLAY_RENDER_GONE);
        }
    }

    // ─── 内部 ─────────────────────────────────────────────────

    public String resolveTitle() {
        // Returns the trimmed current text unless it is empty or equal to the default title; for
        // example "" or the default itself both give getDefaultTitle().
        String url = StringsKt.trim(callbacks.getCurrentUrl()).toString();
        if (!url.isEmpty() && !url.equals(callbacks.getDefaultTitle())) return url;
        return callbacks.getDefaultTitle();
    }
}
