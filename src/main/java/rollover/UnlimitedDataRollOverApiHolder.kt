/*
 * Forwards rollover usage detail requests to UnlimitedDataRollOverApi with the arguments
 * unchanged.
 */
package rollover

class UnlimitedDataRollOverApiHolder(val unlimitedDataRollOverApi: UnlimitedDataRollOverApi) {
    fun fetchRollover(type: String, showHeaderCarousel: Boolean) =
        unlimitedDataRollOverApi.getUsageDataDetails(type, showHeaderCarousel)
}
