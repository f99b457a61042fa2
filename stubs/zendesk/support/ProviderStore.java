// Stand-in for the Zendesk Support SDK (zendesk.support): not served here.
package zendesk.support;

public interface ProviderStore {
    HelpCenterProvider helpCenterProvider();
}
