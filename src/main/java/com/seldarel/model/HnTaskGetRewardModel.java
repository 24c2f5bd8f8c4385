/*
 * Holds the reply to a task reward claim: the score won and the user's new balance, both as
 * strings. The client writes pos and newUserTask into the same DBean after it arrives, so whoever
 * handles the reply knows which row asked.
 */
package com.seldarel.model;

/**
 * A task reward: the score won and the new balance; pos and newUserTask are the row that asked, set by the client.
 */
public class HnTaskGetRewardModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private int pos;
        private boolean newUserTask;
        private String score;
        private String user_score;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public boolean isNewUserTask() {
            return newUserTask;
        }

        public void setNewUserTask(boolean newUserTask) {
            this.newUserTask = newUserTask;
        }

        public String getScore() {
            return score;
        }

        public String getUser_score() {
            return user_score;
        }
    }
}
