// Stand-in for PictureSelector's (com.luck.picture.lib) entity.LocalMedia: one picked image or video. No
// served PictureSelector has both the members the app calls and its other classes.
package com.luck.picture.lib.entity;

import android.text.TextUtils;

public class LocalMedia {
    private String path;
    private String realPath;
    private String compressPath;
    private String videoThumbnailPath;
    private long duration;
    private long size;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The file's path on disk; the path when none was set. */
    public String getRealPath() {
        // In this stub an empty realPath falls back to path, while PictureSelector's LocalMedia
        // returns the realPath field just as it was set.
        return TextUtils.isEmpty(realPath) ? path : realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The compressed file when there is one, else the real path. */
    public String getAvailablePath() {
        return TextUtils.isEmpty(compressPath) ? getRealPath() : compressPath;
    }

    public String getVideoThumbnailPath() {
        return videoThumbnailPath;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }

    /** Length of a video, in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Size of the file, in bytes. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
