/*
 * Describes the rows a dialog can contain as immutable value classes under one abstract base:
 * InputRow for a text field, PhoneInputRow for a phone field with country code and send action,
 * and FunctionRow for a clickable row of icons and texts. The base stores a key and a top margin;
 * subclasses pass both up through the marker constructor and also keep their own copies, exposed
 * through overridden getters. Each subclass pairs a constructor that null-checks required
 * arguments with a mask constructor that fills defaults, and defines field-wise equals, hashCode
 * and toString.
 */
package app.team.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for dialog rows. Every subclass keeps its own copy of topMarginDp and overrides its getter,
 * and InputRow and PhoneInputRow do the same for key. Code that reads the base fields directly bypasses
 * those overrides.
 */
public abstract class DialogRow {
    /**
     * Nullable: both the mask constructor and FunctionRow store null here.
     */
    public final String key;
    /**
     * Margin in dp; 0 when defaulted by the mask constructor.
     */
    public final int topMarginDp;

    /**
     * Assigns without checks, so key may be null at this level.
     */
    public DialogRow(String key, int topMarginDp) {
        this.key = key;
        this.topMarginDp = topMarginDp;
    }

    /**
     * Overridden by InputRow and PhoneInputRow; FunctionRow inherits this and so gets the null
     * stored by its constructor.
     */
    public String getKey() {
        return this.key;
    }

    /**
     * Every subclass overrides this, but the base field always matches the subclass copy because
     * both come from the same constructor argument.
     */
    public int getTopMarginDp() {
        return this.topMarginDp;
    }

