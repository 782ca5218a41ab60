package com.ralranix.agri.v4.operation.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager

/**
 * Called right before a mission launch or restore is shown: the screen is kept on from here, so
 * the upload, the countdown and the take-off are not cut off by the display going to sleep.
 */
object MissionUiHelper {

    fun prepare(context: Context) {
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        (c as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
