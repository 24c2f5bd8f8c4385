package app.permission3;

import android.os.Build;

import app.compat.Api18Compat;
import app.compat.LegacyCompat;
import app.provider.RequestProvider;
import com.yanzhenjie.permission.source.Source;

/**
 * Factory for creating permission requests appropriate to the current API level.
 *
 * Uses a RequestFactory strategy: API 26+ gets SecondaryRequestFactory,
 * earlier versions get RuntimeRequestFactory.
 *
 * @property source The source of the permission requests
 * @see PermissionRequest
 * @see RequestProvider
 */
public class PermissionRequestProvider implements RequestProvider {

    static {
        // Chosen once, when the class loads, from the device API level; every provider shares the
        // result.
        if (Build.VERSION.SDK_INT >= 26) {
            factory = new SecondaryRequestFactory();
        } else {
            factory = new RuntimeRequestFactory();
        }
        if (Build.VERSION.SDK_INT >= 18) {
            new Api18Compat();
        } else {
            new LegacyCompat();
        }
    }

    public Source source;
    /**
     * Static and non-final, so replacing it changes the requests created by all providers,
     * including existing ones.
     */
    public static RequestFactory factory;

    public PermissionRequestProvider(Source source) {
        this.source = source;
    }

    @Override
    public PermissionRequest createRequest() {
        // Each call returns a new request bound to this provider's source.
        return factory.create(source);
    }

    public interface RequestFactory {
        PermissionRequest create(Source source);
    }
}
