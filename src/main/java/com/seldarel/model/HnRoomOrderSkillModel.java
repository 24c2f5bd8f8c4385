/*
 * Holds under d the list of orderable skills, each exposing only its name through a getter. Two
 * more read-only types are nested in the row type: SkillTypeBean with a name and SkillUnitBean
 * with a unit name. Each one exposes a single string, which is all a spinner entry needs to show.
 */
package com.seldarel.model;

import java.util.List;

/**
 * Skills that can be ordered in a room, each with its types and units, shown by name in spinners.
 */
public class HnRoomOrderSkillModel extends BaseResponseModel {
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
            private String skill_name;

            public String getSkill_name() {
                return skill_name;
            }

            /**
             * Static nested, so it can be created without a ListBean instance.
             */
            public static class SkillTypeBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * Also static and read-only; its one value is the unit label.
             */
            public static class SkillUnitBean {
                private String skill_unit_name;

                public String getSkill_unit_name() {
                    return skill_unit_name;
                }
            }
        }
    }
}
