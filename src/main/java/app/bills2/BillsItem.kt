package app.bills2

/**
 * Every row type shares this id; ids come from enum ordinals, so all items of one kind share one
 * id.
 */
interface BillsItem {
    val id: Int

    /** Whether the row is shown; hidden rows are dropped before the list is published. */
    val isVisible: Boolean
        get() = true
}
