/*
 * Handles a pick from the server options list: the string at the clicked position is set as the
 * base URL, then used to update the view's server type, then saved as the server URL in settings.
 */
package app.counter;

import android.view.View;
import android.widget.AdapterView;

import com.alsabex.selfcare.ui.widget.ServerOptionView;

import java.util.List;

public class ServerOptionItemClickListener implements AdapterView.OnItemClickListener {
    public final List options;
    public final ServerOptionView serverOptionView;

    public ServerOptionItemClickListener(ServerOptionView serverOptionView, List options) {
        this.serverOptionView = serverOptionView;
        this.options = options;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes options directly, so the list must be in the same order as the
        // adapter's rows; each entry is cast to String.
        this.serverOptionView.serverConfigProvider.getValue().setBaseUrl(null, (String) this.options.get(position));
        ServerOptionView.updateServerType(this.serverOptionView, (String) this.options.get(position));
        this.serverOptionView.settingsProvider.getValue().setServerUrl((String) this.options.get(position));
    }
}
