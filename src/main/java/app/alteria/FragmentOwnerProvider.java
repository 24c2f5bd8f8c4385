/*
 * A zero-argument Kotlin function that always returns the fragment given at construction;
 * RechargeGiftSuccessDialog uses it as the owner of its ViewModel store.
 */
package app.alteria;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment invoke() {
        return this.fragment;
    }
}
