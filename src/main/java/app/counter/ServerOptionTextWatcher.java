/*
 * After each change to the server text, the whole current text goes through the same three steps
 * as a list pick: base URL, server type update, then the stored server URL.
 */
package app.counter;

import android.text.Editable;

import com.alsabex.selfcare.ui.widget.ServerOptionView;

import com.google.android.material.internal.TextWatcherAdapter;

public class ServerOptionTextWatcher extends TextWatcherAdapter {
    public final ServerOptionView serverOptionView;

    public ServerOptionTextWatcher(ServerOptionView serverOptionView) {
        this.serverOptionView = serverOptionView;
    }

    @Override // map.SimpleTextWatcher, android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // This runs on every edit, not only when editing ends, so each partial string is also
        // applied and saved.
        String serverType = s.toString();
        this.serverOptionView.serverConfigProvider.getValue().setBaseUrl(null, serverType);
        ServerOptionView.updateServerType(this.serverOptionView, serverType);
        this.serverOptionView.settingsProvider.getValue().setServerUrl(serverType);
    }
}
