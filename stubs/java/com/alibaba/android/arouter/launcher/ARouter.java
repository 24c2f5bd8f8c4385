// Stand-in for ARouter (com.alibaba.android.arouter.launcher.ARouter). The real one finds its routes in
// classes that its annotation processor generates and that it looks up by scanning the APK's dex files,
// which a JVM has not. This one builds the route table at init from the activities of the manifest that
// carry @Route (path, and group: given, or else the path's first segment) and starts the matching
// activity with the postcard's extras; a path that no activity declares goes nowhere, as in ARouter.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();
    private static boolean logging;
    private static boolean debuggable;
    private static Context context;
    private static final Map<String, Class<?>> routes = new HashMap<>();

    private ARouter() {
    }

    public static void openLog() {
        logging = true;
    }

    public static void openDebug() {
        debuggable = true;
    }

    public static synchronized void init(Application application) {
        context = application;
        routes.clear();
        PackageInfo info;
        try {
            info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info.activities == null) {
            return;
        }
        for (ActivityInfo activity : info.activities) {
            Class<?> cls;
            try {
                cls = Class.forName(activity.name, false, application.getClassLoader());
            } catch (Throwable e) {
                continue;
            }
            Route route = cls.getAnnotation(Route.class);
            if (route != null) {
                routes.put(key(route.path(), route.group()), cls);
            }
        }
        if (logging) {
            Log.i(TAG, "init: " + routes.size() + " routes");
        }
    }

    /**
     * The instance is returned before init too, while ARouter throws InitException until init has
     * run; here a navigation before init just finds no route.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path, String group) {
        return new Postcard(path, group);
    }

    /** The group a path is in: the given one, or else the path's first segment. */
    private static String key(String path, String group) {
        if (group == null || group.isEmpty()) {
            int end = path.indexOf('/', 1);
            group = end > 1 ? path.substring(1, end) : "";
        }
        return group + ":" + path;
    }

    public Object navigation(Postcard postcard) {
        Class<?> target = routes.get(key(postcard.getPath(), postcard.getGroup()));
        if (target == null || context == null) {
            if (logging || debuggable) {
                // With debug opened, ARouter also shows a toast for a path with no route; this one
                // only logs.
                Log.w(TAG, "There is no route matched, path = [" + postcard.getPath() + "], group = [" + postcard.getGroup() + "]");
            }
            return null;
        }
        Intent intent = new Intent(context, target).putExtras(postcard.getExtras());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            context.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
        }
        return null;
    }
}
