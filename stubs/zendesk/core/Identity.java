// Stand-in for the Zendesk core SDK (zendesk.core): not served here.
package zendesk.core;

public interface Identity {
}
