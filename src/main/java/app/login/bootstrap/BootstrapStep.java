/*
 * Three data-free step markers: Ready, Failed and Loading. Each exposes a shared static instance
 * and carries no fields.
 */
package app.login.bootstrap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BootstrapStep {
    public BootstrapStep() {
    }

    /**
     * Marker-only constructor reached by subtypes through super(null); it ignores its argument.
     */
    public /* synthetic */ BootstrapStep(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Ready extends BootstrapStep {

        public static final Ready instance = new Ready();

        public Ready() {
            super(null);
        }
    }

    public static final class Failed extends BootstrapStep {

        public static final Failed instance = new Failed();

        public Failed() {
            super(null);
        }
    }

    public static final class Loading extends BootstrapStep {

        public static final Loading instance = new Loading();

        public Loading() {
            super(null);
        }
    }
}
