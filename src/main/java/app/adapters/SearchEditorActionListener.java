/*
 * Editor action listener for the support search box. It records every submitted query and hides
 * the keyboard for the search action.
 */
package app.adapters;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.animation.ViewUtils;

import com.alsabex.selfcare.ui.fragment.SupportSearchFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SupportSearchFragment fragment;
    public final EditText editText;

    public SearchEditorActionListener(SupportSearchFragment supportSearchFragment, EditText editText) {
        this.fragment = supportSearchFragment;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SupportSearchFragment supportSearchFragment = this.fragment;
        EditText editText = this.editText;
        Editable text = editText.getText();
        String str;
        // Missing text becomes an empty string, so tracking always receives a non-null query.
        if (text == null || (str = text.toString()) == null) {
            str = "";
        }
        supportSearchFragment.getSupportSearchRepository().trackSearchSubmit(str);
        boolean handled = false;
        // Other actions are still tracked but reported as
        // unhandled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the search action hides the keyboard and returns true, which stops the editor's
            // default handling.
            ViewUtils.hideKeyboard(supportSearchFragment.getView());
            handled = true;
        }
        return handled;
    }
}
