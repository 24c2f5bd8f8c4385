/*
 * Plain holder for an album cover image, a count, and a flag saying whether that count should be
 * shown; the flag starts as false.
 */
package com.bellenor.live.model;

public class HnAlbumModel {
    private String cover;
    private boolean visibleNum = false;
    private int num;

    public HnAlbumModel() {
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isVisibleNum() {
        return visibleNum;
    }

    /**
     * Sets the visibleNum flag despite its name; the cover itself is not touched.
     */
    public void setCoverVisible(boolean visible) {
        visibleNum = visible;
    }

    public HnAlbumModel(String cover, boolean visibleNum, int num) {
        this.cover = cover;
        this.visibleNum = visibleNum;
        this.num = num;
    }
}
