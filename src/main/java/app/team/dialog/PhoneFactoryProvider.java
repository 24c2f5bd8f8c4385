/*
 * Zero-argument function that gives the view-model lazy a new TeamBindPhoneViewModel.Factory on
 * each call; one shared INSTANCE is enough because it holds no state.
 */
package app.team.dialog;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PhoneFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public static final PhoneFactoryProvider INSTANCE = new PhoneFactoryProvider();

    public PhoneFactoryProvider() {
        super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return new TeamBindPhoneViewModel.Factory();
    }
}
