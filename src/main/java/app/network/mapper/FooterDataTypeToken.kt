package app.network.mapper

import app.melvimex.EventDetailsFooterData

/**
 * Captures the FooterButton type, not EventDetailsFooterData itself.
 */
class FooterDataTypeToken : lw.a_2<EventDetailsFooterData.FooterButton>()
