/*
 * Holds under d everything the task centre draws: today's sign-in flag and the running count, the
 * sign-in reward config reused from HnSignDetailModel's nested type, two task lists that share one
 * row type, the user's score, the exchange offers and a share card. Only the sign-in flag and
 * count have setters, so a screen can update them locally, for example moving the count from 4 to
 * 5 and setting the flag, while the rest stays as loaded. ExchangeConfig alone is Parcelable, so
 * the offers can travel in an Intent or Bundle to another screen.
 */
package com.seldarel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The task centre: sign-in state, one-off and daily tasks, score and the star exchange offers.
 */
public class HnTaskDetailModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public static class DBean {
        private String today_is_signin;
        /**
         * An int, so an absent count reads as 0 rather than null.
         */
        private int user_signin_serial_total;
        private String user_score;
        /**
         * Reuses the nested row type of HnSignDetailModel, so any change to that type changes what
         * this list holds.
         */
        private List<HnSignDetailModel.DBean.SigninConfigBean> signin_config;
        private List<TaskListBean> once_task_list;
        private List<TaskListBean> daily_task_list;
        /**
         * Declared as ArrayList rather than List, so a caller can pass it straight to Bundle or
         * Intent methods that take an ArrayList of Parcelables.
         */
        private ArrayList<ExchangeConfig> exchange_star;
        private String exchange_rule;
        private ShareBean share;

        public String getToday_is_signin() {
            return today_is_signin;
        }

        public void setToday_is_signin(String today_is_signin) {
            this.today_is_signin = today_is_signin;
        }

        public int getUser_signin_serial_total() {
            return user_signin_serial_total;
        }

        public void setUser_signin_serial_total(int user_signin_serial_total) {
            this.user_signin_serial_total = user_signin_serial_total;
        }

        public String getUser_score() {
            return user_score;
        }

        public List<HnSignDetailModel.DBean.SigninConfigBean> getSignin_config() {
            return signin_config;
        }

        public List<TaskListBean> getOnce_task_list() {
            return once_task_list;
        }

        public List<TaskListBean> getDaily_task_list() {
            return daily_task_list;
        }

        public ArrayList<ExchangeConfig> getExchange_star() {
            return exchange_star;
        }

        public String getExchange_rule() {
            return exchange_rule;
        }

        public ShareBean getShare() {
            return share;
        }

        /**
         * One row type serves both the once and the daily task lists; its flags and reward are
         * kept as text.
         */
        public static class TaskListBean {
            private String task_id;
            private String task_name;
            private String task_flg;
            private String task_reward_score;
            private String reward_flg;

            public String getTask_id() {
                return task_id;
            }

            public String getTask_name() {
                return task_name;
            }

            public String getTask_flg() {
                return task_flg;
            }

            public String getTask_reward_score() {
                return task_reward_score;
            }

            public String getReward_flg() {
                return reward_flg;
            }
        }

        public static class ExchangeConfig implements android.os.Parcelable {
            private int star;
            private int score;

            /**
             * Android finds this field by the name CREATOR when unparcelling. It rebuilds an offer
             * by reading two ints in the order writeToParcel wrote them: star first, then score.
             * Swapping either order would exchange the values, so star 3 and score 300 would come
             * back as star 300 and score 3.
             */
            public static final android.os.Parcelable.Creator<ExchangeConfig> CREATOR = new android.os.Parcelable.Creator<ExchangeConfig>() {
                @Override
                public ExchangeConfig createFromParcel(android.os.Parcel in) {
                    ExchangeConfig config = new ExchangeConfig();
                    config.star = in.readInt();
                    config.score = in.readInt();
                    return config;
                }

                @Override
                public ExchangeConfig[] newArray(int size) {
                    return new ExchangeConfig[size];
                }
            };

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(star);
                dest.writeInt(score);
            }

            public int getStar() {
                return star;
            }

            public int getScore() {
                return score;
            }
        }

        public static class ShareBean {
            private String title;
            private String content;
            private String image;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
