// Stand-in for Mockito's plugin loading (PluginLoader, DefaultPluginSwitch: package-private in mockito-core), which PayNowCardViews' no-argument constructor calls.
package pluginloading;

import org.mockito.plugins.PluginSwitch;

/** Lets every plugin found be used. */
public class DefaultPluginSwitch implements PluginSwitch {
    @Override
    public boolean isEnabled(String pluginClassName) {
        return true;
    }
}
