/*
 * Turns level values that arrive as strings into drawable resource ids and puts them on image and
 * text views. Four static lists, filled once when the class loads, hold the level icons in order,
 * so level n is read from index n - 1. The charm and wealth paths clean up their input the same
 * way: an empty string or the text "null" becomes "1", and a parsed 0 becomes 1. The bind methods
 * first set each view's visibility from whether its level string is empty, then call
 * setCharmLevelImage and setWealthLevelImage, and may load badge images through FrescoLoader. The
 * new-user methods pick a left badge from an organization flag in HnUserControl and a type code.
 */
package app.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.image.FrescoLoader;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members, so the icon lists below are shared by every caller in the process.
 */
public class LiveLevelIcons {
    /**
     * Wealth icons in level order: after class loading, index k holds the
     * molive_icon_wealth_lv_(k+1) drawable, 99 entries in all. The list is public and mutable, and
     * the lookup methods rely on both position and size(). Adding or removing entries shifts which
     * icon each level gets and which levels take the fallback branch.
     */
    public static List<Integer> wealthIcons = new ArrayList();
    /**
     * Charm icons in level order: index k holds molive_icon_charm_lv_(k+1), 99 entries.
     * setCharmLevelImage reads it by position and compares the level against size(), so any change
     * to its contents changes the level-to-icon mapping.
     */
    public static List<Integer> charmIcons = new ArrayList();
    /**
     * Skill icons in level order, five entries: index k holds icon_skill_lv_(k+1).
     */
    public static List<Integer> skillIcons = new ArrayList();
    /**
     * Fan-level background icons in order, six entries: index k holds icon_fans_level_bg_(k+1).
     */
    public static List<Integer> fansBgIcons = new ArrayList();

