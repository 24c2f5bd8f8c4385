/*
 * Step codes that label IM log lines and decide which lines reach the file sink. ImStage values
 * map one-to-one onto the first eight steps, while TRANSPORT through SERVICE exist only as steps.
 */
package torvania;

import androidx.annotation.NonNull;

import kotlin.NoWhenBranchMatchedException;

/**
 * IM 逻辑步骤码：getTag() 统一加 "IM-" 前缀。
 */
public enum ImStep {
    CONNECT,
    JOIN,
    LEAVE,
    SEND,
    RECV,
    PARSE,
    ROUTE,
    DISPATCH,
    TRANSPORT,
    CODEC,
    INSTALL,
    SESSION,
    BRIDGE,
    LOGIN,
    LIVE,
    SERVICE;

    /**
     * Shared converter instance, reached as ImStep.Companion.
     */
    public static final StageConverter Companion = new StageConverter();

    public static final class StageConverter {
        public StageConverter() {
        }

        @NonNull
        public ImStep convert(@NonNull ImStage stage) {
            switch (stage) {
                case CONNECT:
                    return ImStep.CONNECT;
                case JOIN:
                    return ImStep.JOIN;
                case LEAVE:
                    return ImStep.LEAVE;
                case SEND:
                    return ImStep.SEND;
                case RECV:
                    return ImStep.RECV;
                case PARSE:
                    return ImStep.PARSE;
                case ROUTE:
                    return ImStep.ROUTE;
                case DISPATCH:
                    return ImStep.DISPATCH;
                // No current ImStage constant lands here; a value outside the eight cases throws
                // NoWhenBranchMatchedException.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Example: SEND gives "IM-SEND".
     */
    public String getTag() {
        return "IM-" + name();
    }
}
