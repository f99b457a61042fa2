/*
 * Binds each Attachment to an EntertainerAttachmentViewHolder. The image always loads with a
 * placeholder, and the play button appears only when the attachment has a video URL. On video rows
 * a click goes to ClickHandler with the holder and the attachment. A player listener is also
 * registered so the holder receives the player once it is ready. The player view starts hidden in
 * both cases.
 */
package app.shop.entertainer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks4.ClickHandler
import app.purchase.EntertainerResponse.Attachment
import com.alsabex.selfcare.id.R
import images.ImageLoader

class EntertainerAttachmentsAdapter(private val attachments: List<Attachment>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = attachments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates
        // EntertainerAttachmentViewHolder.
        val viewHolder = holder as EntertainerAttachmentViewHolder
        val attachment = attachments[position]
        ImageLoader.with(viewHolder.image)
            .load(attachment.imageUrl)
            .placeholder(R.drawable.ic_event_placeholder)
            .into(viewHolder.image)
        // A null URL and an empty URL both count as no video.
        if (attachment.videoUrl.isNullOrEmpty()) {
            // Hide both play button and YT player
            viewHolder.playButton.visibility = View.GONE
            viewHolder.playerView.visibility = View.GONE
        } else {
            // Show play button, set click listener
            viewHolder.playButton.visibility = View.VISIBLE
            viewHolder.playButton.setOnClickListener(
                ClickHandler(viewHolder, attachment, 3))
            viewHolder.playerView.addYouTubePlayerListener(EntertainerPlayerListener(viewHolder))
            // Visibility is set on every bind because a recycled holder may still show the state
            // of an earlier row.
            viewHolder.playerView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EntertainerAttachmentViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.entertainer_attachment_item_layout,
                parent,
                false
            )
        )
    }
}
