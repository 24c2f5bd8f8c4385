/*
 * Holds the addresses of a chat bubble's corner images as strings: top-left, top-right,
 * bottom-left and bottom-right, plus a second pair of bottom addresses. It is Serializable so it
 * can travel inside HnUserBubbleBean, and its getters and setters only store and return values.
 */
package com.seldarel.bean;

import java.io.Serializable;

/**聊天气泡 GIF */
public class HnUserBubbleGifListBean implements Serializable {

    /**左上 气泡地址*/
    private String left_top;

    /**右上 气泡地址*/
    private String right_top;

    /**左下 气泡地址*/
    private String left_bottom;

    /**右下 气泡地址*/
    private String right_bottom;

    /**左下 气泡地址*/
    private String left_bottom_2;

    /**右下 气泡地址*/
    private String right_bottom_2;

    /**
     * Leaves every corner null until setters are called.
     */
    public HnUserBubbleGifListBean() {
    }

    public String getLeft_bottom() {
        return left_bottom;
    }

    public String getLeft_bottom_2() {
        return left_bottom_2;
    }

    public String getLeft_top() {
        return left_top;
    }

    public String getRight_bottom() {
        return right_bottom;
    }

    public String getRight_bottom_2() {
        return right_bottom_2;
    }

    public String getRight_top() {
        return right_top;
    }

    public void setLeft_bottom(String left_bottom) {
        this.left_bottom = left_bottom;
    }

    public void setLeft_bottom_2(String left_bottom_2) {
        this.left_bottom_2 = left_bottom_2;
    }

    public void setLeft_top(String left_top) {
        this.left_top = left_top;
    }

    public void setRight_bottom(String right_bottom) {
        this.right_bottom = right_bottom;
    }

    public void setRight_bottom_2(String right_bottom_2) {
        this.right_bottom_2 = right_bottom_2;
    }

    public void setRight_top(String right_top) {
        this.right_top = right_top;
    }

    /**
     * Sets only the four main corners, so left_bottom_2 and right_bottom_2 stay null. Anyone
     * reading those two getters must allow for null when this constructor was used.
     */
    public HnUserBubbleGifListBean(String left_top, String right_top, String left_bottom, String right_bottom) {
        this.left_top = left_top;
        this.right_top = right_top;
        this.left_bottom = left_bottom;
        this.right_bottom = right_bottom;
    }

    /**
     * Sets all six addresses, in the same order as the fields are declared.
     */
    public HnUserBubbleGifListBean(String left_top, String right_top, String left_bottom, String right_bottom, String left_bottom_2, String right_bottom_2) {
        this.left_top = left_top;
        this.right_top = right_top;
        this.left_bottom = left_bottom;
        this.right_bottom = right_bottom;
        this.left_bottom_2 = left_bottom_2;
        this.right_bottom_2 = right_bottom_2;
    }
}
