/*
 * Checked exception with only a message; FileDownloadTask throws it for non-200 responses.
 */
package app.update;

public class DownloadException extends Exception {
    public DownloadException(String msg) {
        super(msg);
    }
}
