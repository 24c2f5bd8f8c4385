/*
 * Looks up resource ids by name at runtime through Resources.getIdentifier and throws a
 * RuntimeException when a name does not resolve.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import app.text.MessageConstants;
import app.text.MessageFormatter;

import java.util.HashMap;

public final class ResourceHelper {
    /**
     * Created once by getInstance and kept for the process; it holds the application context of
     * the first caller.
     */
    public static ResourceHelper instance;
    public Context context;
    /**
     * Filled from the first context passed to getResourceId and reused for later lookups.
     */
    public static String packageName = "";

    public ResourceHelper(Context context) {
        new HashMap<>();
        this.context = null;
        // Keeping the application context avoids holding on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ResourceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceHelper(context);
        }
        return instance;
    }

    public static int getResourceId(Context context, String resourceType, String resourceId) {
        Resources resources = context.getResources();

        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        // getIdentifier returns 0 for an unknown name, so getStringId("title") either returns the
        // id of string/title in packageName or throws.
        int result = resources.getIdentifier(resourceId, resourceType, packageName);
        if (result <= 0) {
            throw new RuntimeException(MessageFormatter.format(MessageFormatter.describe(packageName, resourceType, resourceId), MessageConstants.DEFAULT));
        }
        return result;
    }

    public int getStringId(String name) {
        return getResourceId(context, "string", name);
    }

    public int getLayoutId(String name) {
        return getResourceId(context, "layout", name);
    }

    public int getId(String name) {
        return getResourceId(context, "id", name);
    }
}
