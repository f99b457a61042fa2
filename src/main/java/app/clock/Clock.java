/*
 * Supplies the current time as a long through now().
 */
package app.clock;

import qualifiers.TimeQualifier;

public interface Clock {
    @TimeQualifier
    long now();
}
