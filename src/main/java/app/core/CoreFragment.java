package app.core;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: a support-library Fragment.
 */
public class CoreFragment extends Fragment {
}
