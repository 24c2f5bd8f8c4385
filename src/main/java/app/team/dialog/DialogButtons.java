/*
 * Models which buttons a dialog shows as a small class hierarchy: SingleButton holds one state
 * plus its click action, DoubleButton holds a secondary and a primary state with an action for
 * each, and None stands for a dialog without buttons. Each variant with fields is an immutable
 * holder whose constructor rejects nulls, and each defines equals and hashCode over states and
 * actions together, so equality depends on both what the buttons look like and which function
 * objects they run.
 */
package app.team.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closed set of button layouts: one button, two buttons, or none. Subclasses pass null to the
 * marker constructor, which only chains to the no-arg one.
 */
public abstract class DialogButtons {
    public DialogButtons() {
    }

    public DialogButtons(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Holds one button state and the action for its tap; both are required.
     */
    public static final class SingleButton extends DialogButtons {
        public final DialogButtonState primary;
        public final Function0<Unit> onPrimaryClick;

        public SingleButton(DialogButtonState primary, Function0<Unit> onPrimaryClick) {
            super(null);
            // Nulls are rejected after super returns but before any field is set, so a
            // SingleButton never holds a null primary or action.
            Intrinsics.checkNotNullParameter(primary, "primary");
            Intrinsics.checkNotNullParameter(onPrimaryClick, "onPrimaryClick");
            this.primary = primary;
            this.onPrimaryClick = onPrimaryClick;
        }

        public final DialogButtonState getPrimary() {
            return this.primary;
        }

        public final Function0<Unit> getOnPrimaryClick() {
            return this.onPrimaryClick;
        }

        /**
         * Callbacks take part in equality. Two states with equal configs but different lambda
         * instances are unequal unless the callback type overrides equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof also rejects null and the other variants, so a DoubleButton never equals
            // a SingleButton.
            if (!(o instanceof SingleButton)) {
                return false;
            }
            SingleButton other = (SingleButton) o;
            if (!Intrinsics.areEqual(this.primary, other.primary)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onPrimaryClick, other.onPrimaryClick)) {
                return false;
            }
            return true;
        }

        /**
         * Example: with primary hashing to 10 and the action to 3, the result is 10*31+3 = 313.
         */
        @Override
        public int hashCode() {
            // Folds fields in the same order equals compares them. Only the multiplier and order
            // decide the value, and it stays consistent with equals.
            return this.primary.hashCode() * 31 + this.onPrimaryClick.hashCode();
        }

        @Override
        public String toString() {
            // Prints "Single" rather than the class name, so log text won't match a search for
            // SingleButton.
            return "Single(primary=" + this.primary + ", onPrimaryClick=" + this.onPrimaryClick + ")";
        }
    }

    /**
     * Both configs share a type, so swapping secondary and primary in the constructor call
     * compiles without error and renders the buttons the wrong way round.
     */
    public static final class DoubleButton extends DialogButtons {
        /**
         * Secondary and primary each pair with the action of the same prefix below.
         */
        public final DialogButtonState secondary;
        public final DialogButtonState primary;
        public final Function0<Unit> onSecondaryClick;
        public final Function0<Unit> onPrimaryClick;

        /**
         * Argument order is secondary state, primary state, secondary action, primary action: both
         * states first, then both actions, each in secondary-then-primary order.
         */
        public DoubleButton(DialogButtonState secondary, DialogButtonState primary, Function0<Unit> onSecondaryClick, Function0<Unit> onPrimaryClick) {
            super(null);
            // Each of the four arguments is checked in parameter order, so the exception names the
            // first null one.
            Intrinsics.checkNotNullParameter(secondary, "secondary");
            Intrinsics.checkNotNullParameter(primary, "primary");
            Intrinsics.checkNotNullParameter(onSecondaryClick, "onSecondaryClick");
            Intrinsics.checkNotNullParameter(onPrimaryClick, "onPrimaryClick");
            this.secondary = secondary;
            this.primary = primary;
            this.onSecondaryClick = onSecondaryClick;
            this.onPrimaryClick = onPrimaryClick;
        }

        public final DialogButtonState getSecondary() {
            return this.secondary;
        }

        public final DialogButtonState getPrimary() {
            return this.primary;
        }

        public final Function0<Unit> getOnSecondaryClick() {
            return this.onSecondaryClick;
        }

        public final Function0<Unit> getOnPrimaryClick() {
            return this.onPrimaryClick;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Also false for a SingleButton holding the same primary, since the variant type is
            // checked first.
            if (!(o instanceof DoubleButton)) {
                return false;
            }
            DoubleButton other = (DoubleButton) o;
            // Compares in declaration order, states before callbacks, and stops at the first
            // mismatch.
            if (!Intrinsics.areEqual(this.secondary, other.secondary)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.primary, other.primary)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onSecondaryClick, other.onSecondaryClick)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.onPrimaryClick, other.onPrimaryClick)) {
                return false;
            }
            return true;
        }

        /**
         * Example: if all four fields hash to 1, the result is ((1*31+1)*31+1)*31+1 = 30784.
         */
        @Override
        public int hashCode() {
            // Same field order as equals: secondary, primary, onSecondaryClick, onPrimaryClick.
            return ((this.secondary.hashCode() * 31 + this.primary.hashCode()) * 31 + this.onSecondaryClick.hashCode()) * 31
                    + this.onPrimaryClick.hashCode();
        }

        @Override
        public String toString() {
            // Each state prints through DialogButtonState.toString, so it appears as
            // TeamDialogButtonState(...) inside the Double(...) text.
            return "Double(secondary=" + this.secondary + ", primary=" + this.primary + ", onSecondaryClick="
                    + this.onSecondaryClick + ", onPrimaryClick=" + this.onPrimaryClick + ")";
        }
    }

    /**
     * Has no fields and doesn't override equals, so comparison is by identity. A newly constructed
     * None is not equal to INSTANCE, even though the constructor is public.
     */
    public static final class None extends DialogButtons {
        /**
         * Shared instance, created once in the static initialiser when None is first used.
         */
        public static final None INSTANCE;

        public None() {
            super(null);
        }

        static {
            INSTANCE = new None();
        }
    }
}
