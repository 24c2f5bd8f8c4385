/*
 * Holds the settings for one upload target: vendor, region, bucket, CDN base address, timeout in
 * seconds and optional credentials, all final. The constructor checks every field except
 * credentials for null through Kotlin's parameter checks. equals, hashCode and toString use all
 * six fields, so two configs with the same values compare equal and hash alike.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadConfig {
    @NotNull
    public final CloudVendor vendor;
    @NotNull
    public final String region;
    @NotNull
    public final String bucketName;
    @NotNull
    public final String cdnBaseUrl;
    /**
     * Measured in seconds. Nothing checks the range, so zero or negative values are stored as
     * given.
     */
    public final long timeoutSec;
    @Nullable
    public final UploadCredentials credentials;
    
    public UploadConfig(@NotNull CloudVendor vendor, @NotNull String region, @NotNull String bucketName, @NotNull String cdnBaseUrl, long timeoutSec, @Nullable UploadCredentials credentials) {
        // These checks run before any field is set, and a null argument throws with the parameter
        // name, such as "region", in its message.
        Intrinsics.checkNotNullParameter(vendor, "vendor");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        Intrinsics.checkNotNullParameter(cdnBaseUrl, "cdnBaseUrl");
        this.vendor = vendor;
        this.region = region;
        this.bucketName = bucketName;
        this.cdnBaseUrl = cdnBaseUrl;
        this.timeoutSec = timeoutSec;
        this.credentials = credentials;
    }
    
    @NotNull
    public final CloudVendor getVendor() {
        return this.vendor;
    }
    
    @NotNull
    public final String getCdnBaseUrl() {
        return this.cdnBaseUrl;
    }
    
    @Nullable
    public final UploadCredentials getCredentials() {
        return this.credentials;
    }
    
    @NotNull
    public final String getRegion() {
        return this.region;
    }
    
    public final long getTimeoutSec() {
        return this.timeoutSec;
    }
    
    @NotNull
    public final String getBucketName() {
        return this.bucketName;
    }
    
    @NotNull
    public java.lang.String toString() {
        return "UploadConfig(vendor=" + this.vendor + ", region=" + this.region + ", bucketName=" + this.bucketName + ", cdnBaseUrl=" + this.cdnBaseUrl + ", timeoutSec=" + this.timeoutSec + ", credentials=" + this.credentials + ")";
    }
    
    public int hashCode() {
        // Combines the fields in order, multiplying by 31 at each step. Long.hashCode folds the
        // 64-bit timeout into 32 bits, so a timeout of 30 adds exactly 30.
        int result = this.vendor.hashCode();
        result = result * 31 + this.region.hashCode();
        result = result * 31 + this.bucketName.hashCode();
        result = result * 31 + this.cdnBaseUrl.hashCode();
        result = result * 31 + Long.hashCode(this.timeoutSec);
        result = result * 31 + (this.credentials == null ? 0 : this.credentials.hashCode());
        return result;
    }
    
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UploadConfig)) {
            return false;
        } else {
            UploadConfig that = (UploadConfig)other;
            // Enum constants are singletons, so comparing identity is a full equality test here.
            if (this.vendor != that.vendor) {
                return false;
            } else if (!Intrinsics.areEqual(this.region, that.region)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bucketName, that.bucketName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cdnBaseUrl, that.cdnBaseUrl)) {
                return false;
            } else if (this.timeoutSec != that.timeoutSec) {
                return false;
            } else {
                // areEqual treats two nulls as equal and otherwise calls the credentials' own
                // equals.
                return Intrinsics.areEqual(this.credentials, that.credentials);
            }
        }
    }
}
