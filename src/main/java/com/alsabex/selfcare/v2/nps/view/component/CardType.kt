/*
 * Nine card kinds: radio, text area, header, footer, three pop-up stages, error and unknown.
 */
package com.alsabex.selfcare.v2.nps.view.component

enum class CardType {
    RADIO,
    TEXT_AREA,
    FOOTER,
    HEADER,
    POP_UP_START,
    POP_UP_UNFINISHED,
    POP_UP_END,
    ERROR,
    UNKNOWN
}
