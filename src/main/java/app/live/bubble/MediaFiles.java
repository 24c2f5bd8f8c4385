/*
 * Builds folder paths under the app's external files folder and creates them on AudioTaskRunner's
 * thread, blocking the caller until the folder exists or creation has failed.
 */
package app.live.bubble;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import app.util.AppUtils;

/**
 * Folders for the media the chat captures, under the app's external files folder.
 */
public final class MediaFiles {
    private MediaFiles() {
    }

    /** The folder for a sub-path such as "/yuyin/image". */
    public static String getStorageDir(String subPath) {
        // The sub-path is joined as text, so it must begin with "/".
        return AppUtils.getAppContext().getExternalFilesDir(null) + subPath;
    }

    /** Makes the folder on the task runner's thread and waits: true when it exists afterwards. */
    public static boolean ensureDirectory(final String path) throws ExecutionException, InterruptedException {
        FutureTask<Boolean> task = AudioTaskRunner.getInstance().submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                File dir = new File(path);
                // An existing folder counts as success. mkdirs also makes missing parents, and it
                // is false when nothing could be made, e.g. when a file already sits at that path.
                return dir.isDirectory() || dir.mkdirs();
            }
        });
        // A null task gives false; get rethrows a failure inside call as ExecutionException and an
        // interrupted wait as InterruptedException.
        return task != null && task.get();
    }
}
