// Stand-in for a mock library's plugin types that PayNowCardViews' no-argument constructor loads (the library's loader is package-private, no served release exposes it).
package pluginadapters;

import plugins.InstantiatorProvider;
import plugins.LegacyInstantiatorProvider;

/** Serves a legacy instantiator provider where the current type is expected. */
public class InstantiatorProviderAdapter implements InstantiatorProvider {
    private final LegacyInstantiatorProvider provider;

    public InstantiatorProviderAdapter(LegacyInstantiatorProvider provider) {
        this.provider = provider;
    }
}
