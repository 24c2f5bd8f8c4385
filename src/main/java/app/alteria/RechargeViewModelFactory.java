/*
 * ViewModelProvider factory that carries a recharge count into each RechargeViewModel it builds.
 */
package app.alteria;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * 充值框 ViewModel Factory
 */
public final class RechargeViewModelFactory implements ViewModelProvider.Factory {
    public final int rechargeTimes;

    public RechargeViewModelFactory(int rechargeTimes) {
        this.rechargeTimes = rechargeTimes;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Accepts RechargeViewModel or any supertype of it, such as ViewModel; any other class
        // gets IllegalArgumentException.
        if (!modelClass.isAssignableFrom(RechargeViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel: " + modelClass.getName());
        }
        return (T) new RechargeViewModel(rechargeTimes);
    }
}
