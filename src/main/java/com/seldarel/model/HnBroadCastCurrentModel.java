/*
 * Wraps the single current broadcast in d.row, reusing HnBroadCastModel. d or row is null when the
 * reply lacks them.
 */
package com.seldarel.model;

/**
 * The platform broadcast now showing (t is the server time).
 */
public class HnBroadCastCurrentModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private HnBroadCastModel row;

        public HnBroadCastModel getRow() {
            return row;
        }
    }
}
