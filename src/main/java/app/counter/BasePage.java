/*
 * Abstract base for a page bound to an activity: a subclass builds and returns its root view in
 * createView, using the inflater taken from that activity at construction. pageId starts at -1 and
 * title at null until something sets them.
 */
package app.counter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BasePage {
    public Activity activity;
    public Bundle bundle;
    public ViewGroup container;
    public LayoutInflater inflater;
    public int pageId = -1;
    public String title;

    public abstract ViewGroup createView();

    public BasePage(Activity activity, Bundle bundle) {
        this.activity = activity;
        this.title = null;
        this.bundle = bundle;
        this.inflater = activity.getLayoutInflater();
    }

    public String toString() {
        return getClass().getSimpleName() + "@pageId=" + this.pageId + "@title=" + this.title;
    }
}
