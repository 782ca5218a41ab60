/*
 * Wraps a click action so that rapid repeat clicks are dropped.
 */
package app.operation.geometry

import android.view.View

/**
 * 设置防抖点击：距上次点击不足 500 毫秒的点击被忽略（并重新计时）。
 */
fun View.setDebouncedClickListener(action: () -> Unit) {
    var lastClickTime = 0L

    setOnClickListener {
        val now = System.currentTimeMillis()
        // For clicks at 0, 300 and 700 ms, only the first runs, because each ignored click
        // restarts the 500 ms window.
        if (now - lastClickTime < 500) {
            lastClickTime = now   // ⭐ 更新时间
            return@setOnClickListener
        }

        lastClickTime = now   // ⭐ 更新时间
        action()
    }
}
