/*
 * Pairs a string r, preset to "read_app_notification", with a P holding one log_id. It does not
 * extend BaseResponseModel.
 */
package com.seldarel.model;

public class HnAppNotificationReadModel {

    /**
     * Null until setP, so a P has to be built and set separately.
     */
    private P p;
    private String r="read_app_notification";

    public P getP() {
        return p;
    }

    public String getR() {
        return r;
    }

    public void setP(P p) {
        this.p = p;
    }

    public void setR(String r) {
        this.r = r;
    }

    public static class P {

        private String log_id;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }
    }
}
