package app.fenvoria;

/**
 * 进入游戏副页面后的展示模式。
 * <p>
 * OFF: 默认展示（游戏浏览前）。
 * ON:  游戏副页面展示（游戏浏览中）。
 */
public enum EmbedMode {
    /** 默认展示 */
    OFF,
    /** 游戏副页面展示 */
    ON
}
