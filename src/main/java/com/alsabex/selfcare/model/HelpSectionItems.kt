package com.alsabex.selfcare.model

/**
 * One row of the help screen; id is the row's HelpEnum ordinal, used as its view type.
 */
abstract class HelpSectionItems {
    abstract val id: Int
}
