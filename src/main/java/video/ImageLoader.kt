package video

/**
 * Pulls the 11-character YouTube video id out of a watch, short, embed or youtu.be link; null
 * when the link holds none.
 */
object ImageLoader {
    private val YOUTUBE_ID = Regex("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/|/v/)([A-Za-z0-9_-]{11})")

    @JvmStatic
    fun getYoutubeId(url: String?): String? {
        if (url == null) return null
        return YOUTUBE_ID.find(url)?.groupValues?.get(1)
    }

    @JvmStatic
    fun getVideoId(url: String?): String? = getYoutubeId(url)
}
