/*
 * Base for download listeners that receive a File; the tag is set once in the constructor and its
 * final field never changes.
 */
package downloadlistener;

import java.io.File;

import download.DownloadListener;

/** A download listener registered on a DownloadTask under a tag; a second one with the same tag replaces it. */
public abstract class DownloadCallback implements DownloadListener<File> {

    public final Object tag;

    public DownloadCallback(Object tag) {
        this.tag = tag;
    }
}
