package com.bellenor.live.ui.braderia;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<BradeRiaRewardUiModel> at runtime for Gson, which erased generics would
 * otherwise lose.
 */
public final class BradeRiaRewardListType extends TypeToken<List<? extends BradeRiaRewardUiModel>> {
}
