/*
 * Formats the top bar's audience count and builds the URL slots for the stacked avatar pile,
 * through a stateless singleton whose two methods share no state.
 */
package com.bellenor.live.newcore.ui.module.topbar;

import androidx.annotation.NonNull;

import com.teamgame.top.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

import app.util.AppUtils;

/**
 * 顶栏观众数展示规则：一万以下显示原数字；一万及以上按万取整后乘以 10 代入对应文案。
 */
public final class TopBarAudienceFormat {

    public static final TopBarAudienceFormat INSTANCE = new TopBarAudienceFormat();

    private TopBarAudienceFormat() {
    }

    @NonNull
    public String formatAudienceCount(int rawUserNum) {
        // Counts below 10,000 go in as they are, with negatives clamped to 0, so -5 shows as 0.
        if (rawUserNum < 10000) {
            return String.format(AppUtils.getStringById(R.string.newcore_topbar_audience_count), RangesKt.coerceAtLeast(rawUserNum, 0));
        }
        // Integer division drops the remainder, so 25,000 gives wan 2, tenWan 20, and 29,999 also
        // gives 20.
        int wan = RangesKt.coerceAtLeast(rawUserNum / 10000, 1);
        int tenWan = wan * 10;
        return String.format(AppUtils.getStringById(R.string.newcore_topbar_audience_count_10k_plus), tenWan);
    }

    /**
     * 将头像地址列表去除首尾空白、剔除空地址后拼为堆叠头像地址（最多 3 个位）。
     */
    @NonNull
    public List<String> pileUrlsFromTop3(@NonNull List<String> raw) {
        List<String> cleaned = new ArrayList<String>(raw.size());
        for (String u : raw) {
            // Each URL is trimmed first, so a URL that is only whitespace becomes empty and is
            // dropped by the next loop.
            cleaned.add(StringsKt.trim(u).toString());
        }
        List<String> nonEmpty = new ArrayList<String>();
        for (String str : cleaned) {
            if (!str.isEmpty()) {
                nonEmpty.add(str);
            }
        }
        int n = nonEmpty.size();
        if (n == 0) {
            return CollectionsKt.listOf("", "");
        }
        // One or two URLs are padded with blank strings up to three slots, so [a] becomes [a, "",
        // ""].
        if (n == 1) {
            return CollectionsKt.listOf(nonEmpty.get(0), "", "");
        }
        if (n == 2) {
            return CollectionsKt.listOf(nonEmpty.get(0), nonEmpty.get(1), "");
        }
        // Three or more keep only the last three, so [a, b, c, d] gives [b, c, d].
        return CollectionsKt.takeLast(nonEmpty, 3);
    }
}
