/*
 * Handles the Continue button of the resume-chat dialog. It opens destination 2001 with the view
 * model's pending chat bundle, so the earlier chat resumes, and then closes the dialog.
 */
package app.help2;

import android.view.View;

import com.alsabex.selfcare.help.ChatHelpFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;

import app.core.Preconditions;
import map.FragmentNavigator;

public final class ChatHelpContinueCallback implements CustomDialog.Builder.ButtonClickHandler {

    public final ChatHelpFragment fragment;

    public ChatHelpContinueCallback(ChatHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onClick(CustomDialog customDialog, View view) {
        ChatHelpFragment fragment = this.fragment;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        FragmentNavigator container = fragment.getCallbacks();
        // With no container, throwUninitialized reports mContainer and the click fails before any
        // navigation or dismissal.
        if (container == null) {
            Preconditions.throwUninitialized("mContainer");
            throw null;
        }
        container.openFragment(2001, false, fragment.getViewModel().getPendingChatBundle());
        customDialog.finish();
        return false;
    }
}
