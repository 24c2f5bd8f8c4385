/*
 * Five data-free state markers: Cancelled, ErrorState, Success, Waiting and Idle. Each has a
 * shared static instance and is told apart only by its type.
 */
package app.login.bootstrap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BootstrapState {
    public BootstrapState() {
    }

    /**
     * Marker-only constructor used by subtypes via super(null); it ignores its argument.
     */
    public /* synthetic */ BootstrapState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Cancelled extends BootstrapState {

        /**
         * Shared instance. Because the constructors are public, reference comparison against it is
         * not guaranteed to match.
         */
        public static final Cancelled instance = new Cancelled();

        public Cancelled() {
            super(null);
        }
    }

    public static final class ErrorState extends BootstrapState {

        public static final ErrorState instance = new ErrorState();

        public ErrorState() {
            super(null);
        }
    }

    public static final class Success extends BootstrapState {

        public static final Success instance = new Success();

        public Success() {
            super(null);
        }
    }

    public static final class Waiting extends BootstrapState {

        public static final Waiting instance = new Waiting();

        public Waiting() {
            super(null);
        }
    }

    public static final class Idle extends BootstrapState {

        public static final Idle instance = new Idle();

        public Idle() {
            super(null);
        }
    }
}
