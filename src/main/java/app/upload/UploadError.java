/*
 * Describes a failed upload with a numeric code, a required message and an optional Throwable
 * cause. equals, hashCode and toString are based on these three values.
 */
package app.upload;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadError {
    /**
     * Any int is accepted; nothing checks the range.
     */
    public final int code;
    @NotNull
    public final String message;
    @Nullable
    public final Throwable cause;
    
    public UploadError(int code, @NotNull String message, @Nullable Throwable cause) {
        // A null message throws before any field is set.
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
    
    public final int getCode() {
        return this.code;
    }
    
    @NotNull
    public final String getMessage() {
        return this.message;
    }
    
    @Nullable
    public final Throwable getCause() {
        return this.cause;
    }
    
    // Default-argument constructor: bit 4 of the mask leaves the cause null
    public UploadError(int code, String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        // Bit 4 stands for the third parameter: a mask of 4 stores a null cause whatever was
        // passed, and a mask of 0 keeps the cause.
        this(code, message, (mask & 4) != 0 ? null : cause);
    }
    
    @NotNull
    public java.lang.String toString() {
        return "UploadError(code=" + this.code + ", message=" + this.message + ", cause=" + this.cause + ")";
    }
    
    public int hashCode() {
        // Integer.hashCode returns the code itself, so a code of 404 starts the hash at 404.
        int result = Integer.hashCode(this.code);
        result = result * 31 + this.message.hashCode();
        result = result * 31 + (this.cause == null ? 0 : this.cause.hashCode());
        return result;
    }
    
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UploadError)) {
            return false;
        } else {
            UploadError that = (UploadError)other;
            if (this.code != that.code) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            } else {
                // Throwable does not override equals, so two distinct exceptions with the same
                // message are unequal here.
                return Intrinsics.areEqual(this.cause, that.cause);
            }
        }
    }
}
