package app.ui.helper

/** Kotlin form of UiThreadKt.runIfAlive: `fragment.runIfAlive { ... }`. */
infix fun <T> T.runIfAlive(action: () -> Unit) = UiThreadKt.runIfAlive(this, action)

@JvmName("runIfAliveOn")
fun runIfAlive(target: Any?, action: () -> Unit) = UiThreadKt.runIfAlive(target, action)