    static {
        // Runs once at class initialization, after the four lists above have been created, so
        // every lookup method sees them already filled. The order of the add calls is the level
        // order, because lookups use position and not the resource name.
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_1));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_2));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_3));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_4));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_5));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_6));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_7));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_8));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_9));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_10));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_11));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_12));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_13));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_14));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_15));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_16));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_17));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_18));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_19));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_20));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_21));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_22));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_23));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_24));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_25));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_26));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_27));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_28));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_29));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_30));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_31));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_32));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_33));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_34));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_35));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_36));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_37));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_38));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_39));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_40));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_41));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_42));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_43));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_44));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_45));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_46));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_47));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_48));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_49));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_50));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_51));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_52));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_53));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_54));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_55));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_56));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_57));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_58));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_59));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_60));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_61));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_62));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_63));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_64));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_65));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_66));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_67));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_68));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_69));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_70));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_71));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_72));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_73));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_74));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_75));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_76));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_77));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_78));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_79));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_80));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_81));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_82));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_83));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_84));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_85));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_86));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_87));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_88));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_89));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_90));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_91));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_92));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_93));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_94));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_95));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_96));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_97));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_98));
        charmIcons.add(Integer.valueOf(R.drawable.molive_icon_charm_lv_99));
        // Wealth follows the same pattern as charm: the nth add call here becomes level n.
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_1));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_2));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_3));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_4));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_5));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_6));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_7));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_8));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_9));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_10));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_11));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_12));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_13));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_14));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_15));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_16));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_17));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_18));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_19));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_20));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_21));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_22));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_23));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_24));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_25));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_26));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_27));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_28));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_29));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_30));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_31));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_32));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_33));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_34));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_35));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_36));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_37));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_38));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_39));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_40));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_41));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_42));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_43));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_44));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_45));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_46));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_47));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_48));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_49));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_50));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_51));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_52));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_53));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_54));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_55));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_56));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_57));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_58));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_59));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_60));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_61));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_62));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_63));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_64));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_65));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_66));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_67));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_68));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_69));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_70));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_71));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_72));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_73));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_74));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_75));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_76));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_77));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_78));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_79));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_80));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_81));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_82));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_83));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_84));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_85));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_86));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_87));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_88));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_89));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_90));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_91));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_92));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_93));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_94));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_95));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_96));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_97));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_98));
        wealthIcons.add(Integer.valueOf(R.drawable.molive_icon_wealth_lv_99));
        // Skill levels stop at five and fan backgrounds, from the next group, at six, so these
        // lists are much shorter than the charm and wealth lists.
        skillIcons.add(Integer.valueOf(R.drawable.icon_skill_lv_1));
        skillIcons.add(Integer.valueOf(R.drawable.icon_skill_lv_2));
        skillIcons.add(Integer.valueOf(R.drawable.icon_skill_lv_3));
        skillIcons.add(Integer.valueOf(R.drawable.icon_skill_lv_4));
        skillIcons.add(Integer.valueOf(R.drawable.icon_skill_lv_5));
        fansBgIcons.add(Integer.valueOf(R.drawable.icon_fans_level_bg_1));
        fansBgIcons.add(Integer.valueOf(R.drawable.icon_fans_level_bg_2));
        fansBgIcons.add(Integer.valueOf(R.drawable.icon_fans_level_bg_3));
        fansBgIcons.add(Integer.valueOf(R.drawable.icon_fans_level_bg_4));
        fansBgIcons.add(Integer.valueOf(R.drawable.icon_fans_level_bg_5));
        fansBgIcons.add(Integer.valueOf(R.drawable.icon_fans_level_bg_6));
    }

    /**
     * Returns the wealth icon resource id for a level string without touching any view. It uses
     * the same normalization and lookup as setWealthLevelImage, so both give the same resource for
     * the same input. Example: "12" parses to 12, which is within the 99 entries, so
     * wealthIcons.get(11) is returned; "abc" fails to parse and is treated as level 1.
     */
    public static int getWealthLevelIconRes(String level) {
        int i;
        // Empty input and the literal text "null" are both turned into level 1 before parsing, so
        // they are never parsed as words and never reach the catch block.
        if (TextUtils.isEmpty(level) || "null".equals(level)) {
            level = "1";
        }
        // unparsable or zero levels count as level 1
        try {
            i = Integer.parseInt(level);
            if (i == 0) {
                i = 1;
            }
        } catch (Exception unused) {
            i = 1;
        }
        // Maps level n to list index n - 1, so level 5 picks the fifth entry (index 4). Only
        // levels up to the list size are looked up; any other level returns the fallback
        // drawable shown here.
        return i <= wealthIcons.size() ? wealthIcons.get(i - 1).intValue() : R.drawable.molive_icon_charm_lv_1;
    }

    /**
     * Puts the charm icon for a level string on imageView, and returns at once with no effect for
     * a null view. Example: "7" shows charmIcons.get(6). "150" is larger than the 99 entries and
     * takes the else branch.
     */
    public static void setCharmLevelImage(ImageView imageView, String level) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(level) || "null".equals(level)) {
            level = "1";
        }
        // Starts at 1 because the catch below does nothing, so a parse failure such as "x" leaves
        // the level at 1.
        int i = 1;
        try {
            i = Integer.parseInt(level);
        } catch (Exception unused) {
        }
        // Here the zero check sits outside the try, unlike the wealth methods, but the result is
        // the same: 0 is raised to 1, so the lookup reads index 0 instead of index -1.
        if (i == 0) {
            i = 1;
        }
        // Level n shows entry n - 1 of charmIcons, so a level of 3 shows the third charm icon.
        // Levels above the list size get the fallback drawable in the else branch.
        if (i <= charmIcons.size()) {
            imageView.setImageResource(charmIcons.get(i - 1).intValue());
        } else {
            imageView.setImageResource(R.drawable.molive_icon_wealth_lv_1);
        }
    }

    /**
     * hnSkinTextView is used without a null check, so callers must pass a non-null view. Both
     * new-user methods below check for null before they reach this call.
     */
    public static void setLeftDrawableAndText(HnSkinTextView hnSkinTextView, int leftRes, String gender) {
        // Sets both sides in one call: the left from the given resource, the right from the gender
        // icon for gender.
        hnSkinTextView.setLeftRightDrawables(leftRes, GenderViewHelper.getGenderSingleIcon(gender));
    }

    /**
     * Picks the left badge of a text view from the organization flag and a type code. Without an
     * organization, the blue badge is set whatever newUserType holds, even when it is empty. With
     * one, "1" gives pink, "2" blue, "3" violet, and anything else, empty included, gives 0.
     * Example: hasOrganization() true and "3" sets icon_new_user_violet.
     */
    public static void setNewUserLeftDrawable(HnSkinTextView hnSkinTextView, String newUserType) {
        if (hnSkinTextView == null) {
            return;
        }
        if (!HnUserControl.getInstance().hasOrganization()) {
            hnSkinTextView.setLeftDrawable(R.drawable.icon_new_user_blue);
        } else if (TextUtils.isEmpty(newUserType)) {
            hnSkinTextView.setLeftDrawable(0);
        } else {
            // Any exception thrown while the badge is being set is caught, and the left drawable
            // is then set to 0.
            try {
                if ("1".equals(newUserType)) {
                    hnSkinTextView.setLeftDrawable(R.drawable.icon_new_user_pink);
                } else if ("2".equals(newUserType)) {
                    hnSkinTextView.setLeftDrawable(R.drawable.icon_new_user_blue);
                } else if ("3".equals(newUserType)) {
                    hnSkinTextView.setLeftDrawable(R.drawable.icon_new_user_violet);
                } else {
                    hnSkinTextView.setLeftDrawable(0);
                }
            } catch (Exception unused) {
                hnSkinTextView.setLeftDrawable(0);
            }
        }
    }

    /**
     * Works like setNewUserLeftDrawable, but also sets the gender icon on the right through
     * setLeftDrawableAndText. The checks run in a different order: an empty newUserType is tested
     * before the organization flag. So empty input gives no left badge even without an
     * organization, where setNewUserLeftDrawable would show the blue one. Example: type "2" with
     * an organization gives icon_new_user_blue on the left and the gender icon for gender on the
     * right.
     */
    public static void setNewUserLeftDrawableWithText(HnSkinTextView hnSkinTextView, String newUserType, String gender) {
        if (hnSkinTextView == null) {
            return;
        }
        if (TextUtils.isEmpty(newUserType)) {
            setLeftDrawableAndText(hnSkinTextView, 0, gender);
        } else if (!HnUserControl.getInstance().hasOrganization()) {
            setLeftDrawableAndText(hnSkinTextView, R.drawable.icon_new_user_blue, gender);
        } else {
            try {
                // Resource 0 means no left badge. The right-hand gender icon is still set from
                // gender on every path.
                setLeftDrawableAndText(hnSkinTextView, "1".equals(newUserType) ? R.drawable.icon_new_user_pink : "2".equals(newUserType) ? R.drawable.icon_new_user_blue : "3".equals(newUserType) ? R.drawable.icon_new_user_violet : 0, gender);
            } catch (Exception unused) {
                // If the first call throws, it is made again with resource 0 for the left side and
                // the same gender.
                setLeftDrawableAndText(hnSkinTextView, 0, gender);
            }
        }
    }

    /**
     * imageView must not be null here, because setVisibility is called before setWealthLevelImage
     * makes its own null check. Example: "" hides the view and returns; "5" makes it visible and
     * shows wealthIcons.get(4).
     */
    public static void setWealthLevelImageWithVisibility(ImageView imageView, String level) {
        // An empty level hides the view, while the text
        // "null" is still shown as level 1 by setWealthLevelImage.
        if (TextUtils.isEmpty(level)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        // VISIBLE is set before the image, so a view hidden by an earlier call with an empty level
        // shows again.
        imageView.setVisibility(View.VISIBLE);
        setWealthLevelImage(imageView, level);
    }

    /**
     * Puts the wealth icon for a level string on imageView, and returns at once for a null view.
     * Example: "0" becomes 1 and shows wealthIcons.get(0). "x9" fails to parse and also shows
     * level 1. "120" is larger than the 99 entries and takes the else branch.
     */
    public static void setWealthLevelImage(ImageView imageView, String level) {
        int i;
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(level) || "null".equals(level)) {
            level = "1";
        }
        // Unlike setCharmLevelImage, i has no initial value here, so the catch must assign 1
        // itself.
        try {
            i = Integer.parseInt(level);
            if (i == 0) {
                i = 1;
            }
        } catch (Exception unused) {
            i = 1;
        }
        // Same lookup as getWealthLevelIconRes: level n uses index n - 1 and only levels
        // up to wealthIcons.size() use the list.
        if (i <= wealthIcons.size()) {
            imageView.setImageResource(wealthIcons.get(i - 1).intValue());
        } else {
            imageView.setImageResource(R.drawable.molive_icon_charm_lv_1);
        }
    }

    /**
     * Binds only the charm and wealth views. The badge view passed on is null, so
     * bindLevelViewsWithBadge never reads the "-1" URL.
     */
    public static void bindLevelViews(ImageView charmView, String charmLevel, ImageView wealthView, String wealthLevel) {
        bindLevelViewsWithBadge(charmView, charmLevel, wealthView, wealthLevel, null, "-1");
    }

    /**
     * Charm and wealth views must not be null, since their visibility is set directly. The badge
     * view may be null, and then medalUrl is ignored.
     */
    public static void bindLevelViewsWithBadge(ImageView charmView, String charmLevel, ImageView wealthView, String wealthLevel, FrescoImageView medalView, String medalUrl) {
        // Each level view is hidden when its string is empty and shown otherwise. A non-empty
        // string such as "null" still reaches the setter and is shown as level 1.
        if (TextUtils.isEmpty(charmLevel)) {
            charmView.setVisibility(View.GONE);
        } else {
            charmView.setVisibility(View.VISIBLE);
            setCharmLevelImage(charmView, charmLevel);
        }
        // Wealth is handled the same way as charm and independently of it, so one view can be
        // hidden while the other shows.
        if (TextUtils.isEmpty(wealthLevel)) {
            wealthView.setVisibility(View.GONE);
        } else {
            wealthView.setVisibility(View.VISIBLE);
            setWealthLevelImage(wealthView, wealthLevel);
        }
        if (medalView != null) {
            // A non-empty medalUrl is passed to FrescoLoader.loadSizedImage. The view's visibility is
            // set to GONE on both branches.
            if (!TextUtils.isEmpty(medalUrl)) {
                medalView.setVisibility(View.GONE);
                FrescoLoader.loadSizedImage(medalView, medalUrl);
                return;
            }
            medalView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds charm and wealth exactly as bindLevelViewsWithBadge does, then handles two badge
     * views. Either badge view may be null, and its URL is then ignored. charmView and wealthView
     * must not be null, since their visibility is set directly. Example: an empty medalUrl and a
     * titleUrl of "u" leave the first badge GONE, and make the second visible and load "u" into
     * it.
     */
    public static void bindLevelViewsWithFrescoBadges(ImageView charmView, String charmLevel, ImageView wealthView, String wealthLevel, FrescoImageView medalView, String medalUrl, FrescoImageView titleView, String titleUrl) {
        if (TextUtils.isEmpty(charmLevel)) {
            charmView.setVisibility(View.GONE);
        } else {
            charmView.setVisibility(View.VISIBLE);
            setCharmLevelImage(charmView, charmLevel);
        }
        if (TextUtils.isEmpty(wealthLevel)) {
            wealthView.setVisibility(View.GONE);
        } else {
            wealthView.setVisibility(View.VISIBLE);
            setWealthLevelImage(wealthView, wealthLevel);
        }
        // The first badge view gets visibility GONE on both branches, while medalUrl is still loaded when
        // non-empty.
        if (medalView != null) {
            if (!TextUtils.isEmpty(medalUrl)) {
                medalView.setVisibility(View.GONE);
                FrescoLoader.loadSizedImage(medalView, medalUrl);
            } else {
                medalView.setVisibility(View.GONE);
            }
        }
        // Handled after the first badge and independently of it. A null titleView means titleUrl
        // is never read.
        if (titleView != null) {
            // The second badge is shown and loaded only when titleUrl is non-empty, and hidden
            // otherwise.
            if (!TextUtils.isEmpty(titleUrl)) {
                titleView.setVisibility(View.VISIBLE);
                FrescoLoader.loadSizedImage(titleView, titleUrl);
                return;
            }
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * The charm and wealth views must not be null. The badge view and numberView may be null, and
     * then their inputs are ignored.
     */
    public static void bindLevelViewsWithUserBadge(ImageView charmView, String charmLevel, ImageView wealthView, String wealthLevel, FrescoImageView medalView, String medalUrl, ImageView numberView, String number) {
        // Example: charmLevel "" and wealthLevel "3" hide the charm view, and make the wealth view
        // visible with wealthIcons.get(2).
        if (TextUtils.isEmpty(charmLevel)) {
            charmView.setVisibility(View.GONE);
        } else {
            charmView.setVisibility(View.VISIBLE);
            setCharmLevelImage(charmView, charmLevel);
        }
        if (TextUtils.isEmpty(wealthLevel)) {
            wealthView.setVisibility(View.GONE);
        } else {
            wealthView.setVisibility(View.VISIBLE);
            setWealthLevelImage(wealthView, wealthLevel);
        }
        // The badge block and the number block below are independent, so either view can be
        // visible without the other.
        if (medalView != null) {
            // Unlike the other bind methods, this badge is made visible before its image loads
            // when medalUrl is non-empty.
            if (!TextUtils.isEmpty(medalUrl)) {
                medalView.setVisibility(View.VISIBLE);
                FrescoLoader.loadSizedImage(medalView, medalUrl);
            } else {
                medalView.setVisibility(View.GONE);
            }
        }
        // number only decides visibility here: no image or text is set on numberView by this
        // method.
        if (numberView != null) {
            // numberView is visible exactly when HnUserControl accepts number with an empty second
            // argument, and hidden otherwise.
            if (HnUserControl.getInstance().isValidNickname(number, "")) {
                numberView.setVisibility(View.VISIBLE);
            } else {
                numberView.setVisibility(View.GONE);
            }
        }
    }
}
