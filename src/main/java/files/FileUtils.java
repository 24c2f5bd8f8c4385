/*
 * Builds File objects from paths and names, copies a file into its own folder and saves a Bitmap
 * as a PNG. getDir and resolveFile call getAbsoluteFile first, so a bare relative name still has a
 * parent folder. copy uses resolveFile to place its target, and both writers return the File
 * whether or not the write worked.
 */
package files;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** File helpers of the chat and publish screens: a path's file and folder, and files beside them. */
public final class FileUtils {

    private FileUtils() {
    }

    public static File toFile(String path) {
        return new File(path);
    }

    /** The folder that holds the file at path. */
    public static File getDir(String path) {
        // Without getAbsoluteFile, a plain name such as "a.jpg" has no parent, and getParentFile
        // would return null.
        return new File(path).getAbsoluteFile().getParentFile();
    }

    public static File getFile(File dir, String name) {
        return new File(dir, name);
    }

    /** The file named name in the same folder as file. */
    public static File resolveFile(File file, String name) {
        return new File(file.getAbsoluteFile().getParentFile(), name);
    }

    /** Copies file to a file named name beside it and returns the copy (left unwritten when the copy fails). */
    public static File copy(File file, String name) {
        File target = resolveFile(file, name);
        // Both streams are closed when the block ends, even when a read or a write throws.
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy may leave part of the data in target; deleting it means the returned
            // File doesn't exist, so it can't be mistaken for a truncated copy.
            target.delete();
        }
        return target;
    }

    /** Writes bitmap as a PNG named name into the shared Pictures folder; the file is absent when the write failed. */
    public static File saveBitmap(Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists, so its result can't show whether
        // the write below will work.
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            file.delete();
        }
        return file;
    }
}
