/*
 * Runnable that calls the given fragment's refresh when run; the string passed to the constructor
 * is not stored.
 */
package app.adapters;

import com.alsabex.selfcare.ui.fragment.QuaneTraFragment;

public class FragmentRefreshRunnable implements Runnable {

    public final QuaneTraFragment fragment;

    public FragmentRefreshRunnable(QuaneTraFragment f, String m) {
        fragment = f;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
