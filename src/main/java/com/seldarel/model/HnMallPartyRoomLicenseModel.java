/*
 * Wraps the list of licences on sale under d. Each row has an id, name, icon address and coin
 * price, exposed by getters only.
 */
package com.seldarel.model;

import java.util.List;

/**
 * The party-room licences the mall sells.
 */
public class HnMallPartyRoomLicenseModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String party_license_id;
            private String party_license_name;
            private String party_license_icon;
            /**
             * The price comes as text, so comparing it with a balance such as user_coin from the
             * buy answer needs both parsed to numbers first.
             */
            private String party_license_coin;

            public String getParty_license_id() {
                return party_license_id;
            }

            public String getParty_license_name() {
                return party_license_name;
            }

            public String getParty_license_icon() {
                return party_license_icon;
            }

            public String getParty_license_coin() {
                return party_license_coin;
            }
        }
    }
}
