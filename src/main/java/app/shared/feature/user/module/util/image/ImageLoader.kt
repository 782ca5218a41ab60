package app.shared.feature.user.module.util.image

import android.content.Context
import android.widget.ImageView
import app.account.session.SessionManager2
import com.bumptech.glide.Glide

/**
 * Loads the signed-in user's avatar (the session's avatar URL) into an image view, cropped round.
 */
object ImageLoader {

    fun loadImage(context: Context, imageView: ImageView) {
        Glide.with(context)
            .load(SessionManager2.sessionStore.user.avatar)
            .circleCrop()
            .into(imageView)
    }
}
