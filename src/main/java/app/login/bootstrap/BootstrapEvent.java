/*
 * Three data-free event markers: Start, Retry and Finish. Each exposes a shared instance, and
 * handlers tell them apart only by type.
 */
package app.login.bootstrap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BootstrapEvent {
    public BootstrapEvent() {
    }

    public /* synthetic */ BootstrapEvent(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Start extends BootstrapEvent {

        /**
         * Shared instance. The public constructor still permits other instances, so test the type
         * rather than the reference.
         */
        public static final Start instance = new Start();

        public Start() {
            super(null);
        }
    }

    public static final class Retry extends BootstrapEvent {

        public static final Retry instance = new Retry();

        public Retry() {
            super(null);
        }
    }

    public static final class Finish extends BootstrapEvent {

        public static final Finish instance = new Finish();

        public Finish() {
            super(null);
        }
    }
}
