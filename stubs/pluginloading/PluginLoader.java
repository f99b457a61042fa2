// Stand-in for Mockito's plugin loading (PluginLoader, DefaultPluginSwitch: package-private in mockito-core), which PayNowCardViews' no-argument constructor calls.
package pluginloading;

import java.util.ServiceLoader;

import org.mockito.plugins.PluginSwitch;

/**
 * Loads the first enabled implementation of a plugin type that the class path registers
 * (META-INF/services); with an alias, one whose class name contains the alias is preferred.
 */
public class PluginLoader {
    private final PluginSwitch pluginSwitch;
    private final String alias;

    public PluginLoader(PluginSwitch pluginSwitch) {
        this(pluginSwitch, null);
    }

    public PluginLoader(PluginSwitch pluginSwitch, String alias) {
        this.pluginSwitch = pluginSwitch;
        this.alias = alias;
    }

    /** The plugin of the given type, else of the alternate type, or null when none is registered. */
    public Object loadPlugin(Class<?> type, Class<?> alternateType) {
        Object plugin = load(type);
        return plugin != null || alternateType == null ? plugin : load(alternateType);
    }

    private Object load(Class<?> type) {
        Object first = null;
        for (Object candidate : ServiceLoader.load(type, type.getClassLoader())) {
            String name = candidate.getClass().getName();
            if (!pluginSwitch.isEnabled(name)) continue;
            if (alias == null || name.toLowerCase().contains(alias.replace("-", ""))) return candidate;
            if (first == null) first = candidate;
        }
        return first;
    }
}
