/*
 * Enumerates the kinds of identifier attached to tracked views, from generic ones such as uuid and
 * url to feature-specific ones.
 */
package com.alsabex.instrumentation

/**
 * Constant names are kept as written, so name returns pollingGame, not POLLING_GAME.
 */
enum class ViewIdentifierType {
    event, uuid, url, reward, eventfilter, pollingGame, like, unlike, buttonHelpChat, answer, boost, addon, socialShare,
    movieDetails, movieSearch, helpSearch, helpSearchResult, deeplink, movies, cinemaPreferences, entryPoints, featured, banner, moviesWebTracking, giveAways, notification,
    gameId, modal, sphere, sphereOnboarding, promotionId, referral, subscriptionFeedback, unlimitedXP, unlimitedDataRollover,
    registration, telleLin, wfhSpecial, sistic, shop, insurancePA, applyCode, referralbanner
}
