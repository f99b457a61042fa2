package app.imageoptions

import com.bumptech.glide.request.RequestOptions

/** Glide options shared by the app's image kinds. */
object ImageOptions {
    /** A profile picture is shown cropped to a circle. */
    @JvmStatic
    fun forProfilePicture(): RequestOptions = RequestOptions.circleCropTransform()
}
