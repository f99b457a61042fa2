package app.ui.observers

import cinema.Movie

/**
 * Receives the chosen payment type and show, along with the three indices that locate it.
 */
interface OnPaymentSelected {
    /**
     * Callback for a payment selected for a show.
     *
     * @param type
     * *
     * @param buttonAction
     * *
     * @param cineIndex
     * *
     * @param cineDateIndex
     * *
     * @param cineShowIndex
     */
    fun onPaymentSelected(type: String, buttonAction: Movie.DailyCinemasData.Cinema.Show, cineIndex: Int, cineDateIndex: Int, cineShowIndex: Int)
}
