/*
 * Models the possible outcomes of a cache query as a closed hierarchy of three subclasses: Hit
 * carries a source string, the cached file, its MIME type and the key used; Miss carries the key
 * with a MissReason; Skip carries only a free-text reason. Callers branch on the concrete
 * subclass. Each subclass has value equality over its own fields only, so a Hit never equals a
 * Miss even when both hold the same key.
 */
package app.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;

public abstract class CacheResult {

    /**
     * Public no-argument constructor; the subclasses instead call the marker overload with null,
     * which just delegates here.
     */
    public CacheResult() {
    }

    public CacheResult(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Successful lookup; all four fields are required non-null, so hashCode uses them directly.
     */
    public static final class Hit extends CacheResult {
        public final String cacheKey;
        public final File file;
        public final String mimeType;
        public final String source;
        public Hit(String source, File file, String mimeType, String cacheKey) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mimeType, "mimeType");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
            this.source = source;
            this.file = file;
            this.mimeType = mimeType;
            this.cacheKey = cacheKey;
        }

        public final String getCacheKey() {
            return this.cacheKey;
        }

        public final File getFile() {
            return this.file;
        }

        public final String getMimeType() {
            return this.mimeType;
        }

        public final String getSource() {
            return this.source;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CacheResult.Hit)) {
                return false;
            }
            CacheResult.Hit other = (CacheResult.Hit) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.source, other.source)) {
                return false;
            }
            // File equality compares abstract pathnames, not file contents, so two Hits naming the
            // same path are equal even if the file changed in between.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.file, other.file)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mimeType, other.mimeType)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cacheKey, other.cacheKey)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return ((this.source.hashCode() * 31 + this.file.hashCode()) * 31 + this.mimeType.hashCode()) * 31 + this.cacheKey.hashCode();
        }

        @Override
        public String toString() {
            return "Hit(source=" + this.source + ", file=" + this.file + ", mimeType=" + this.mimeType + ", cacheKey=" + this.cacheKey + ")";
        }
    }

    /**
     * Unsuccessful lookup; both the key and the enum reason must be non-null.
     */
    public static final class Miss extends CacheResult {
        public final String cacheKey;
        public final MissReason reason;
        public Miss(String cacheKey, MissReason reason) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
            this.cacheKey = cacheKey;
            this.reason = reason;
        }

        public final String getCacheKey() {
            return this.cacheKey;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CacheResult.Miss)) {
                return false;
            }
            CacheResult.Miss other = (CacheResult.Miss) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.cacheKey, other.cacheKey)) {
                return false;
            }
            // The same key with a different reason, for example NOT_FOUND versus READ_TIMEOUT,
            // makes two Misses unequal.
            return this.reason == other.reason;
        }

        @Override
        public int hashCode() {
            return this.cacheKey.hashCode() * 31 + this.reason.hashCode();
        }

        @Override
        public String toString() {
            return "Miss(cacheKey=" + this.cacheKey + ", reason=" + this.reason + ")";
        }
    }

    /**
     * Outcome holding only a reason string, which is required non-null.
     */
    public static final class Skip extends CacheResult {
        public final String reason;
        public Skip(String reason) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        public final String getReason() {
            return this.reason;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CacheResult.Skip)) {
                return false;
            }
            CacheResult.Skip other = (CacheResult.Skip) o;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reason, other.reason)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the reason string's own hash, so Skips with equal reasons hash alike as
            // equals requires.
            return this.reason.hashCode();
        }

        @Override
        public String toString() {
            return "Skip(reason=" + this.reason + ")";
        }
    }
}
