/*
 * Pairs the two support lookups into one value; both sides are nullable.
 */
package app.support

data class CombinedBooleanShouldShowCSButton(
    val zendeskTicketsIsValidTime: ZendeskTicketsIsValidTime?,
    val userBetaResponse: UserBetaResponse?
)
