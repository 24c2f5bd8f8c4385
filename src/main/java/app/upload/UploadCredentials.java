/*
 * Holds the access credentials for uploading: a required id and key, plus an optional session
 * token and an optional expiry in epoch seconds. The constructor rejects null for the id and key,
 * and equals and hashCode compare all four fields by value.
 */
package app.upload;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadCredentials {
    @NotNull
    public final String secretId;
    @NotNull
    public final String secretKey;
    @Nullable
    public final String sessionToken;
    /**
     * Seconds since the Unix epoch; null means no expiry was given.
     */
    @Nullable
    public final Long expiredAtEpochSec;
    
    public UploadCredentials(@NotNull String secretId, @NotNull String secretKey, @Nullable String sessionToken, @Nullable Long expiredAtEpochSec) {
        // The id and key are checked before anything is stored, and a null throws with the
        // parameter name.
        Intrinsics.checkNotNullParameter(secretId, "secretId");
        Intrinsics.checkNotNullParameter(secretKey, "secretKey");
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.sessionToken = sessionToken;
        this.expiredAtEpochSec = expiredAtEpochSec;
    }
    
    @NotNull
    public final String getSecretId() {
        return this.secretId;
    }
    
    @NotNull
    public final String getSecretKey() {
        return this.secretKey;
    }
    
    @Nullable
    public final String getSessionToken() {
        return this.sessionToken;
    }
    
    // Default-argument constructor: each set bit in the mask leaves that parameter null
    public UploadCredentials(String secretId, String secretKey, String sessionToken, Long expiredAtEpochSec, int mask, DefaultConstructorMarker marker) {
        // Only bits 4 and 8 are read, and they null the token and the expiry. The id and key
        // always pass through and still go through the null checks; for example, a mask of 12
        // yields null for both optional fields.
        this(secretId, secretKey, (mask & 4) != 0 ? null : sessionToken, (mask & 8) != 0 ? null : expiredAtEpochSec);
    }
    
    @NotNull
    public java.lang.String toString() {
        return "UploadCredentials(secretId=" + this.secretId + ", secretKey=" + this.secretKey + ", sessionToken=" + this.sessionToken + ", expiredAtEpochSec=" + this.expiredAtEpochSec + ")";
    }
    
    public int hashCode() {
        // Optional fields that are null add 0, so credentials without a token or expiry hash on
        // the id and key alone.
        int result = this.secretId.hashCode();
        result = result * 31 + this.secretKey.hashCode();
        result = result * 31 + (this.sessionToken == null ? 0 : this.sessionToken.hashCode());
        result = result * 31 + (this.expiredAtEpochSec == null ? 0 : this.expiredAtEpochSec.hashCode());
        return result;
    }
    
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UploadCredentials)) {
            return false;
        } else {
            UploadCredentials that = (UploadCredentials)other;
            if (!Intrinsics.areEqual(this.secretId, that.secretId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.secretKey, that.secretKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sessionToken, that.sessionToken)) {
                return false;
            } else {
                // A boxed Long compared with equals, so two equal expiry values match even as
                // separate objects.
                return Intrinsics.areEqual(this.expiredAtEpochSec, that.expiredAtEpochSec);
            }
        }
    }
}
