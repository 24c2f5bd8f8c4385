/*
 * Holds three selected filter positions, for sex, sort order and price, as plain int indexes. No
 * range checks are applied, so any value, including a negative one, is stored as given.
 */
package com.seldarel.bean;

public class HnSkillFilterBean {
    private int sexPos = 0;
    private int sortPos = 0;
    private int pricePos = 0;

    public int getPricePos() {
        return pricePos;
    }

    public int getSexPos() {
        return sexPos;
    }

    public int getSortPos() {
        return sortPos;
    }

    public void setPricePos(int pricePos) {
        this.pricePos = pricePos;
    }

    public void setSexPos(int sexPos) {
        this.sexPos = sexPos;
    }

    public void setSortPos(int sortPos) {
        this.sortPos = sortPos;
    }

    public HnSkillFilterBean(int sexPos, int sortPos, int pricePos) {
        this.sexPos = sexPos;
        this.sortPos = sortPos;
        this.pricePos = pricePos;
    }
}
