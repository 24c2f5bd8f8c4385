/*
 * Describes one file to upload: its local path, its FileType, an optional bizTag, an optional
 * ownerId and a metadata map. getFileExtension works out a lowercase extension from the path.
 * equals and hashCode compare all five fields by value.
 */
package app.upload;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.Locale;
import java.util.Map;

public final class UploadRequest {
    @NotNull
    public final String localPath;
    @NotNull
    public final FileType type;
    @Nullable
    public final String bizTag;
    @Nullable
    public final String ownerId;
    /**
     * The map is stored as given, and it is part of equals and hashCode, so changing it later
     * changes both results.
     */
    @NotNull
    public final Map<String, String> metadata;
    
    public UploadRequest(@NotNull String localPath, @NotNull FileType type, @Nullable String bizTag, @Nullable String ownerId, @NotNull Map<String, String> metadata) {
        Intrinsics.checkNotNullParameter(localPath, "localPath");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.localPath = localPath;
        this.type = type;
        this.bizTag = bizTag;
        this.ownerId = ownerId;
        this.metadata = metadata;
    }
    
    @NotNull
    public final String getFileExtension() {
        // getExtension takes the text after the last dot in the file name, or an empty string if
        // there is no dot. For example, "IMG_01.JPG" gives "JPG", "a.tar.gz" gives "gz", and
        // "notes" gives "".
        String fileExt = FilesKt.getExtension(new File(this.localPath));
        String text;
        // An extension that is empty or only whitespace comes back as "".
        if (StringsKt.isBlank(fileExt)) {
            text = "";
        } else {
            // Locale.ROOT makes lowercasing independent of the device language, so "JPG" always
            // becomes "jpg".
            text = fileExt.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(text, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }
        
        return text;
    }
    
    public final String getBizTag() {
        return this.bizTag;
    }
    
    public final String getLocalPath() {
        return this.localPath;
    }
    
    public final String getOwnerId() {
        return this.ownerId;
    }
    
    public final FileType getType() {
        return this.type;
    }
    
    @NotNull
    public java.lang.String toString() {
        return "UploadRequest(localPath=" + this.localPath + ", type=" + this.type + ", bizTag=" + this.bizTag + ", ownerId=" + this.ownerId + ", metadata=" + this.metadata + ")";
    }
    
    public int hashCode() {
        // Includes the metadata map's hash, which depends on its current entries.
        int result = this.localPath.hashCode();
        result = result * 31 + this.type.hashCode();
        result = result * 31 + (this.bizTag == null ? 0 : this.bizTag.hashCode());
        result = result * 31 + (this.ownerId == null ? 0 : this.ownerId.hashCode());
        result = result * 31 + this.metadata.hashCode();
        return result;
    }
    
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof UploadRequest)) {
            return false;
        } else {
            UploadRequest that = (UploadRequest)other;
            if (!Intrinsics.areEqual(this.localPath, that.localPath)) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else if (!Intrinsics.areEqual(this.bizTag, that.bizTag)) {
                return false;
            } else if (!Intrinsics.areEqual(this.ownerId, that.ownerId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.metadata, that.metadata);
            }
        }
    }
}
