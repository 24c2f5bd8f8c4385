/*
 * Holds one report-type option: an id, a display name and a selection flag that setSelect changes.
 */
package com.seldarel.bean;

/**
 * 举报列表
 */
public class HnReportDataBean {

    private String typeId;
    private String typeName;
    /**
     * Starts from the constructor argument and changes only through setSelect.
     */
    private boolean isSelect;

    /**
     * Leaves typeId null; the three-argument form or setTypeId supplies it when an id is needed.
     */
    public HnReportDataBean(String typeName, boolean isSelect) {
        this.typeName = typeName;
        this.isSelect = isSelect;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public HnReportDataBean(String typeId, String typeName, boolean isSelect) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.isSelect = isSelect;
    }
}
