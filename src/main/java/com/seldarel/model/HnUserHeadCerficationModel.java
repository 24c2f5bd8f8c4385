/*
 * Reports the avatar certification state under d: the address of the picture sent for review and
 * its check flag, both as the server's strings.
 */
package com.seldarel.model;

/**
 * The avatar certification state: the picture sent and its check flag.
 */
public class HnUserHeadCerficationModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String certification_url;
        /**
         * A string, so compare it as text rather than as a number.
         */
        private String check_flg;

        public String getCertification_url() {
            return certification_url;
        }

        public String getCheck_flg() {
            return check_flg;
        }
    }
}
