/*
 * Walks the app's screens from the launcher intent. Each activity is built and resumed, the main
 * looper runs until that screen starts another activity, and then its visible texts are printed
 * and its decor view is drawn to a PNG. Each intent found becomes the next screen, up to
 * MAX_SCREENS, and every opened activity is destroyed at the end.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): `mvn -q -o test -Dtest=StartApp`. Starts the backend stand-in, lets
 * Robolectric create the manifest's Application, launches the manifest's launcher intent, and
 * follows the activities that each screen starts: for each screen it prints the visible texts and
 * writes a screenshot to target/start/. Not a test: surefire's default patterns leave it out.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Caps the walk, so screens that keep starting each other still end.
     */
    public static final int MAX_SCREENS = 6;
    /**
     * How long waitForNext waits on one screen before giving up.
     */
    public static final long SCREEN_WAIT_MILLIS = 8000;

    /** Starts the backend before Robolectric makes the Application, so its base URL is set. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            // The runner's constructor runs before Robolectric creates the Application, so the URL
            // properties that start() sets are present when the app first reads them.
            System.out.println("backend stand-in: " + backend.BackendServer.start().url());
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        File dir = new File("target/start");
        dir.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        for (int n = 1; n <= MAX_SCREENS && intent != null; n++) {
            // asSubclass throws if the intent names a class that is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume, up to visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // Controllers stay open, so earlier screens remain alive while later ones start, and
            // are all torn down after the loop.
            open.add(controller);
            Activity activity = controller.get();
            // Waits before reading texts, so the backend's answers have been applied to the
            // screen, and collects the next screen's intent as well.
            intent = waitForNext(activity);
            System.out.println("== screen " + n + ": " + cls.getName());
            for (String text : visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
            // For example, screen 3 of MainActivity is written as "03-MainActivity.png".
            File png = new File(dir, String.format("%02d-%s.png", n, cls.getSimpleName()));
            screenshot(activity.getWindow().getDecorView(), png);
            System.out.println("   screenshot: " + png.getPath());
        }
        for (ActivityController<? extends Activity> c : open) {
            c.pause().stop().destroy();
        }
    }

    /** Runs the main looper (timers included) and waits for answers until the screen starts another one. */
    public static Intent waitForNext(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SCREEN_WAIT_MILLIS;
        while (System.currentTimeMillis() < end) {
            // idleFor moves the looper clock forward 500 ms, so posted delays and timers fire as
            // well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Activity-started intents are checked first, then those started from the application
            // context.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // An intent with no component is dropped, because getNextStartedActivity has already
            // taken it, and the wait goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            // A real sleep gives backend and other threads time to answer.
            Thread.sleep(50);
        }
        // null ends the walk in start().
        return null;
    }

    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are skipped, and texts are stored trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void screenshot(View root, File png) throws Exception {
        // A view that was never laid out has size 0, and createBitmap rejects 0, so 320 x 470 is
        // used instead.
        int w = root.getWidth() > 0 ? root.getWidth() : 320;
        int h = root.getHeight() > 0 ? root.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The GraphicsMode NATIVE annotation is what makes this draw actually render pixels.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream outStream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        }
    }
}
