/*
 * Turns a gender string into view state: selected flag, drawables and an optional background. Only
 * the exact strings "male" and "female" count as valid, and every method decides through
 * isValidGender, isMale and isFemale. The icon getters return 0 for any other value, and the
 * setters pass that 0 on, which clears the drawable. The selected flag means male in
 * setGenderRightDrawable and setGenderSelected, but female in applyGenderToView.
 */
package app.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.view.edit.HnSkinCenterTextView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.R;

/**
 * 性别相关 View 状态刷新工具。
 */
public final class GenderViewHelper {

    /**
     * View tag key under which applyGenderToView records whether a TextView had a background on
     * its first call; a resource ID is used because View.setTag(int, Object) requires one.
     */
    public static final int sexAgeTagKey = R.id.tag_sex_age_has_bg;

    /**
     * 刷新右侧性别图标与选中态。
     *
     * @param view     目标标签文本控件。
     * @param sex      性别值，取值范围：{@code male}、{@code female}、{@code unset}；其它值会重置图标与选中态。
     * @param iconRes  性别有效时使用的图标资源 ID。
     */
    public static void setGenderRightDrawable(HnSkinTextView view, String sex, int iconRes) {
        if (view == null) {
            return;
        }
        // Null, "", "unset" and any other string land here: the right icon is cleared with 0 and
        // the view is deselected, so a view that showed a gender before does not keep its icon.
        if (!isValidGender(sex)) {
            view.setRightDrawable(0);
            view.setSelected(false);
            return;
        }

        view.setRightDrawable(iconRes);
        // 男性为选中态
        view.setSelected(isMale(sex));
    }

    /**
     * 刷新性别对应的 UI 选中状态。
     *
     * @param view 目标文本控件。
     * @param sex  性别值，取值范围：{@code male}、{@code female}、{@code unset}；其它值视为未设置。
     */
    public static void setGenderSelected(TextView view, String sex) {
        if (view == null) {
            return;
        }
        if (!isValidGender(sex)) {
            view.setSelected(false);
            // Compound drawables are cleared only for an invalid value; a valid value changes only
            // the selected flag and leaves the caller's icons untouched.
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        view.setSelected(isMale(sex));
    }

    /**
     * 根据性别切换视图展示样式，包括可见性、背景、左侧图标和选中态。
     *
     * @param view 目标控件；允许为 {@code null}。普通控件仅控制选中态，{@link TextView} 还会刷新图标与背景。
     * @param sex  性别值，取值范围：{@code male}、{@code female}、{@code unset}。
     */
    public static void applyGenderToView(View view, String sex) {
        if (view == null) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        // Views that are not TextViews get only visibility and the selected flag, which here is
        // true for female.
        if (!(view instanceof TextView)) {
            if (!isValidGender(sex)) {
                view.setSelected(false);
                return;
            }
            view.setSelected(isFemale(sex));
            return;
        }

        TextView textView = (TextView) view;
        // The original background is recorded only once. Example: a view with a background gets
        // "unset", so the tag becomes true and the background is removed; a later "female" still
        // reads true and restores the selector background.
        Object hasBg = textView.getTag(sexAgeTagKey);
        if (null == hasBg) {
            textView.setTag(sexAgeTagKey, textView.getBackground() == null ? false : true);
        }
        boolean hasBgBool = Boolean.TRUE.equals(textView.getTag(sexAgeTagKey));

        if (!isValidGender(sex)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (hasBgBool) {
                textView.setBackground(null);
            }
            textView.setSelected(false);
            return;
        }
        // For a valid value the left icon is always set, and the background selector only when the
        // view started with a background.
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_sex_skill_icon, 0, 0, 0);
        if (hasBgBool) {
            textView.setBackgroundResource(R.drawable.selector_skill_sex_bg);
        }
        textView.setSelected(isFemale(sex));
    }

    /**
     * 刷新文本右侧的性别图标。
     *
     * @param view           目标标签文本控件。
     * @param sex            性别值，取值范围：{@code male}、{@code female}、{@code unset}。
     * @param fallbackIconRes 性别有效时使用的图标资源 ID。
     */
    public static void refreshGenderRightDrawable(HnSkinTextView view, String sex, int fallbackIconRes) {
        setGenderRightDrawable(view, sex, fallbackIconRes);
    }

    /**
     * 获取 community 样式的性别图标。
     *
     * @param sex 当前性别值，取值范围：{@code male}、{@code female}、{@code unset}。
     * @return 图标资源 ID；未知性别返回 {@code 0}。
     */
    public static int getGenderCommunityIcon(String sex) {
        // Male is checked first; null and unknown values fall through to 0.
        if (isMale(sex)) {
            return R.drawable.icon_boy_single_community;
        }
        if (isFemale(sex)) {
            return R.drawable.icon_gril_single_cummunity;
        }
        return 0;
    }

    /**
     * 获取 single 样式的性别图标。
     *
     * @param sex 当前性别值，取值范围：{@code male}、{@code female}、{@code unset}。
     * @return 图标资源 ID；未知性别返回 {@code 0}。
     */
    public static int getGenderSingleIcon(String sex) {
        if (isMale(sex)) {
            return R.drawable.icon_boy_single;
        }
        if (isFemale(sex)) {
            return R.drawable.icon_gril_single;
        }
        return 0;
    }

    public static boolean isValidGender(String sex) {
        // True only for exactly "male" or "female"; the comparison is case-sensitive, so "Male" is
        // invalid.
        return !TextUtils.isEmpty(sex)
                && !"unset".equals(sex)
                && (isMale(sex) || isFemale(sex));
    }

    public static boolean isMale(String sex) {
        // Calling equals on the literal makes a null sex return false instead of throwing.
        return "male".equals(sex);
    }

    public static boolean isFemale(String sex) {
        return "female".equals(sex);
    }

    public static void setGenderCommunityCompoundIcon(TextView view, String sex) {
        if (view == null) {
            return;
        }
        // All four sides are set at once, so this also clears any left, top or bottom drawable; an
        // unknown gender clears the right side too.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, getGenderCommunityIcon(sex), 0);
    }

    public static void setGenderLeftSingleIcon(HnSkinCenterTextView view, String sex) {
        if (view == null) {
            return;
        }
        // An unknown gender gives 0, which removes the left icon.
        view.setLeftDrawable(getGenderSingleIcon(sex));
    }

    public static void setGenderLeftCommunityIcon(HnSkinCenterTextView view, String sex) {
        if (view == null) {
            return;
        }
        view.setLeftDrawable(getGenderCommunityIcon(sex));
    }

    public static void setGenderRightSingleIcon(HnSkinTextView view, String sex) {
        if (view == null) {
            return;
        }
        view.setRightDrawable(getGenderSingleIcon(sex));
    }
}
