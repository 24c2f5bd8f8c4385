/*
 * Captures the full generic list type of reward items so that Gson, in parseItems, can turn a JSON
 * array into AlteRiaModel.RewardItem objects.
 */
package com.bellenor.live.ui.account.recharge.gift;

import com.bellenor.live.model.AlteRiaModel;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class RewardItemListType extends TypeToken<List<? extends AlteRiaModel.RewardItem>> {
}
