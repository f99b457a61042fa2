/*
 * Holds the four views a pay-now card binds, typed as Object so one holder type can carry
 * different contents. The view constructor looks up the details, positive, neutral and update text
 * views in the card layout. The no-argument constructor fills the same fields with Mockito plugins
 * loaded through a PluginLoader.
 */
package app.dashboard.paynow;

import android.view.View;
import android.widget.TextView;

import com.alsabex.selfcare.id.R;

import org.mockito.internal.creation.instance.InstantiatorProviderAdapter;
import org.mockito.plugins.AnnotationEngine;
import org.mockito.plugins.InstantiatorProvider;
import org.mockito.plugins.InstantiatorProvider2;
import org.mockito.plugins.MockMaker;
import org.mockito.plugins.PluginSwitch;
import org.mockito.plugins.StackTraceCleanerProvider;

import pluginloading.DefaultPluginSwitch;
import pluginloading.PluginLoader;

public class PayNowCardViews  {

    /**
     * Callers cast these fields back to View or TextView, which matches instances built by the
     * view constructor.
     */
    public final Object root;
    public final Object details;
    public final Object positive;
    public final Object neutral;

    /**
     * Not final, and null when the layout has no update id, since findViewById returns null for an
     * absent id; PayNowCurrentCard checks it before use.
     */
    public Object update;

    public PayNowCardViews(View contentView) {
        root = contentView;
        details = (TextView) contentView.findViewById(R.id.dashboard_paynow_card_layout_details);
        positive = (TextView) contentView.findViewById(R.id.dashboard_paynow_card_layout_positive);
        neutral = (TextView) contentView.findViewById(R.id.dashboard_paynow_card_layout_neutral);
        update = (TextView) contentView.findViewById(R.id.dashboard_paynow_card_layout_update);
    }

    public PayNowCardViews() {
        // The PluginSwitch is loaded first from DefaultPluginSwitch, and every later loader is
        // built on it; MockMaker is requested under the "mock-maker-inline" alias.
        Object pluginSwitch = (PluginSwitch) new PluginLoader(new DefaultPluginSwitch()).loadPlugin(PluginSwitch.class, null);
        root = pluginSwitch;
        details = (MockMaker) new PluginLoader((PluginSwitch) pluginSwitch, "mock-maker-inline").loadPlugin(MockMaker.class, null);
        positive = (StackTraceCleanerProvider) new PluginLoader((PluginSwitch) pluginSwitch).loadPlugin(StackTraceCleanerProvider.class, null);
        update = (AnnotationEngine) new PluginLoader((PluginSwitch) pluginSwitch).loadPlugin(AnnotationEngine.class, null);
        // InstantiatorProvider is passed as the alternate type; a legacy result is wrapped
        // in an adapter so neutral always holds an InstantiatorProvider2.
        Object instantiator = new PluginLoader((PluginSwitch) pluginSwitch).loadPlugin(InstantiatorProvider2.class, InstantiatorProvider.class);
        if (instantiator instanceof InstantiatorProvider) {
            neutral = new InstantiatorProviderAdapter((InstantiatorProvider) instantiator);
        } else {
            neutral = (InstantiatorProvider2) instantiator;
        }
    }
}
