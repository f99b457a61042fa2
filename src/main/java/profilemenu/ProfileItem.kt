/*
 * Shared type for profile rows, each exposing an integer layout id.
 */
package profilemenu

interface ProfileItem {
    fun getLayoutId(): Int
}
