// Stand-in for the Zendesk SDK screen configuration (zendesk.configurations): not served here.
package zendesk.configurations;

public interface Configuration {
}
