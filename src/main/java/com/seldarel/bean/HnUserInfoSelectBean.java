/*
 * Pairs one piece of text with a chosen flag, which the constructor sets and setChoose can change
 * later.
 */
package com.seldarel.bean;

public class HnUserInfoSelectBean {
    private String content;
    private boolean isChoose = false;

    public String getContent() {
        return content;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public HnUserInfoSelectBean(String content, boolean isChoose) {
        this.content = content;
        this.isChoose = isChoose;
    }
}
