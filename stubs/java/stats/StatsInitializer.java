// Stand-in for the analytics (statistics) SDK that the splash starts; it sends nothing.
package stats;

public final class StatsInitializer {

    private StatsInitializer() {
    }

    public static void start() {
    }
}
