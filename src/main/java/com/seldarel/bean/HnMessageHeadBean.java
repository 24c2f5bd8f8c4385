/*
 * Holds a single unread count. The no-argument constructor leaves it at 0, and the setter lets an
 * entry be updated in place.
 */
package com.seldarel.bean;

/** One entry at the head of the message list (notices, system, interaction, orders) with its unread count. */
public class HnMessageHeadBean {
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public HnMessageHeadBean() {
    }

    public HnMessageHeadBean(int num) {
        this.num = num;
    }

}
