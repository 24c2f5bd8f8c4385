package app.fenvoria;

/**
 * 从嵌入态退出或释放覆层的原因。用于日志与回调。
 */
public enum ExitReason {
    /** 用户主动返回 */
    USER_BACK,

    /** WebView 内存不足（见 {@link EmbeddedNavigator#onWebViewMemoryLow}） */
    MEMORY_PRESSURE,

    /**
     * 覆层渲染进程终止（见 {@link EmbeddedNavigator#onOverlayRenderGone}）。
     * 含崩溃（didCrash）与非崩溃两种情形。
     */
    OVERLAY_RENDER_GONE,

    /** 销毁或重置时的清理 */
    ACTIVITY_DESTROY;
}
