/*
 * A settings list entry identified by an integer id, so rows can be told apart by kind.
 */
package app.roaming

interface SettingItem {
    val id: Int
}
