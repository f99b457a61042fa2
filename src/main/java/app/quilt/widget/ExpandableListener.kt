/*
 * Callback that reports a change between expanded and collapsed, and whether to animate it.
 */
package app.quilt.widget

interface ExpandableListener {
    fun onExpansionChanged(expanded: Boolean, animate: Boolean)
}
