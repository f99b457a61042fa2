/*
 * When run, sets the shared touchBlocked flag of the given list view back to false and does
 * nothing else.
 */
package app.counter;

import com.alsabex.selfcare.ui.widget.HomeListView;

public class HomeListResetRunnable implements Runnable {
    public final HomeListView listView;

    public HomeListResetRunnable(HomeListView listView) {
        this.listView = listView;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listView.touchBlocked.set(false);
    }
}
