package im;

/**
 * Steps of joining a session; LEAVING is kept apart so a new join can wait for the leave to end.
 */
public enum JoinState {
    IDLE,       // 未加入
    RESOLVING,  // 正在解析
    JOINING,    // 正在加入
    JOINED,     // 已加入
    LEAVING     // 正在离开
}
