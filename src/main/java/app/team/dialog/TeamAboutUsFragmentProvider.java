/*
 * Zero-argument function that returns the fragment it was built with; TeamAboutUsDialog passes
 * itself so TeamAboutUsStoreProducer can reach that fragment's ViewModelStore.
 */
package app.team.dialog;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TeamAboutUsFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public TeamAboutUsFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
