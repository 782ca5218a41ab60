package app.lib.agri.mobile.operation.util

import android.content.Context
import android.media.AudioManager

/**
 * The short confirmation sound played when a command the operator sent to the drone succeeds.
 */
object SuccessFeedback {
    fun play(context: Context) {
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD)
    }
}
