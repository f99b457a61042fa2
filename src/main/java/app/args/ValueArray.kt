/*
 * Wraps a vararg of nullable values as a read-only array.
 */
package app.args

class ValueArray(vararg values: Any?) {
    val values: Array<out Any?> = values
}
