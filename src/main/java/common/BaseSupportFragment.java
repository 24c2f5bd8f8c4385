/*
 * Sets mContext after super.onAttach and clears it after super.onDetach. Callbacks that can arrive
 * after detach, such as network replies, must check it for null.
 */
package common;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The base of the support-library fragments that build their own view. mContext is the host while
 * the fragment is attached, null otherwise.
 */
public abstract class BaseSupportFragment extends Fragment {
    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }
}
