package app.ui.helper

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Kotlin form of UiThreadKt.runIfAlive: `fragment.runIfAlive { ... }`. Only a fragment or an activity takes
 * the call, so inside a task's result lambda it binds to the enclosing screen, not to the result.
 */
infix fun Fragment.runIfAlive(action: () -> Unit) = UiThreadKt.runIfAlive(this, action)

infix fun Activity.runIfAlive(action: () -> Unit) = UiThreadKt.runIfAlive(this, action)

@JvmName("runIfAliveOn")
fun runIfAlive(target: Any?, action: () -> Unit) = UiThreadKt.runIfAlive(target, action)
