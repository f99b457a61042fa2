/*
 * Subclasses Logger only to reach its protected constructor, with no resource bundle name.
 */
package logging

import java.util.logging.Logger

internal class NamedLogger(name: String?) : Logger(name, null)
