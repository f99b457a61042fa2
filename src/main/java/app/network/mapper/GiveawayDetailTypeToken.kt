package app.network.mapper

import app.melvimex.GiveawayDetail

/**
 * Keeps the GiveawayDetail generic type at runtime for JSON parsing.
 */
class GiveawayDetailTypeToken : lw.a_2<GiveawayDetail>()
