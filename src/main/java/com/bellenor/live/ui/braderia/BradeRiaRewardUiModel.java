/*
 * Holds one reward row as three strings (name, count and image url) and converts between backend
 * reward items, this model and JSON lists. The companion maps a RewardItemBean to a model, turning
 * null text and non-positive counts into empty strings. It also writes and reads whole lists with
 * the shared Gson instance, using BradeRiaRewardListType so parsed elements come back as this
 * model. Equality, hashing and toString all cover the same three fields.
 */
package com.bellenor.live.ui.braderia;

import com.hjq.gson.factory.GsonFactory;
import com.seldarel.model.HnBradeRiaRedeemModel;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BradeRiaRewardUiModel {

    public static final Companion companion = new Companion(null);
    public final String name;
    public final String num;

    public BradeRiaRewardUiModel() {
        // Mask 7 sets bits 1, 2 and 4, so name, num and url all become empty strings.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BradeRiaRewardUiModel)) {
            return false;
        }
        BradeRiaRewardUiModel bradeRiaRewardUiModel = (BradeRiaRewardUiModel) obj;
        if (!Intrinsics.areEqual(this.name, bradeRiaRewardUiModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.num, bradeRiaRewardUiModel.num)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, bradeRiaRewardUiModel.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with multiplier 31, over the same fields equals
        // compares, so equal models hash alike.
        return (((this.name.hashCode() * 31) + this.num.hashCode()) * 31) + this.url.hashCode();
    }

    @Override
    public String toString() {
        return "BradeRiaRewardUiModel(name=" + this.name + ", num=" + this.num + ", url=" + this.url + ")";
    }

    /**
     * Each argument is checked before assignment, so a null name, num or url fails here instead of
     * surfacing later in hashCode.
     */
    public BradeRiaRewardUiModel(String name, String num, String url) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(num, "num");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.num = num;
        this.url = url;
    }

    public final String getNum() {
        return this.num;
    }

    public final String url;

    public final String getUrl() {
        return this.url;
    }

    public final String getName() {
        return this.name;
    }

    // Bits of mask mark the arguments that fall back to an empty string.
    public BradeRiaRewardUiModel(String name, String num, String url, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? "" : num, (mask & 4) != 0 ? "" : url);
    }

    public static final class Companion {
        public Companion() {
        }

        public final BradeRiaRewardUiModel fromRewardItem(HnBradeRiaRedeemModel.RewardItemBean rewardItemBean) {
            Intrinsics.checkNotNullParameter(rewardItemBean, "bean");
            int num = rewardItemBean.getNum();
            String name = rewardItemBean.getName();
            String url = rewardItemBean.getUrl();
            // Null name or url becomes an empty string, and the count shows only when positive:
            // num 3 gives "3", while num 0 or -1 gives "".
            return new BradeRiaRewardUiModel(name == null ? "" : name, num > 0 ? String.valueOf(num) : "", url == null ? "" : url);
        }

        public final String listToJson(List<BradeRiaRewardUiModel> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            String t = GsonFactory.getSingletonGson().toJson(list);
            Intrinsics.checkNotNullExpressionValue(t, "getSingletonGson().toJson(list)");
            return t;
        }

        public final List<BradeRiaRewardUiModel> listFromJson(String json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Blank input, such as "" or only whitespace, returns an empty list without calling
            // Gson.
            if (StringsKt.isBlank(json)) {
                return CollectionsKt.emptyList();
            }
            // The TypeToken subclass keeps the generic element type, so Gson builds
            // BradeRiaRewardUiModel items, not raw maps.
            Type type = new BradeRiaRewardListType().getType();
            List list = (List) GsonFactory.getSingletonGson().fromJson(json, type);
            // Gson yields null for the JSON literal null, which is mapped to an empty list so
            // callers never get null back.
            return list == null ? CollectionsKt.emptyList() : list;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
