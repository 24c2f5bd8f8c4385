/*
 * Holds the outcome of a finished upload: the object key in storage, a public URL and the vendor
 * used. The constructor checks all three for null. equals and hashCode compare all three by value.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadResult {
    @NotNull
    public final String objectKey;
    @NotNull
    public final String publicUrl;
    @NotNull
    public final CloudVendor vendor;
    
    public UploadResult(@NotNull String objectKey, @NotNull String publicUrl, @NotNull CloudVendor vendor) {
        // Every field is required, and a null throws with the parameter name before anything is
        // stored.
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        Intrinsics.checkNotNullParameter(publicUrl, "publicUrl");
        Intrinsics.checkNotNullParameter(vendor, "vendor");
        this.objectKey = objectKey;
        this.publicUrl = publicUrl;
        this.vendor = vendor;
    }
    
    @NotNull
    public final String getPublicUrl() {
        return this.publicUrl;
    }
    
    @NotNull
    public java.lang.String toString() {
        return "UploadResult(objectKey=" + this.objectKey + ", publicUrl=" + this.publicUrl + ", vendor=" + this.vendor + ")";
    }
    
    public int hashCode() {
        // Combines the fields in order, multiplying by 31 at each step; no field can be null here.
        int result = this.objectKey.hashCode();
        result = result * 31 + this.publicUrl.hashCode();
        result = result * 31 + this.vendor.hashCode();
        return result;
    }
    
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UploadResult)) {
            return false;
        } else {
            UploadResult that = (UploadResult)other;
            if (!Intrinsics.areEqual(this.objectKey, that.objectKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.publicUrl, that.publicUrl)) {
                return false;
            } else {
                // Identity comparison is enough because vendor is an enum constant.
                return this.vendor == that.vendor;
            }
        }
    }
}
