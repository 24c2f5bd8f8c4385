/*
 * Immutable, Serializable record of one crash file: id, file path, name and size. It travels
 * through a Bundle to TestCrashDialog and is listed by TestCrashAdapter. Value equality covers all
 * four fields.
 */
package app.testcrash;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class TestCrashModel implements Serializable {
    public final int crashId;

    public final String crashName;

    public final String crashSize;

    public final String crashUrl;

    /**
     * Parameters come in the order id, url, name, size, unlike the field order; the three strings
     * are rejected when null, which lets hashCode call their methods without null checks.
     */
    public TestCrashModel(int crash_id, String crash_url, String crash_name, String crash_size) {
        Intrinsics.checkNotNullParameter(crash_url, "crash_url");
        Intrinsics.checkNotNullParameter(crash_name, "crash_name");
        Intrinsics.checkNotNullParameter(crash_size, "crash_size");
        this.crashId = crash_id;
        this.crashUrl = crash_url;
        this.crashName = crash_name;
        this.crashSize = crash_size;
    }

    public final int getCrashId() {
        return this.crashId;
    }

    public final String getCrashName() {
        return this.crashName;
    }

    public final String getCrashSize() {
        return this.crashSize;
    }

    public final String getCrashUrl() {
        return this.crashUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TestCrashModel)) {
            return false;
        }
        TestCrashModel testCrashModel = (TestCrashModel) other;
        if (this.crashId != testCrashModel.crashId || !Intrinsics.areEqual(this.crashUrl, testCrashModel.crashUrl) || !Intrinsics.areEqual(this.crashName, testCrashModel.crashName) || !Intrinsics.areEqual(this.crashSize, testCrashModel.crashSize)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier of 31: ((id*31 + url hash)*31 + name hash)*31 + size hash,
        // matching the fields equals compares.
        return (((((this.crashId * 31) + this.crashUrl.hashCode()) * 31) + this.crashName.hashCode()) * 31) + this.crashSize.hashCode();
    }

    @Override
    public String toString() {
        // Uses the constructor's parameter names, e.g. TestCrashModel(crash_id=3,
        // crash_url=/x/a.txt, crash_name=a.txt, crash_size=2KB).
        return "TestCrashModel(crash_id=" + this.crashId + ", crash_url=" + this.crashUrl + ", crash_name=" + this.crashName + ", crash_size=" + this.crashSize + ")";
    }
}
