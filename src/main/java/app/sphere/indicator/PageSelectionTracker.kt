package app.sphere.indicator

/**
 * Turns scroll offsets into a blended page pair and deactivates pages that leave that pair.
 */
abstract class PageSelectionTracker() {
    private var lowerPage = -1
    private var upperPage = -1


    fun onPageScrolled(
            position: Int,
            positionOffset: Float) {

        // Example: position 2, offset 0.3 gives 2.3, so pages 2 and 3 blend at 0.3.
        var offsetPosition = position + positionOffset
        val lastPage = (getPageCount() - 1).toFloat()

        //keep the last page from counting as a step past the end
        if (offsetPosition == lastPage) offsetPosition = lastPage - 0.0001f
        // With five pages, resting on page 4 becomes 3.9999, so pages 3 and 4 blend at almost 1.
        val pos = offsetPosition.toInt()
        val nextPos = pos + 1
        // With a single page, nextPos is always past the end, so nothing blends.
        if (!(nextPos > lastPage) && pos != -1) {
            onPageBlended(pos, nextPos, offsetPosition % 1)

            //only once a previous pair of pages is known
            if (lowerPage != -1) {
                //moved forward: deactivate the pages left behind
                if (pos > lowerPage) {
                    // Example: moving from pair 1-2 to pair 3-4 deactivates pages 1 and 2.
                    for (i_pos in lowerPage until pos) {
                        onPageDeactivated(i_pos)
                    }
                }
                if (nextPos < upperPage) {
                    onPageDeactivated(upperPage)
                    for (i_nextPos in (nextPos + 1)..upperPage) {
                        onPageDeactivated(i_nextPos)
                    }
                }
            }
            lowerPage = pos
            upperPage = nextPos
        }

    }

    abstract fun onPageBlended(pos: Int, nextPos: Int, nextPosOffset: Float)
    abstract fun onPageDeactivated(pageNo: Int): Unit
    abstract fun getPageCount() : Int
}
