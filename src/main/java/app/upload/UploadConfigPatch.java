/*
 * A version of UploadConfig in which every field may be null, timeoutSec included, since it is a
 * boxed Long here. The no-argument constructor goes through the mask constructor and yields a
 * patch with every field null. equals and hashCode handle null in each field, so two all-null
 * patches compare equal.
 */
package app.upload;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadConfigPatch {
    @Nullable
    public final CloudVendor vendor;
    @Nullable
    public final String region;
    @Nullable
    public final String bucketName;
    @Nullable
    public final String cdnBaseUrl;
    /**
     * Boxed so that it can be null, unlike the primitive long in UploadConfig.
     */
    @Nullable
    public final Long timeoutSec;
    @Nullable
    public final UploadCredentials credentials;
    
    public UploadConfigPatch(@Nullable CloudVendor vendor, @Nullable String region, @Nullable String bucketName, @Nullable String cdnBaseUrl, @Nullable Long timeoutSec, @Nullable UploadCredentials credentials) {
        this.vendor = vendor;
        this.region = region;
        this.bucketName = bucketName;
        this.cdnBaseUrl = cdnBaseUrl;
        this.timeoutSec = timeoutSec;
        this.credentials = credentials;
    }
    
    @Nullable
    public final CloudVendor getVendor() {
        return this.vendor;
    }
    
    @Nullable
    public final String getRegion() {
        return this.region;
    }
    
    @Nullable
    public final String getBucketName() {
        return this.bucketName;
    }
    
    @Nullable
    public final String getCdnBaseUrl() {
        return this.cdnBaseUrl;
    }
    
    @Nullable
    public final Long getTimeoutSec() {
        return this.timeoutSec;
    }
    
    @Nullable
    public final UploadCredentials getCredentials() {
        return this.credentials;
    }
    
    // Default-argument constructor: each set bit in the mask leaves that parameter null
    public UploadConfigPatch(CloudVendor vendor, String region, String bucketName, String cdnBaseUrl, Long timeoutSec, UploadCredentials credentials, int mask, DefaultConstructorMarker marker) {
        // Each mask bit maps to one parameter in order: 1 vendor, 2 region, 4 bucketName, 8
        // cdnBaseUrl, 0x10 timeoutSec, 0x20 credentials. A mask of 0x12 nulls region and
        // timeoutSec and keeps the other four; the marker only makes this signature distinct.
        this((mask & 1) != 0 ? null : vendor, (mask & 2) != 0 ? null : region, (mask & 4) != 0 ? null : bucketName, (mask & 8) != 0 ? null : cdnBaseUrl,
                (mask & 0x10) != 0 ? null : timeoutSec, (mask & 0x20) != 0 ? null : credentials);
    }
    
    public UploadConfigPatch() {
        // 63 is 0x3F, which sets all six mask bits, so every field ends up null.
        this(null, null, null, null, null, null, 63, null);
    }
    
    @NotNull
    public java.lang.String toString() {
        return "UploadConfigPatch(vendor=" + this.vendor + ", region=" + this.region + ", bucketName=" + this.bucketName + ", cdnBaseUrl=" + this.cdnBaseUrl + ", timeoutSec=" + this.timeoutSec + ", credentials=" + this.credentials + ")";
    }
    
    public int hashCode() {
        // Each null field adds 0, so a patch with every field null hashes to 0.
        int result = this.vendor == null ? 0 : this.vendor.hashCode();
        result = result * 31 + (this.region == null ? 0 : this.region.hashCode());
        result = result * 31 + (this.bucketName == null ? 0 : this.bucketName.hashCode());
        result = result * 31 + (this.cdnBaseUrl == null ? 0 : this.cdnBaseUrl.hashCode());
        result = result * 31 + (this.timeoutSec == null ? 0 : this.timeoutSec.hashCode());
        result = result * 31 + (this.credentials == null ? 0 : this.credentials.hashCode());
        return result;
    }
    
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UploadConfigPatch)) {
            return false;
        } else {
            UploadConfigPatch that = (UploadConfigPatch)other;
            // Identity comparison also covers the case where both vendors are null.
            if (this.vendor != that.vendor) {
                return false;
            } else if (!Intrinsics.areEqual(this.region, that.region)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bucketName, that.bucketName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cdnBaseUrl, that.cdnBaseUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.timeoutSec, that.timeoutSec)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.credentials, that.credentials);
            }
        }
    }
}
