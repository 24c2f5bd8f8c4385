/*
 * An immutable result delivered to JS for asynchronous plugin calls, holding a success flag, a
 * numeric code, a message and data as a string. The companion builds the two shapes. failure
 * carries a code and message with null data. success uses code 0 and a null message, with data
 * passed through if it is a String or serialized by the shared Gson otherwise. The static success
 * and failure methods delegate to the companion, and equals and hashCode compare all four fields.
 */
package app.bridge;

import java.util.Objects;

import com.google.gson.Gson;

/** 异步结果封装
 *
 * 统一回调格式：
 * { success, code, message, data } */
public final class AsyncResult {

    public static final Companion Companion = new Companion();

    /**
     * A single Gson instance shared by every success call that needs to serialize data.
     */
    public static final Gson serializer = new Gson();

    public final boolean success;
    public final int code;
    public final String message;
    /**
     * Holds JSON text or a raw string passed through unchanged, or null.
     */
    public final String data;

    public AsyncResult(boolean success, int code, String message, String data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Gson getSerializer() { return serializer; }

    /** The companion's factories as Kotlin callers name them (AsyncResult.success(..)). */
    public static AsyncResult success(Object data) { return Companion.success(data); }

    public static AsyncResult failure(int code, String message) { return Companion.failure(code, message); }

    public int getCode() { return code; }
    public String getData() { return data; }
    public String getMessage() { return message; }
    public boolean getSuccess() { return success; }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AsyncResult)) {
            return false;
        }
        AsyncResult other = (AsyncResult) o;
        if (success != other.success) {
            return false;
        }
        if (code != other.code) {
            return false;
        }
        if (!Objects.equals(message, other.message)) {
            return false;
        }
        return Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // For example success=true, code=0 and null message and data give ((1·31+0)·31+0)·31+0 =
        // 29791.
        int result = success ? 1 : 0;
        result = result * 31 + code;
        result = result * 31 + (message == null ? 0 : message.hashCode());
        result = result * 31 + (data == null ? 0 : data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "AsyncResult(success=" + success + ", code=" + code +
                ", message=" + message + ", data=" + data + ")";
    }

    public static final class Companion {

        public Companion() {}

        /** 失败结果 */
        public final AsyncResult failure(int code, String message) {
            return new AsyncResult(false, code, message, null);
        }

        /** 成功结果（data 可选，非字符串时序列化为 JSON） */
        public final AsyncResult success(Object data) {
            String json = null;
            if (data != null) {
                // Strings are not re-encoded, so success("ok") stores ok rather than the JSON
                // string "\"ok\"".
                if (data instanceof String) {
                    json = (String) data;
                } else {
                    json = getSerializer().toJson(data);
                }
            }
            return new AsyncResult(true, 0, null, json);
        }
    }
}
