// Part of the backend stand-in (see BackendServer): a non-zero response code with its message.
package backend;

public class ApiError extends Exception {
    public static final int FAILED = 10002;
    public static final int NOT_LOGGED_IN = 10001;

    public final int code;
    public final Object data;

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }
}
