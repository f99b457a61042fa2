// Stand-in for the Zendesk Chat SDK (zendesk.chat): not served here; chat is an outside service.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private String accountKey;
    private Providers providers;

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
        if (providers == null) providers = new Providers();
    }

    /** Null until {@link #init} has run, as in the SDK. */
    public Providers providers() {
        return providers;
    }

    public void resetIdentity() {
        if (providers != null) providers.profileProvider().setVisitorInfo(null, null);
    }

    public void clearCache() {
        providers = accountKey == null ? null : new Providers();
    }
}
