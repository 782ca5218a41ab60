package app.ui.helper

/** Kotlin form of UiThreadKt.runIfAlive: `fragment.runIfAlive { ... }`. */
fun <T> T.runIfAlive(action: () -> Unit) = UiThreadKt.runIfAlive(this, action)
