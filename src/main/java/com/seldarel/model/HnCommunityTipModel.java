/*
 * A plain list of strings. d or the list may be null when the reply lacks them.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Post tags (history, recommended or found).
 */
public class HnCommunityTipModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
