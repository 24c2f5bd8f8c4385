// Stand-in for the early start-up hook of a vendor SDK that HnApplication.onCreate calls first; nothing to set up on the JVM.
package early;

public final class EarlyInit {

    private EarlyInit() {
    }

    public static void init() {
    }
}
