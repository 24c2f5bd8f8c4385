/*
 * Holds one media file's id, path, name, thumbnail, duration, size and author, plus UI state: a
 * selection flag, an adapter position, a resource id and a music download state. Three
 * constructors fill different subsets and leave the rest at defaults. Instances are Serializable,
 * so every field, the selection and download state included, is written along with the file data.
 */
package com.seldarel.bean;

import java.io.Serializable;

/**
 * 媒体文件信息
 */
public class HnMediaFileInfo implements Serializable {

    private int fileId;
    private String filePath;
    private String fileName;
    private String thumbPath;

    /**
     * resId and adapterPos have getters but no setters, so only the four-argument constructor can
     * give them values.
     */
    public String getResId() {
        return resId;
    }

    private String resId;

    public int getAdapterPos() {
        return adapterPos;
    }

    private int adapterPos;
    private boolean isSelected = false;
    private String authorName;
    private long duration;
    /**
     * The setter accepts any int, so nothing here keeps the value within the three listed states.
     */
    private int musicState = 0;//0 未下载 1下载中 2已下载
    public long getDuration() {
        return duration;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The output leaves out author, size, adapter position, resource id and music state.
     */
    @Override
    public String toString() {
        return "HnMediaFileInfo{" +
                "fileId=" + fileId +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", isSelected=" + isSelected +
                ", duration=" + duration +
                '}';
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Set only through setFileSize; no constructor fills it, so it is 0 until then.
     */
    private long fileSize;

    public int getMusicState() {
        return musicState;
    }

    public void setMusicState(int musicState) {
        this.musicState = musicState;
    }  public HnMediaFileInfo(int fileId, String filePath, String fileName, String thumbPath, int duration) {
        this.fileId = fileId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.thumbPath = thumbPath;
        // The int argument widens to the long field; size, author, selection and music state keep
        // their defaults.
        this.duration = duration;
    }

    public HnMediaFileInfo() {
    }

    /**
     * Sets path, selection, adapter position and resource id; file id and duration stay 0 and the
     * other strings null.
     */
    public HnMediaFileInfo( String filePath, boolean isSelected, int adapterPos,String resId) {
        this.filePath = filePath;
        this.isSelected = isSelected;
        this.adapterPos = adapterPos;
        this.resId = resId;
    }


}
