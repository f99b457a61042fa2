/*
 * Pairs the adapters with the shown items and finds, per position, which adapter index handles the
 * item, caching the answer for the lifetime of this instance.
 */
package app.recycler2

data class AdaptersState(
        val adapters: List<ViewTypeAdapter<Any>>,
        val data: List<Any>) {

    // Adapter index resolved per position; -1 until it is looked up
    private val adapterIndexCache = Array(data.size) { -1 }

    fun getAdapter(index: Int): ViewTypeAdapter<Any> {
        return adapters[index]
    }

    /**
     * The first matching adapter in list order wins; no match throws IllegalStateException from
     * check.
     */
    fun findAdapterIndex(position: Int): Int {
        val adapterIndex = adapterIndexCache[position]
        return if (adapterIndex != -1) adapterIndex else {
            val index = adapters.indexOfFirst { it.isForViewType(data, position) }
            check(index != -1) {
                "Provide adapter for type ${data[position].javaClass} at position: $position"
            }
            adapterIndexCache[position] = index
            index
        }
    }
}
