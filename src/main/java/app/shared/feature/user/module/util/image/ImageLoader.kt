package app.shared.feature.user.module.util.image

import android.content.Context
import android.widget.ImageView
import app.res3.ResourceIds
import app.account.session.SessionManager2
import com.bumptech.glide.Glide

/**
 * Loads avatars: the signed-in user's (the session's avatar URL) into an image view, cropped round.
 */
object ImageLoader {
    @JvmField
    val instance = this

    /** Loads an image URL (a member's avatar) cropped round, the default head while it loads or fails. */
    fun loadImage(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .placeholder(ResourceIds.user_ic_default_head_image)
            .error(ResourceIds.user_ic_default_head_image)
            .circleCrop()
            .into(imageView)
    }

    fun loadImage(context: Context, imageView: ImageView) {
        Glide.with(context)
            .load(SessionManager2.sessionStore.user.avatar)
            .circleCrop()
            .into(imageView)
    }
}
