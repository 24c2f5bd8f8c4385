package app.fenvoria;

import kotlin.Unit;

import com.belmelix.top.web.game.ui.OverlayWebView;

/**
 * Navigator 与 Activity 之间的回调接口。
 * <p>
 * Activity 实现此接口提供 UI 操作能力；Navigator 通过此接口执行标题/tab/finish 等。
 */
public interface EmbeddedCallbacks {

    /** Activity 是否已销毁 */
    boolean isDestroyed();

    /** 当前文本；非空且不同于默认标题时作为进入前标题保存 */
    String getCurrentUrl();

    /** 浏览模式下的返回处理：false 直接 finish，true 弹确认 */
    boolean isExitOnBack();

    /** 当前底部存款 tab 是否可见（进入时保存） */
    boolean isSavedDepositVisible();

    /** 当前标题栏是否可见 */
    boolean isTitleBarVisible();

    /** 设置主标题文本 */
    void setTitle(String text);

    /** 设置底部存款 tab 栏可见性 */
    void setDepositVisible(boolean visible);

    /** 设置标题栏可见性 */
    void setTitleBarVisible(boolean visible);

    /** 浏览模式下触发退出确认弹窗 */
    void showExitConfirm(kotlin.jvm.functions.Function0<Unit> onExit);

    /** 完成 Activity（销毁页面） */
    void finish();

    /** 获取默认标题 */
    String getDefaultTitle();

    /** 从嵌入态退出（已恢复标题/tab/标题栏后立即调用） */
    void onExit(ExitReason reason);

    /** 内存压力/渲染崩溃导致的被迫退出（恢复 UI 后额外回调） */
    void onForcedExit(ExitReason reason);

    /** Overlay 显示失败时回调 */
    void onOverlayFailed(OverlayWebView.OverlayFailure reason);

    /** close 后回调 */
    void onDismissed(boolean shouldEndEmbedding);
}
