package app.update.util

import android.util.Log

/** The forms the update screens log in: logDebug(owner, text) and "text".logDebug(owner). */
fun logDebug(owner: Any, content: String) = ExtensionsKt.logDebug(owner, content)

fun String.logDebug(owner: Any) = ExtensionsKt.logDebug(owner, this)

fun logError(content: String) {
    Log.e("DeviceUpdate", content)
}

fun Any.toJsonString(): String = ExtensionsKt.toJsonString(this)

/** Posted on EventBus each time the update's device state changes (replies, polling). */
object ProgressEvent

fun writeLog(owner: Any, content: String) = ExtensionsKt.writeLog(owner, content)

fun copyStringToBytes(target: ByteArray, string: String) = ExtensionsKt.copyStringToBytes(target, string)
