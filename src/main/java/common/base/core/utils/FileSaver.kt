package common.base.core.utils

import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * Writes bytes to a file off the main thread and reports on the main thread how much of it was
 * written: 1.0 when all of it, 0.0 when the write failed.
 */
object FileSaver {
    @JvmStatic
    fun save(path: String, data: ByteArray, done: (Double) -> Unit) {
        Thread {
            val result = runCatching { File(path).apply { parentFile?.mkdirs() }.writeBytes(data) }.isSuccess
            Handler(Looper.getMainLooper()).post { done(if (result) 1.0 else 0.0) }
        }.start()
    }
}
