/*
 * Holds under d the list of sound effects, each with an id, display name and source, with setters
 * at every level so entries can be edited or the list replaced.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Response body of /live/room/getSoundEffect: the sound effects a room can play.
 */
public class HnRoomSoundEffectModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One playable effect; the caller loads its source, since nothing here fetches or caches
         * the file.
         */
        public static class ListBean {
            /**
             * Kept as text, so matching rows means comparing ids with equals.
             */
            private String sound_effect_id;
            private String sound_effect_name;
            /** URL of the sound file. */
            private String sound_effect_source;

            public String getSound_effect_id() {
                return sound_effect_id;
            }

            public void setSound_effect_id(String sound_effect_id) {
                this.sound_effect_id = sound_effect_id;
            }

            public String getSound_effect_name() {
                return sound_effect_name;
            }

            public void setSound_effect_name(String sound_effect_name) {
                this.sound_effect_name = sound_effect_name;
            }

            /**
             * Returns the address exactly as stored, with no check that it is present or well
             * formed.
             */
            public String getSound_effect_source() {
                return sound_effect_source;
            }

            public void setSound_effect_source(String sound_effect_source) {
                this.sound_effect_source = sound_effect_source;
            }
        }
    }
}
