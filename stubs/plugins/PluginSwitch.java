// Stand-in for a mock library's plugin types that PayNowCardViews' no-argument constructor loads (the library's loader is package-private, no served release exposes it).
package plugins;

/** Decides which of the plugin implementations found on the class path may be used. */
public interface PluginSwitch {
    boolean isEnabled(String pluginClassName);
}
