/*
 * Holds the data part of a response listing a technician's tasks. d leads to one DBean whose list
 * of ListBean rows can be read without a null check, because its getter creates an empty list when
 * needed. Each row is built only through a six-argument constructor and then changed through
 * setters.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

public class HnSkillMyTaskModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * May be null before any set or after setList(null); getList hides that from callers.
         */
        private List<ListBean> list;

        /**
         * Replaces a null list with a new ArrayList and stores it. Items added to the returned
         * list therefore stay in this DBean, and later calls return the same list.
         */
        public List<ListBean> getList() {
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One task row; all six values are Strings, including the counts and the reward.
         */
        public static class ListBean {
            private String technician_task_status;
            private String technician_task_name;
            /**
             * Progress as text: "3" here against a technician_task_number of "5" reads as 3 of 5
             * only after both are parsed.
             */
            private String technician_task_complete_number;
            private String technician_task_reward;
            private String id;
            private String technician_task_number;

            /**
             * The only constructor. Its parameter order is id, name, status, complete number,
             * reward, number, which differs from the field order above, so match arguments by this
             * list.
             */
            public ListBean(String id, String technician_task_name, String technician_task_status,
                            String technician_task_complete_number, String technician_task_reward,
                            String technician_task_number) {
                this.id = id;
                this.technician_task_name = technician_task_name;
                this.technician_task_status = technician_task_status;
                this.technician_task_complete_number = technician_task_complete_number;
                this.technician_task_reward = technician_task_reward;
                this.technician_task_number = technician_task_number;
            }

            public String getTechnician_task_status() {
                return technician_task_status;
            }

            public void setTechnician_task_status(String technician_task_status) {
                this.technician_task_status = technician_task_status;
            }

            public String getTechnician_task_name() {
                return technician_task_name;
            }

            public void setTechnician_task_name(String technician_task_name) {
                this.technician_task_name = technician_task_name;
            }

            public String getTechnician_task_complete_number() {
                return technician_task_complete_number;
            }

            public void setTechnician_task_complete_number(String technician_task_complete_number) {
                this.technician_task_complete_number = technician_task_complete_number;
            }

            public String getTechnician_task_reward() {
                return technician_task_reward;
            }

            public void setTechnician_task_reward(String technician_task_reward) {
                this.technician_task_reward = technician_task_reward;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTechnician_task_number() {
                return technician_task_number;
            }

            public void setTechnician_task_number(String technician_task_number) {
                this.technician_task_number = technician_task_number;
            }
        }
    }
}
