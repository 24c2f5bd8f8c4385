/*
 * Immutable value object for one dialog button: a null-checked constructor, a second constructor
 * that fills defaults from a bit mask, and field-wise equals, hashCode and toString. Two states
 * with the same label and the same two flags compare equal and hash alike, so they are
 * interchangeable as map or set keys.
 */
package app.team.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Label plus enabled and loading flags. All three fields decide equality.
 */
public final class DialogButtonState {
    public final String text;
    public final boolean enabled;
    public final boolean loading;

    public DialogButtonState(String text, boolean enabled, boolean loading) {
        // A null text throws here, so text is never null afterwards; hashCode and toString rely on
        // that.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.enabled = enabled;
        this.loading = loading;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final String getText() {
        return this.text;
    }

    // Bits set in mask select the default value for the matching argument.
    public DialogButtonState(String text, boolean enabled, boolean loading, int mask, DefaultConstructorMarker marker) {
        // Bit 1 (text) has no default, so text is always taken as passed and must be non-null.
        // Mask 6 gives enabled=true and loading=false whatever was passed.
        this(text, (mask & 2) != 0 ? true : enabled, (mask & 4) != 0 ? false : loading);
    }

    @Override
    public boolean equals(Object o) {
        // Identity check first skips field comparison when an instance is compared with itself.
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof DialogButtonState)) {
            return false;
        }
        DialogButtonState other = (DialogButtonState) o;
        // Label first, then the two flags; the first mismatch ends the comparison.
        if (!Intrinsics.areEqual(this.text, other.text)) {
            return false;
        }
        if (this.enabled != other.enabled) {
            return false;
        }
        return this.loading == other.loading;
    }

    @Override
    public int hashCode() {
        // Each boolean adds 1 or 0. Example: text "A" (hash 65), enabled, not loading: (65*31 +
        // 1)*31 + 0 = 62496.
        int result = this.text.hashCode() * 31;
        result = (result + (this.enabled ? 1 : 0)) * 31;
        return result + (this.loading ? 1 : 0);
    }

    @Override
    public String toString() {
        // The label differs from the class name.
        return "TeamDialogButtonState(text=" + this.text + ", enabled=" + this.enabled + ", loading=" + this.loading + ")";
    }
}
