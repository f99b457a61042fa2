package config;

import app.payloads.AbTestPayload;

/**
 * Tells whether A/B testing is on and gives the payload whose metadata goes out as X-AB-CONTEXT.
 */
public interface AbContextProvider {
    boolean isAbEnabled();

    AbTestPayload getAbTestPayload();
}
