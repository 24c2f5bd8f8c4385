/*
 * Holds a user's nobility-rank data as a tree of plain beans. The response wrapper carries one
 * DBean, which holds the user's own strings plus two lists: ListBean rank entries and
 * NobilityWithdrawRuleBean entries. Each ListBean in turn holds a list of RuleBean entries. All
 * four nested beans implement Parcelable, so the whole tree can be flattened into an Android
 * Parcel and rebuilt. Each level writes its own fields and then hands list elements to the child's
 * writeToParcel through writeTypedList; the matching Parcel constructor reads them back through
 * the child's CREATOR, so every level must read in exactly the order it writes.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response wrapper whose own state is the single DBean d; nothing in this class creates a DBean,
 * so getD returns null until something assigns one, and callers should check it before walking the
 * tree.
 */
public class HnMyKnighthoodModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Top-level payload. Its Parcel layout is the seven user and current-level strings, then list,
     * then nobility_withdraw_rule.
     */
    public static class DBean implements Parcelable {
        /**
         * Parcel uses this CREATOR to rebuild a DBean. newArray only allocates, so newArray(3)
         * returns an array of three null slots that the caller fills.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel in) {
                return new DBean(in);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        /**
         * Experience and level values are kept as strings like every other scalar here, so any
         * arithmetic or comparison needs parsing first. A null string is written into the Parcel
         * as null and read back as null.
         */
        private String user_rich_exp;
        private String user_avatar;
        private String user_nickname;
        private String rule_href;
        private String current_level_exp;
        private String current_nobility_level;
        private String current_nobility_name;
        /**
         * Rank entries, possibly null. writeTypedList and createTypedArrayList carry a null list
         * through the Parcel as null rather than turning it into an empty list, so readers must
         * still check for null after a round trip.
         */
        private List<ListBean> list;
        /**
         * Withdrawal entries travel after list in the Parcel layout, so they are the last thing
         * read for a DBean.
         */
        private List<NobilityWithdrawRuleBean> nobility_withdraw_rule;

        /**
         * Reads in the same order writeToParcel writes: strings first, then the two typed lists
         * through each child's CREATOR. Adding a field on one side only shifts every later read.
         * For example, an extra string before list would make createTypedArrayList take that
         * string's data as the list length.
         */
        public DBean(Parcel in) {
            user_rich_exp = in.readString();
            user_avatar = in.readString();
            user_nickname = in.readString();
            rule_href = in.readString();
            current_level_exp = in.readString();
            current_nobility_level = in.readString();
            current_nobility_name = in.readString();
            list = in.createTypedArrayList(ListBean.CREATOR);
            nobility_withdraw_rule = in.createTypedArrayList(NobilityWithdrawRuleBean.CREATOR);
        }

        /**
         * Leaves every field null, for code that fills the bean through setters instead of from a
         * Parcel.
         */
        public DBean() {
        }

        public String getUser_rich_exp() {
            return user_rich_exp;
        }

        public void setUser_rich_exp(String user_rich_exp) {
            this.user_rich_exp = user_rich_exp;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }



        public String getRule_href() {
            return rule_href;
        }

        public void setRule_href(String rule_href) {
            this.rule_href = rule_href;
        }

        public String getCurrent_level_exp() {
            return current_level_exp;
        }

        public void setCurrent_level_exp(String current_level_exp) {
            this.current_level_exp = current_level_exp;
        }



        public String getCurrent_nobility_level() {
            return current_nobility_level;
        }

        public void setCurrent_nobility_level(String current_nobility_level) {
            this.current_nobility_level = current_nobility_level;
        }

        public String getCurrent_nobility_name() {
            return current_nobility_name;
        }

        public void setCurrent_nobility_name(String current_nobility_name) {
            this.current_nobility_name = current_nobility_name;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the returned
         * reference changes this bean and what writeToParcel later writes.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Same as getList: the returned reference is the field, not a copy.
         */
        public List<NobilityWithdrawRuleBean> getNobility_withdraw_rule() {
            return nobility_withdraw_rule;
        }

        public void setNobility_withdraw_rule(List<NobilityWithdrawRuleBean> nobility_withdraw_rule) {
            this.nobility_withdraw_rule = nobility_withdraw_rule;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor; each nested bean answers the
         * same way.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seven strings and then the two lists, each element through its own
         * writeToParcel. The flags argument is not consulted at this level.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_rich_exp);
            dest.writeString(user_avatar);
            dest.writeString(user_nickname);
            dest.writeString(rule_href);
            dest.writeString(current_level_exp);
            dest.writeString(current_nobility_level);
            dest.writeString(current_nobility_name);
            dest.writeTypedList(list);
            dest.writeTypedList(nobility_withdraw_rule);
        }

        /**
         * One rank entry: display strings, two integer rule counts, and the RuleBean list for that
         * rank. Its order inside the Parcel is set by the constructor and writeToParcel below, not
         * by the order of the field declarations.
         */
        public static class ListBean implements Parcelable {
            /**
             * Used by DBean's Parcel constructor, through createTypedArrayList, to rebuild each
             * element of DBean.list.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * Read and written last in the Parcel, after the four progress strings.
             */
            private String nobility_svga;
            private String nobility_name;
            /**
             * The two counts are the only primitives in this bean. They default to 0 when never
             * set and, unlike the strings, cannot carry null through the Parcel.
             */
            private int activity_rule_number;
            private String nobility_show_img;
            private int all_rule_number;
            private String top_word;
            private String top_subtitle;
            private String title_prefix;
            private String title_rich_exp;
            /**
             * The four progress strings sit between the rule list and nobility_svga in the Parcel
             * layout. Left and right values are read in left-then-right order, level_exp before
             * nobility_name on each side.
             */
            private String progress_left_level_exp;
            private String progress_left_nobility_name;
            private String progress_right_level_exp;
            private String progress_right_nobility_name;
            private String nobility_level;
            private String level_exp;
            private String invalid_word;
            /**
             * Per-rank rule entries. They sit right after the two ints in the Parcel, and a null
             * list survives the round trip as null.
             */
            private List<RuleBean> rule;
            /**
             * A status held as a string, not a boolean, so checking it means comparing string
             * values.
             */
            private String title_show_status;

            /**
             * Follows writeToParcel step for step: ten strings, two ints, the rule list, four
             * progress strings, then nobility_svga. Changing one side without the other corrupts everything read after
             * the change.
             */
            public ListBean(Parcel in) {
                nobility_name = in.readString();
                nobility_level = in.readString();
                level_exp = in.readString();
                nobility_show_img = in.readString();
                title_show_status = in.readString();
                top_word = in.readString();
                invalid_word = in.readString();
                top_subtitle = in.readString();
                title_prefix = in.readString();
                title_rich_exp = in.readString();
                activity_rule_number = in.readInt();
                all_rule_number = in.readInt();
                rule = in.createTypedArrayList(RuleBean.CREATOR);
                progress_left_level_exp = in.readString();
                progress_left_nobility_name = in.readString();
                progress_right_level_exp = in.readString();
                progress_right_nobility_name = in.readString();
                nobility_svga = in.readString();
            }

            /**
             * Leaves all strings and the rule list null and both counts at 0.
             */
            public ListBean() {
            }

            public String getNobility_name() {
                return nobility_name;
            }

            public void setNobility_name(String nobility_name) {
                this.nobility_name = nobility_name;
            }

            public String getNobility_level() {
                return nobility_level;
            }

            public void setNobility_level(String nobility_level) {
                this.nobility_level = nobility_level;
            }

            public String getLevel_exp() {
                return level_exp;
            }

            public void setLevel_exp(String level_exp) {
                this.level_exp = level_exp;
            }

            public String getNobility_show_img() {
                return nobility_show_img;
            }

            public void setNobility_show_img(String nobility_show_img) {
                this.nobility_show_img = nobility_show_img;
            }

            public String getNobility_svga() {
                return nobility_svga;
            }

            public void setNobility_svga(String nobility_svga) {
                this.nobility_svga = nobility_svga;
            }

            public String getTitle_show_status() {
                return title_show_status;
            }

            public void setTitle_show_status(String title_show_status) {
                this.title_show_status = title_show_status;
            }

            public String getTop_word() {
                return top_word;
            }

            public void setTop_word(String top_word) {
                this.top_word = top_word;
            }

            public String getInvalid_word() {
                return invalid_word;
            }

            public void setInvalid_word(String invalid_word) {
                this.invalid_word = invalid_word;
            }

            public String getTop_subtitle() {
                return top_subtitle;
            }

            public void setTop_subtitle(String top_subtitle) {
                this.top_subtitle = top_subtitle;
            }

            public String getTitle_prefix() {
                return title_prefix;
            }

            public void setTitle_prefix(String title_prefix) {
                this.title_prefix = title_prefix;
            }

            public String getTitle_rich_exp() {
                return title_rich_exp;
            }

            public void setTitle_rich_exp(String title_rich_exp) {
                this.title_rich_exp = title_rich_exp;
            }

            /**
             * Returns the primitive count, 0 if the bean was built empty and never set.
             */
            public int getActivity_rule_number() {
                return activity_rule_number;
            }

            public void setActivity_rule_number(int activity_rule_number) {
                this.activity_rule_number = activity_rule_number;
            }

            /**
             * Returns the primitive count, 0 if the bean was built empty and never set.
             */
            public int getAll_rule_number() {
                return all_rule_number;
            }

            public void setAll_rule_number(int all_rule_number) {
                this.all_rule_number = all_rule_number;
            }

            /**
             * Returns the stored rule list, not a copy, so edits through it go straight into this
             * bean.
             */
            public List<RuleBean> getRule() {
                return rule;
            }

            public void setRule(List<RuleBean> rule) {
                this.rule = rule;
            }

            public String getProgress_left_level_exp() {
                return progress_left_level_exp;
            }

            public void setProgress_left_level_exp(String progress_left_level_exp) {
                this.progress_left_level_exp = progress_left_level_exp;
            }

            public String getProgress_left_nobility_name() {
                return progress_left_nobility_name;
            }

            public void setProgress_left_nobility_name(String progress_left_nobility_name) {
                this.progress_left_nobility_name = progress_left_nobility_name;
            }

            public String getProgress_right_level_exp() {
                return progress_right_level_exp;
            }

            public void setProgress_right_level_exp(String progress_right_level_exp) {
                this.progress_right_level_exp = progress_right_level_exp;
            }

            public String getProgress_right_nobility_name() {
                return progress_right_nobility_name;
            }

            public void setProgress_right_nobility_name(String progress_right_nobility_name) {
                this.progress_right_nobility_name = progress_right_nobility_name;
            }

            /**
             * Returns 0 because the bean holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must mirror the Parcel constructor field for field. For example, swapping the two
             * writeInt calls would silently exchange activity_rule_number and all_rule_number on
             * the reading side, with no error raised.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(nobility_name);
                dest.writeString(nobility_level);
                dest.writeString(level_exp);
                dest.writeString(nobility_show_img);
                dest.writeString(title_show_status);
                dest.writeString(top_word);
                dest.writeString(invalid_word);
                dest.writeString(top_subtitle);
                dest.writeString(title_prefix);
                dest.writeString(title_rich_exp);
                dest.writeInt(activity_rule_number);
                dest.writeInt(all_rule_number);
                // Each RuleBean here is written through RuleBean.writeToParcel and rebuilt with
                // RuleBean.CREATOR in the Parcel constructor.
                dest.writeTypedList(rule);
                dest.writeString(progress_left_level_exp);
                dest.writeString(progress_left_nobility_name);
                dest.writeString(progress_right_level_exp);
                dest.writeString(progress_right_nobility_name);
                dest.writeString(nobility_svga);
            }

            /**
             * A single rule of a rank: four strings in the order id, name, subtitle, image.
             * ListBean reaches it only through writeTypedList and RuleBean.CREATOR.
             */
            public static class RuleBean implements Parcelable {
                /**
                 * Rebuilds RuleBean elements when ListBean's constructor calls
                 * createTypedArrayList.
                 */
                public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
                    @Override
                    public RuleBean createFromParcel(Parcel in) {
                        return new RuleBean(in);
                    }

                    @Override
                    public RuleBean[] newArray(int size) {
                        return new RuleBean[size];
                    }
                };
                private String nobility_rule_id;
                private String nobility_rule_name;
                private String nobility_rule_subtitle;
                private String show_img;

                /**
                 * Leaves all four strings null for setter-based construction.
                 */
                public RuleBean() {
                }

                /**
                 * The read order id, name, subtitle, show_img must stay the same as in
                 * writeToParcel below, or each string lands in the wrong field.
                 */
                public RuleBean(Parcel in) {
                    nobility_rule_id = in.readString();
                    nobility_rule_name = in.readString();
                    nobility_rule_subtitle = in.readString();
                    show_img = in.readString();
                }

                public String getNobility_rule_id() {
                    return nobility_rule_id;
                }

                public void setNobility_rule_id(String nobility_rule_id) {
                    this.nobility_rule_id = nobility_rule_id;
                }

                public String getNobility_rule_name() {
                    return nobility_rule_name;
                }

                public void setNobility_rule_name(String nobility_rule_name) {
                    this.nobility_rule_name = nobility_rule_name;
                }

                public String getNobility_rule_subtitle() {
                    return nobility_rule_subtitle;
                }

                public void setNobility_rule_subtitle(String nobility_rule_subtitle) {
                    this.nobility_rule_subtitle = nobility_rule_subtitle;
                }

                public String getShow_img() {
                    return show_img;
                }

                public void setShow_img(String show_img) {
                    this.show_img = show_img;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the four strings in the order the Parcel constructor reads them.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(nobility_rule_id);
                    dest.writeString(nobility_rule_name);
                    dest.writeString(nobility_rule_subtitle);
                    dest.writeString(show_img);
                }
            }
        }

        /**
         * Withdrawal entry held in DBean.nobility_withdraw_rule. Limit and times are strings, so
         * they need parsing before use as numbers. Nothing here links its nobility_name to a
         * ListBean with the same name; any matching is left to callers.
         */
        public static class NobilityWithdrawRuleBean implements Parcelable {
            /**
             * Rebuilds each withdrawal entry when DBean's constructor calls createTypedArrayList.
             */
            public static final Creator<NobilityWithdrawRuleBean> CREATOR = new Creator<NobilityWithdrawRuleBean>() {
                @Override
                public NobilityWithdrawRuleBean createFromParcel(Parcel in) {
                    return new NobilityWithdrawRuleBean(in);
                }

                @Override
                public NobilityWithdrawRuleBean[] newArray(int size) {
                    return new NobilityWithdrawRuleBean[size];
                }
            };

            private String nobility_name;
            private String nobility_with_draw_limit;
            private String nobility_with_draw_times;

            /**
             * Leaves all three strings null for setter-based construction.
             */
            public NobilityWithdrawRuleBean() {
            }

            /**
             * Reads name, limit and times in that order, matching writeToParcel below.
             */
            public NobilityWithdrawRuleBean(Parcel in) {
                nobility_name = in.readString();
                nobility_with_draw_limit = in.readString();
                nobility_with_draw_times = in.readString();
            }

            public String getNobility_name() {
                return nobility_name;
            }

            public void setNobility_name(String nobility_name) {
                this.nobility_name = nobility_name;
            }

            public String getNobility_with_draw_limit() {
                return nobility_with_draw_limit;
            }

            public void setNobility_with_draw_limit(String nobility_with_draw_limit) {
                this.nobility_with_draw_limit = nobility_with_draw_limit;
            }

            public String getNobility_with_draw_times() {
                return nobility_with_draw_times;
            }

            public void setNobility_with_draw_times(String nobility_with_draw_times) {
                this.nobility_with_draw_times = nobility_with_draw_times;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same three strings in the constructor's order; a null string round-trips
             * as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(nobility_name);
                dest.writeString(nobility_with_draw_limit);
                dest.writeString(nobility_with_draw_times);
            }
        }
    }
}
