/*
 * Empty abstract Runnable base; FileDownloadTask extends it and supplies run.
 */
package app.update;

public abstract class DownloadRunnable implements Runnable {
}
