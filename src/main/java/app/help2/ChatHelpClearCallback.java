/*
 * Handles the Start New Chat button of the resume-chat dialog. It resets the stored last_chat_time
 * to 0, drops the view model's pending chat bundle and closes the dialog.
 */
package app.help2;

import android.view.View;

import com.alsabex.selfcare.help.ChatHelpFragment;
import com.alsabex.selfcare.ui.dialog.CustomDialog;

import app.core.Preconditions;

public final class ChatHelpClearCallback implements CustomDialog.Builder.ButtonClickHandler {

    public final ChatHelpFragment fragment;

    public ChatHelpClearCallback(ChatHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onClick(CustomDialog customDialog, View view) {
        ChatHelpFragment fragment = this.fragment;
        Preconditions.checkNotNullParameter(fragment, "this$0");
        fragment.getChatServiceLazy().getValue().putLong("last_chat_time", 0L);
        // Once the bundle is cleared, a later read of the pending chat bundle returns null instead
        // of the old chat.
        fragment.getViewModel().setPendingChatBundle(null);
        customDialog.finish();
        return false;
    }
}
