// Stand-in for a mock library's plugin types that PayNowCardViews' no-argument constructor loads (the library's loader is package-private, no served release exposes it).
package plugins;

/** A plugin type, looked up by {@link pluginloading.PluginLoader}. */
public interface MockMaker {
}
