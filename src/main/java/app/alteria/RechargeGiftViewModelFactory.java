package app.alteria;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bellenor.live.model.AlteRiaModel;
import com.bellenor.live.ui.account.recharge.gift.RechargeGiftPromoViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * [RechargeGiftPromoViewModel] 的工厂类。
 *
 * @param rechargeTimes 当前充值档位
 * @param items         奖品列表
 */
public final class RechargeGiftViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Captured once at construction and handed unchanged to every RechargeGiftPromoViewModel this
     * factory creates.
     */
    public final int rechargeTimes;
    public final List<AlteRiaModel.RewardItem> items;

    public RechargeGiftViewModelFactory(int rechargeTimes, List<? extends AlteRiaModel.RewardItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.rechargeTimes = rechargeTimes;
        // Unchecked cast from the wildcard list; the list is stored as is and items are only read.
        this.items = (List<AlteRiaModel.RewardItem>) items;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Accepts RechargeGiftPromoViewModel or any supertype of it; any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(RechargeGiftPromoViewModel.class)) {
            return (T) new RechargeGiftPromoViewModel(rechargeTimes, items);
        }
        throw new IllegalArgumentException("Unknown ViewModel: " + modelClass.getName());
    }
}
