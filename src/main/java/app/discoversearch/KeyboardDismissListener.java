/*
 * Reacts to the soft keyboard's search action on a text field by passing the view given at
 * construction to ViewUtils.hideKeyboard; no other editor action is handled.
 */
package app.discoversearch;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.animation.ViewUtils;
import app.core.Preconditions;

import com.alsabex.selfcare.discover.search.DiscoverSearchFragment;

public final class KeyboardDismissListener implements TextView.OnEditorActionListener {
    public final View view;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        View view = this.view;
        int i = DiscoverSearchFragment.INITIAL_INDEX;
        Preconditions.checkNotNullParameter(view, "$view");
        // Returning false leaves every other action to the field's default handling, while true
        // marks the search action as consumed.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        ViewUtils.hideKeyboard(view);
        return true;
    }

    public KeyboardDismissListener(View view) {
        this.view = view;
    }
}
