/*
 * Holds a card's bonus and data totals and remaining amounts, each defaulting to 0.0.
 */
package app.dashboard.card2

data class BaseCardMeta(val bonusValue: Value, val dataValue: Value){
    data class Value(val total: Double = 0.toDouble(),
                     val left: Double = 0.toDouble())
}