    // Bits set in mask select the default value for the matching argument.
    public DialogRow(String key, int topMarginDp, int mask, DefaultConstructorMarker marker) {
        // Bit 1 sets key to null and bit 2 sets topMarginDp to 0. For example, mask 3 yields a row
        // with no key and zero margin.
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? 0 : topMarginDp, null);
    }

    /**
     * Overload the subclasses call with a null marker; the marker is ignored and the call goes
     * straight to the two-argument constructor.
     */
    public DialogRow(String key, int topMarginDp, DefaultConstructorMarker marker) {
        this(key, topMarginDp);
    }

    /**
     * key and hint must be non-null. The checks run after super, so a null still makes
     * construction throw.
     */
    public static final class InputRow extends DialogRow {
        /**
         * Shadows DialogRow.key; both hold the same value once construction finishes.
         */
        public final String key;
        public final int leftIconRes;
        public final CharSequence hint;
        public final boolean password;
        public final boolean numeric;
        /**
         * Defaults to 0 through the mask constructor; no range check is made here.
         */
        public final int maxLength;
        /**
         * Shadows DialogRow.topMarginDp with the same value.
         */
        public final int topMarginDp;

        public InputRow(String key, int leftIconRes, CharSequence hint, boolean password, boolean numeric, int maxLength, int topMarginDp) {
            // Passes key and margin up unchecked; the base stores whatever arrives before the
            // checks below run.
            super(key, topMarginDp, null);
            // Only key and hint are checked; the int and boolean arguments can't be null.
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(hint, "hint");
            this.key = key;
            this.leftIconRes = leftIconRes;
            this.hint = hint;
            this.password = password;
            this.numeric = numeric;
            this.maxLength = maxLength;
            // Stored last; getTopMarginDp returns this copy rather than the base field.
            this.topMarginDp = topMarginDp;
        }

        // Bits set in mask select the default value for the matching argument.
        public InputRow(String key, int leftIconRes, CharSequence hint, boolean password, boolean numeric, int maxLength, int topMarginDp, int mask, DefaultConstructorMarker marker) {
            // Bits 1, 2 and 4 (key, leftIconRes, hint) have no defaults. Bit 8 sets password to
            // false, 0x10 sets numeric to false, 0x20 sets maxLength to 0, and 0x40 sets
            // topMarginDp to 0. For example, mask 0x60 keeps both flags as passed and zeroes
            // maxLength and the margin.
            this(key, leftIconRes, hint, (mask & 8) != 0 ? false : password, (mask & 0x10) != 0 ? false : numeric,
                    (mask & 0x20) != 0 ? 0 : maxLength, (mask & 0x40) != 0 ? 0 : topMarginDp);
        }

        /**
         * equals, hashCode and toString read key and margin through these getters, not the fields.
         */
        @Override
        public String getKey() {
            return this.key;
        }

        public final int getLeftIconRes() {
            return this.leftIconRes;
        }

        public final CharSequence getHint() {
            return this.hint;
        }

        public final boolean isPassword() {
            return this.password;
        }

        public final boolean isNumeric() {
            return this.numeric;
        }

        public final int getMaxLength() {
            return this.maxLength;
        }

        @Override
        public int getTopMarginDp() {
            return this.topMarginDp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InputRow)) {
                return false;
            }
            InputRow other = (InputRow) o;
            // getKey returns the subclass copy; areEqual would tolerate null, though key can't be
            // null here.
            if (!Intrinsics.areEqual(getKey(), other.getKey())) {
                return false;
            }
            // Primitive fields compare with !=, object fields with areEqual, in declaration order.
            if (this.leftIconRes != other.leftIconRes) {
                return false;
            }
            // hint is a CharSequence, so matching rests on its own equals: two Strings with the
            // same text match, while other CharSequence types may compare by identity.
            if (!Intrinsics.areEqual(this.hint, other.hint)) {
                return false;
            }
            if (this.password != other.password) {
                return false;
            }
            if (this.numeric != other.numeric) {
                return false;
            }
            if (this.maxLength != other.maxLength) {
                return false;
            }
            return getTopMarginDp() == other.getTopMarginDp();
        }

        @Override
        public int hashCode() {
            // key and hint are checked non-null at construction, so they are hashed without null
            // guards. password and numeric each add 1 or 0.
            int result = ((getKey().hashCode() * 31 + this.leftIconRes) * 31 + this.hint.hashCode()) * 31;
            // Int arithmetic wraps on overflow for longer inputs; the result stays consistent with
            // equals because the same fields are folded.
            result = (result + (this.password ? 1 : 0)) * 31;
            return ((result + (this.numeric ? 1 : 0)) * 31 + this.maxLength) * 31 + getTopMarginDp();
        }

        @Override
        public String toString() {
            // Prints the flags under the labels isPassword and isNumeric rather than the field
            // names, and hint through its own toString.
            return "InputRow(key=" + getKey() + ", leftIconRes=" + this.leftIconRes + ", hint=" + this.hint + ", isPassword="
                    + this.password + ", isNumeric=" + this.numeric + ", maxLength=" + this.maxLength + ", topMarginDp="
                    + getTopMarginDp() + ")";
        }
    }

    /**
     * countryCode, hint and sendText are required. onSendClick may be null.
     */
    public static final class PhoneInputRow extends DialogRow {
        /**
         * Shadows DialogRow.key with the same value.
         */
        public final String key;
        public final int leftIconRes;
        public final CharSequence countryCode;
        public final CharSequence hint;
        public final CharSequence sendText;
        /**
         * The only nullable reference field in this class; the mask constructor defaults it to
         * null.
         */
        public final Function0<Unit> onSendClick;
        /**
         * Shadows DialogRow.topMarginDp with the same value.
         */
        public final int topMarginDp;

        /**
         * countryCode, hint and sendText are all CharSequence and sit next to each other, so
         * swapping two of them compiles without error.
         */
        public PhoneInputRow(String key, int leftIconRes, CharSequence countryCode, CharSequence hint, CharSequence sendText, Function0<Unit> onSendClick, int topMarginDp) {
            super(key, topMarginDp, null);
            // Checks key, countryCode, hint and sendText in that order; onSendClick and the ints
            // are left unchecked.
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(countryCode, "countryCode");
            Intrinsics.checkNotNullParameter(hint, "hint");
            Intrinsics.checkNotNullParameter(sendText, "sendText");
            this.key = key;
            this.leftIconRes = leftIconRes;
            this.countryCode = countryCode;
            this.hint = hint;
            this.sendText = sendText;
            this.onSendClick = onSendClick;
            this.topMarginDp = topMarginDp;
        }

        // Bits set in mask select the default value for the matching argument.
        public PhoneInputRow(String key, int leftIconRes, CharSequence countryCode, CharSequence hint, CharSequence sendText, Function0 onSendClick, int topMarginDp, int mask, DefaultConstructorMarker marker) {
            // Bit 4 sets countryCode to "+91", 0x10 sets sendText to "Send", 0x20 sets onSendClick
            // to null, and 0x40 sets topMarginDp to 0. hint (bit 8) has no default. For example,
            // mask 0x14 fills both texts.
            this(key, leftIconRes, (mask & 4) != 0 ? "+91" : countryCode, hint, (mask & 0x10) != 0 ? "Send" : sendText,
                    (mask & 0x20) != 0 ? null : onSendClick, (mask & 0x40) != 0 ? 0 : topMarginDp);
        }

        @Override
        public String getKey() {
            return this.key;
        }

        public final int getLeftIconRes() {
            return this.leftIconRes;
        }

        public final CharSequence getCountryCode() {
            return this.countryCode;
        }

        public final CharSequence getHint() {
            return this.hint;
        }

        public final CharSequence getSendText() {
            return this.sendText;
        }

        /**
         * May return null, so callers check before invoking it.
         */
        public final Function0<Unit> getOnSendClick() {
            return this.onSendClick;
        }

        @Override
        public int getTopMarginDp() {
            return this.topMarginDp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PhoneInputRow)) {
                return false;
            }
            PhoneInputRow other = (PhoneInputRow) o;
            // Compared in declaration order; onSendClick goes through areEqual, so two rows with
            // different action objects differ even when every text matches.
            if (!Intrinsics.areEqual(getKey(), other.getKey())) {
                return false;
            }
            if (this.leftIconRes != other.leftIconRes) {
                return false;
            }
            if (!Intrinsics.areEqual(this.countryCode, other.countryCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.hint, other.hint)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sendText, other.sendText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onSendClick, other.onSendClick)) {
                return false;
            }
            return getTopMarginDp() == other.getTopMarginDp();
        }

        @Override
        public int hashCode() {
            // Folds key, icon, countryCode, hint and sendText with repeated *31; the four object
            // fields are non-null after construction, so these hashCode calls can't throw.
            int result = ((((getKey().hashCode() * 31 + this.leftIconRes) * 31 + this.countryCode.hashCode()) * 31
                    + this.hint.hashCode()) * 31 + this.sendText.hashCode()) * 31;
            // A null onSendClick contributes 0, which matches areEqual treating two nulls as
            // equal.
            return (result + (this.onSendClick == null ? 0 : this.onSendClick.hashCode())) * 31 + getTopMarginDp();
        }

        @Override
        public String toString() {
            // Prints "PhoneInputRow", not the class name.
            return "PhoneInputRow(key=" + getKey() + ", leftIconRes=" + this.leftIconRes + ", countryCode=" + this.countryCode
                    + ", hint=" + this.hint + ", sendText=" + this.sendText + ", onSendClick=" + this.onSendClick
                    + ", topMarginDp=" + getTopMarginDp() + ")";
        }
    }

    /**
     * Has no key of its own and doesn't override getKey, so getKey always returns null for this
     * row.
     */
    public static final class FunctionRow extends DialogRow {
        public final int leftIconRes;
        /**
         * The only reference argument checked for null; leftIconUrl, rightText and onClick may all
         * be null.
         */
        public final CharSequence leftText;
        public final String leftIconUrl;
        public final CharSequence rightText;
        public final int rightIconRes;
        public final Function0<Unit> onClick;
        /**
         * Shadows DialogRow.topMarginDp with the same value.
         */
        public final int topMarginDp;

        public FunctionRow(int leftIconRes, CharSequence leftText, String leftIconUrl, CharSequence rightText, int rightIconRes, Function0<Unit> onClick, int topMarginDp) {
            // Mask 1 forces the base key to null. topMarginDp is still passed through.
            super(null, topMarginDp, 1, null);
            // Runs after super has already stored a null key and the margin in the base.
            Intrinsics.checkNotNullParameter(leftText, "leftText");
            this.leftIconRes = leftIconRes;
            this.leftText = leftText;
            this.leftIconUrl = leftIconUrl;
            this.rightText = rightText;
            this.rightIconRes = rightIconRes;
            this.onClick = onClick;
            this.topMarginDp = topMarginDp;
        }

        // Bits set in mask select the default value for the matching argument.
        public FunctionRow(int leftIconRes, CharSequence leftText, String leftIconUrl, CharSequence rightText, int rightIconRes, Function0 onClick, int topMarginDp, int mask, DefaultConstructorMarker marker) {
            // Bits 1 and 2 (leftIconRes, leftText) have no defaults. Bit 4 sets leftIconUrl to
            // null, 8 sets rightText to null, 0x10 sets rightIconRes to 0, 0x20 sets onClick to
            // null, and 0x40 sets topMarginDp to 0.
            this(leftIconRes, leftText, (mask & 4) != 0 ? null : leftIconUrl, (mask & 8) != 0 ? null : rightText,
                    (mask & 0x10) != 0 ? 0 : rightIconRes, (mask & 0x20) != 0 ? null : onClick,
                    (mask & 0x40) != 0 ? 0 : topMarginDp);
        }

        public final int getLeftIconRes() {
            return this.leftIconRes;
        }

        public final CharSequence getLeftText() {
            return this.leftText;
        }

        public final String getLeftIconUrl() {
            return this.leftIconUrl;
        }

        public final CharSequence getRightText() {
            return this.rightText;
        }

        public final int getRightIconRes() {
            return this.rightIconRes;
        }

        public final Function0<Unit> getOnClick() {
            return this.onClick;
        }

        /**
         * Returns the subclass copy, which always equals the base field set through super.
         */
        @Override
        public int getTopMarginDp() {
            return this.topMarginDp;
        }

        /**
         * Key is not compared here, since it is null for every FunctionRow.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FunctionRow)) {
                return false;
            }
            FunctionRow other = (FunctionRow) o;
            // Compares the int resource ids and texts in declaration order, stopping at the first
            // mismatch.
            if (this.leftIconRes != other.leftIconRes) {
                return false;
            }
            // leftText and rightText are CharSequences, so matching depends on their equals;
            // Strings match by content.
            if (!Intrinsics.areEqual(this.leftText, other.leftText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.leftIconUrl, other.leftIconUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rightText, other.rightText)) {
                return false;
            }
            if (this.rightIconRes != other.rightIconRes) {
                return false;
            }
            // areEqual treats two nulls as equal; otherwise the function object's own equals
            // decides.
            if (!Intrinsics.areEqual(this.onClick, other.onClick)) {
                return false;
            }
            return getTopMarginDp() == other.getTopMarginDp();
        }

        @Override
        public int hashCode() {
            // Example: with leftIconRes 1 and leftText "a" (hash 97), this line gives (1*31+97)*31
            // = 3968.
            int result = (this.leftIconRes * 31 + this.leftText.hashCode()) * 31;
            // Each nullable field (leftIconUrl, rightText, onClick) hashes as 0 when null.
            result = (result + (this.leftIconUrl == null ? 0 : this.leftIconUrl.hashCode())) * 31;
            // rightIconRes enters between rightText and onClick, matching the order equals uses.
            result = ((result + (this.rightText == null ? 0 : this.rightText.hashCode())) * 31 + this.rightIconRes) * 31;
            return (result + (this.onClick != null ? this.onClick.hashCode() : 0)) * 31 + getTopMarginDp();
        }

        @Override
        public String toString() {
            // Omits the key, which is null for every FunctionRow.
            return "FunctionRow(leftIconRes=" + this.leftIconRes + ", leftText=" + this.leftText + ", leftIconUrl="
                    + this.leftIconUrl + ", rightText=" + this.rightText + ", rightIconRes=" + this.rightIconRes
                    + ", onClick=" + this.onClick + ", topMarginDp=" + getTopMarginDp() + ")";
        }
    }
}
