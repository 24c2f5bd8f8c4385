// Stand-in for the ad network SDK that the splash asks for an ad: no network is reachable, so every load reports an error.
package ads;

public final class AdsLoader {

    public interface AdsCallback {
        void onSuccess();

        void onError(int code, String message);
    }

    public static final int ERROR_NO_FILL = 3;

    private AdsLoader() {
    }

    public static void load(AdsCallback callback) {
        callback.onError(ERROR_NO_FILL, "no ad network");
    }
}
