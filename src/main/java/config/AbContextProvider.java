package config;

import app.payloads.AbTestPayload;
import meta.UserCheck;

/**
 * Tells whether A/B testing is on and gives the payload whose metadata goes out as X-AB-CONTEXT.
 */
public interface AbContextProvider {
    @UserCheck(key = "ab_test_enabled")
    boolean isAbEnabled();

    @UserCheck(key = "ab_test_payload")
    AbTestPayload getAbTestPayload();
}
