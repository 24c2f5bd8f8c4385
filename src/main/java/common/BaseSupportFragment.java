package common;

import androidx.fragment.app.Fragment;

/** The base of the support-library fragments that build their own view. */
public abstract class BaseSupportFragment extends Fragment {
}
