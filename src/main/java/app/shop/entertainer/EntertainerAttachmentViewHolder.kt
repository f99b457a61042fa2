/*
 * Holds the views of one attachment row: an image, a play button and a YouTube player view, each
 * looked up by id once when the row is created. The youTubePlayer field stays null until
 * EntertainerPlayerListener.onReady stores the player, so readers must allow for null.
 */
package app.shop.entertainer

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alsabex.selfcare.id.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class EntertainerAttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val image: ImageView = itemView.findViewById(R.id.ivImage)

    val playButton: View = itemView.findViewById(R.id.vPlay)

    val playerView: YouTubePlayerView = itemView.findViewById(R.id.vYTPlayer)

    var youTubePlayer: YouTubePlayer? = null

    /**
     * The player's controls, built on the first play once the player is ready.
     */
    var uiController: com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController? = null

    companion object {
        @JvmField
        val VIEW_TYPE = 0
    }

}
