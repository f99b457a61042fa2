/*
 * Hides the soft keyboard when the search field's IME search action fires, and returns true so the
 * editor treats the action as handled. Any other action ID returns false and gets the editor's
 * default handling.
 */
package app.ui.observers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.core.Preconditions;
import com.alsabex.selfcare.discover.movies.MoviesSearchFragment;
import app.animation.ViewUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MoviesSearchFragment fragment;

    public SearchEditorActionListener(MoviesSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        MoviesSearchFragment moviesSearchFragment = this.fragment;
        MoviesSearchFragment.Companion companion = MoviesSearchFragment.Companion;
        Preconditions.checkNotNullParameter(moviesSearchFragment, "this$0");
        // Only IME_ACTION_SEARCH is consumed; other action IDs, such as IME_ACTION_DONE, fall
        // through untouched.
        if (i != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        EditText editText = moviesSearchFragment.searchEditText;
        if (editText != null) {
            ViewUtils.hideKeyboard(editText);
            return true;
        }
        // Reached only when the fragment's searchEditText field is still null. If the helper
        // returns, throw null raises a NullPointerException.
        Preconditions.throwUninitialized("movieSearchET");
        throw null;
    }
}
