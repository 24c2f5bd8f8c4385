/*
 * Holds one evaluation payload: the outer class wraps a DBean that stores a score, a title and a
 * content text, each returned exactly as set.
 */
package com.seldarel.model;

public class HnSkillCommentDataModel extends BaseResponseModel {

    /**
     * Null until setD runs, so reading any evaluation field needs a null check first.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * The score is a String, so averaging or comparing it requires parsing, and a value such
         * as "4.5" needs a decimal parse rather than an integer one.
         */
        private String technician_evaluate_score;
        private String technician_evaluate_title;
        private String technician_evaluate_content;

        public String getTechnician_evaluate_content() {
            return technician_evaluate_content;
        }

        public String getTechnician_evaluate_score() {
            return technician_evaluate_score;
        }

        public String getTechnician_evaluate_title() {
            return technician_evaluate_title;
        }

        public void setTechnician_evaluate_content(String technician_evaluate_content) {
            this.technician_evaluate_content = technician_evaluate_content;
        }

        public void setTechnician_evaluate_score(String technician_evaluate_score) {
            this.technician_evaluate_score = technician_evaluate_score;
        }

        public void setTechnician_evaluate_title(String technician_evaluate_title) {
            this.technician_evaluate_title = technician_evaluate_title;
        }
    }
}
