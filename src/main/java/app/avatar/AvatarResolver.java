/*
 * Turns a local image path into the file to upload: PNG files pass through unchanged, and any
 * other image BitmapFactory can decode is re-encoded into a temporary PNG beside the source.
 * resolve is the single entry point. It checks that the file exists, asks AppLogger for the
 * detected format, and then either returns the source or decodes it and writes a PNG. The outcome
 * is packed into ResolvedAvatar, whose tempFile is non-null only after a conversion, so the caller
 * knows which file to delete after uploading. The resolver keeps no mutable state, so the shared
 * INSTANCE can serve every call.
 */
package app.avatar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import app.logging.AppLogger;

/**
 * 头像文件解析器。上传前统一转为 PNG。
 */
public final class AvatarResolver {

    public static final AvatarResolver INSTANCE = new AvatarResolver();

    private static final String TAG = "Upload[Avatar]";
    /**
     * Serves three roles: the value a detected format must equal to skip conversion, the suffix of
     * the temp file (".png"), and the targetFormat reported in every result.
     */
    private static final String TARGET_FORMAT = "png";

    /**
     * Immutable result of resolve. When converted is true, uploadFile and tempFile are the same
     * temporary PNG; otherwise tempFile is null and uploadFile is the source file.
     */
    public static final class ResolvedAvatar {
        public final File uploadFile;
        public final File tempFile;
        public final String sourceFormat;
        public final String targetFormat;
        public final boolean converted;
        public final long sourceSize;

        public ResolvedAvatar(File uploadFile, File tempFile, String sourceFormat, String targetFormat, boolean converted, long sourceSize) {
            this.uploadFile = uploadFile;
            this.tempFile = tempFile;
            this.sourceFormat = sourceFormat;
            this.targetFormat = targetFormat;
            this.converted = converted;
            this.sourceSize = sourceSize;
        }

        public File getUploadFile() {
            return uploadFile;
        }

        public File getTempFile() {
            return tempFile;
        }

        public String getSourceFormat() {
            return sourceFormat;
        }

        public String getTargetFormat() {
            return targetFormat;
        }

        public boolean isConverted() {
            return converted;
        }

        public long getSourceSize() {
            return sourceSize;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ResolvedAvatar)) {
                return false;
            }
            ResolvedAvatar other = (ResolvedAvatar) o;
            // Value equality over all six fields, so two results for the same unconverted source
            // and size compare equal.
            return Objects.equals(uploadFile, other.uploadFile)
                    && Objects.equals(tempFile, other.tempFile)
                    && Objects.equals(sourceFormat, other.sourceFormat)
                    && Objects.equals(targetFormat, other.targetFormat)
                    && converted == other.converted
                    && sourceSize == other.sourceSize;
        }

        @Override
        public int hashCode() {
            int result = uploadFile.hashCode();
            result = 31 * result + (tempFile == null ? 0 : tempFile.hashCode());
            result = 31 * result + sourceFormat.hashCode();
            result = 31 * result + targetFormat.hashCode();
            result = 31 * result + (converted ? 1 : 0);
            return 31 * result + Long.hashCode(sourceSize);
        }

        @Override
        public String toString() {
            return "ResolvedAvatarFile(uploadFile=" + uploadFile + ", tempToCleanup=" + tempFile
                    + ", sourceFormat=" + sourceFormat + ", targetFormat=" + targetFormat
                    + ", converted=" + converted + ", sourceSize=" + sourceSize + ")";
        }

    }

    /**
     * 返回上传用头像文件，非 PNG 时转换为临时 PNG 文件。
     *
     * - uploadFile：上传的文件
     * - tempFile：需要删除的临时文件，不存在时为 null
     * - converted：是否执行了格式转换
     * - sourceSize：原文件大小
     */
    public ResolvedAvatar resolve(String localPath) throws IOException {
        // A missing file is not treated as an error: the caller gets the nonexistent source back
        // with format "unknown", size 0 and converted false, and must check existence itself if
        // that matters.
        File sourceFile = new File(localPath);
        if (!sourceFile.exists()) {
            AppLogger.INSTANCE.warn(TAG, "resolve skipped, file missing path=" + localPath);
            return new ResolvedAvatar(sourceFile, null, "unknown", TARGET_FORMAT, false, 0L);
        }

        String sourceFormat = AppLogger.INSTANCE.detectImageFormat(sourceFile);
        // Captured before any conversion, so the result always reports the original size and not
        // the PNG's.
        long sourceSize = sourceFile.length();
        // The match is exact and case-sensitive, so any other string, including "unknown" or an
        // upper-case "PNG", goes down the conversion path.
        if (TARGET_FORMAT.equals(sourceFormat)) {
            AppLogger.INSTANCE.info(TAG, "resolve skip convert, sourceFormat=" + sourceFormat
                    + ", targetFormat=" + TARGET_FORMAT
                    + ", converted=false, sourceSize=" + sourceSize
                    + ", file=" + sourceFile.getName());
            return new ResolvedAvatar(sourceFile, null, sourceFormat, TARGET_FORMAT, false, sourceSize);
        }

        AppLogger.INSTANCE.info(TAG, "resolve convert start, sourceFormat=" + sourceFormat
                + ", targetFormat=" + TARGET_FORMAT
                + ", sourceSize=" + sourceSize
                + ", file=" + sourceFile.getName());

        // A null result means BitmapFactory could not read the content. It surfaces as
        // IllegalStateException rather than IOException, so callers that catch only IOException
        // will not see it.
        Bitmap bitmap = BitmapFactory.decodeFile(localPath);
        if (bitmap == null) {
            AppLogger.error$default(AppLogger.INSTANCE, TAG, "decode failed, sourceFormat=" + sourceFormat + ", path=" + localPath, null, 4, null);
            throw new IllegalStateException("Failed to decode avatar image: " + localPath);
        }

        File tempFile = null;
        try {
            // Created in the source's directory under a generated name such as
            // avatar_upload_12345.png, so concurrent conversions do not collide. If getParentFile
            // is null for a bare file name, createTempFile falls back to the default temp
            // directory.
            tempFile = File.createTempFile("avatar_upload_", "." + TARGET_FORMAT, sourceFile.getParentFile());
            try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                // PNG is lossless, so the quality value 100 has no effect on the output.
                boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                if (!success) {
                    // Removes the half-written file, so a failed conversion leaves no temp file
                    // for the caller to clean up.
                    tempFile.delete();
                    throw new IllegalStateException("Failed to convert avatar to PNG: " + localPath);
                }
            }

            AppLogger.INSTANCE.info(TAG, "resolve convert done, sourceFormat=" + sourceFormat
                    + ", targetFormat=" + TARGET_FORMAT
                    + ", converted=true, sourceSize=" + sourceSize
                    + ", targetSize=" + tempFile.length()
                    + ", temp=" + tempFile.getName());
            return new ResolvedAvatar(tempFile, tempFile, sourceFormat, TARGET_FORMAT, true, sourceSize);
        } finally {
            // Runs on every path after a successful decode, including compress failure and I/O
            // exceptions, so the bitmap's pixel memory is released before returning or throwing.
            bitmap.recycle();
        }
    }

}
