/*
 * Three route targets: BySession, naming a SessionKind plus an optional businessKey, and the two
 * singletons Global and AllPrivate. The base constructor taking a DefaultConstructorMarker only
 * delegates to the no-argument one. BySession has value equality; Global and AllPrivate keep
 * identity equality, so describe in RouteTargetKt recognises only their INSTANCE objects.
 */
package im;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RouteTarget {

    public RouteTarget() {
    }

    public RouteTarget(DefaultConstructorMarker marker) {
        this();
    }

    public static final class BySession extends RouteTarget {
        public final SessionKind kind;

        public final String businessKey;

        /**
         * kind must be non-null and throws otherwise; businessKey may be null, which describe
         * shows as the wildcard.
         */
        public BySession(SessionKind kind, String businessKey) {
            super(null);
            Intrinsics.checkNotNullParameter(kind, "kind");
            this.kind = kind;
            this.businessKey = businessKey;
        }

        public final SessionKind getKind() {
            return this.kind;
        }

        public final String getBusinessKey() {
            return this.businessKey;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BySession)) {
                return false;
            }
            BySession other = (BySession) o;
            if (kind != other.kind) {
                return false;
            }
            if (!Intrinsics.areEqual(businessKey, other.businessKey)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = kind.hashCode() * 31;
            // A null businessKey hashes as 0, consistent with equals treating two nulls as equal.
            return result + (businessKey == null ? 0 : businessKey.hashCode());
        }

        @Override
        public String toString() {
            return "BySession(kind=" + kind + ", businessKey=" + businessKey + ")";
        }
    }

    public static final class Global extends RouteTarget {

        public static final Global INSTANCE = new Global();

        /**
         * A second object built with this constructor would not equal INSTANCE, and describe would
         * throw on it.
         */
        public Global() {
            super(null);
        }
    }

    public static final class AllPrivate extends RouteTarget {

        public static final AllPrivate INSTANCE = new AllPrivate();

        public AllPrivate() {
            super(null);
        }
    }
}
