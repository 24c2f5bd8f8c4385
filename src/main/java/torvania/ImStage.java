/*
 * Stages of the IM trace pipeline; ImStep.Companion maps each one to the step of the same name.
 */
package torvania;

/**
 * IM 业务链路阶段。
 */
public enum ImStage {
    CONNECT,
    JOIN,
    LEAVE,
    SEND,
    RECV,
    PARSE,
    ROUTE,
    DISPATCH
}
