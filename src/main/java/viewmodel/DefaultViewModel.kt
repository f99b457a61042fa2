/*
 * Subclasses BaseConfig through its no-argument constructor and adds no members of its own.
 */
package viewmodel

import m2.BaseConfig

class DefaultViewModel : BaseConfig() {
}
