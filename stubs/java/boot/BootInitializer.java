// Stand-in for the boot SDK that the splash starts on every launch; nothing to start on the JVM.
package boot;

public final class BootInitializer {

    private BootInitializer() {
    }

    public static void initialize() {
    }
}
