/*
 * Bare subtype; inflating only logs and returns null from the base.
 */
package ui.components

class StaticBlock : ComponentBlock()
