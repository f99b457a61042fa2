// Stand-in for a mock library's plugin types that PayNowCardViews' no-argument constructor loads (the library's loader is package-private, no served release exposes it).
package pluginloading;

import plugins.PluginSwitch;

/** Lets every plugin found be used. */
public class DefaultPluginSwitch implements PluginSwitch {
    @Override
    public boolean isEnabled(String pluginClassName) {
        return true;
    }
}
