/*
 * Shows dialog content in a bottom sheet that slides up on show and slides down before the dialog
 * closes. While the sheet is laid out and visible, cancel and dismiss only start the hide and set
 * a pending flag. When the behavior reports STATE_HIDDEN, the callback repeats that call, which
 * then reaches the base dialog. show clears the flags and expands the sheet a frame later, and the
 * nested Builder supplies the sheet content.
 */
package com.ralranix.agri.v4.user.widget.dialog.bottomdialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import app.res3.LayoutIds
import app.module.user.base.ui.StyleIds
import app.res3.ViewIds
import app.util4.DensityUtils.instance as DensityUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralranix.agri.v4.records.widget.dialog.BaseDialog

class BottomSheetDialog(context: Context, withMargin: Boolean, @StyleRes themeResId: Int) :
    BaseDialog(context, themeResId) {
    lateinit var rootLayout: BottomSheetRootLayout

    lateinit var behavior: BottomDialogBehavior<BottomSheetRootLayout>

    /**
     * Records which call started the hide, so the STATE_HIDDEN callback finishes with that same
     * call; cancel wins if both are set.
     */
    private var cancelPending = false
    private var dismissPending = false

    init {
        val view = layoutInflater.inflate(
            LayoutIds.user_bottom_sheet_dialog_base,
            null
        ) as FrameLayout
        rootLayout = view.findViewById(ViewIds.bottom_sheet)
        behavior = BottomDialogBehavior()
        // Whether the sheet may hide follows the cancelable flag as read here.
        behavior.isHideable = cancelable
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // The state is now hidden, so the override closes at once; a hide with no
                    // pending request, such as a swipe, counts as a cancel.
                    when {
                        cancelPending -> cancel()
                        dismissPending -> dismiss()
                        else -> cancel()
                    }
                }
            }
        })

        behavior.peekHeight = 0
        behavior.setInterceptEnabled(false)

        behavior.skipCollapsed = true

        // The cast requires a CoordinatorLayout parent in the inflated layout.
        val layoutParams = rootLayout.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = behavior

        // true gives an 8 dp gap on every side.
        if (withMargin) {
            val margin = DensityUtils.dpToPxInt(8)
            layoutParams.setMargins(margin, margin, margin, margin)
        } else {
            val margin = DensityUtils.dpToPxInt(0)
            layoutParams.setMargins(margin, margin, margin, margin)
        }

        rootLayout.layoutParams = layoutParams

        view.findViewById<View>(ViewIds.touch_outside).setOnClickListener {
            // Taps while the sheet settles are ignored, so a running expand or hide is not
            // interrupted.
            if (behavior.state != BottomSheetBehavior.STATE_SETTLING) {
                if (cancelable && isShowing && shouldWindowCloseOnTouchOutside()) {
                    cancel()
                }
            }
        }
        // Consume touches on the sheet so they do not reach the outside area
        rootLayout.setOnTouchListener { v, event -> true }

        super.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun cancel() {
        // If the sheet is already hidden or not yet laid out there is nothing to animate, so the
        // dialog closes now; otherwise the sheet hides first and the callback finishes the cancel.
        if (this.behavior.state == BottomSheetBehavior.STATE_HIDDEN || !ViewCompat.isLaidOut(rootLayout)) {
            cancelPending = false
            super.cancel()
        } else {
            cancelPending = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun dismiss() {
        if (this.behavior.state == BottomSheetBehavior.STATE_HIDDEN || !ViewCompat.isLaidOut(rootLayout)) {
            dismissPending = false
            super.dismiss()
        } else {
            dismissPending = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    fun setSheetContent(view: View) {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each call appends another child.
        rootLayout.addView(view, layoutParams)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        ViewCompat.requestApplyInsets(rootLayout)
    }

    override fun onStart() {
        super.onStart()
        // Moves a sheet left hidden by an earlier close out of STATE_HIDDEN before the dialog
        // reappears.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun show() {
        super.show()
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            // Waiting a frame lets the sheet lay out first; the isShowing check skips the expand
            // if the dialog closed meanwhile.
            rootLayout.postOnAnimation {
                if (isShowing) behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Drops any close request left over from before.
        cancelPending = false
        dismissPending = false
    }

    /**
     * build hands subclasses the dialog before creating the view, so the view can refer to it.
     */
    abstract class Builder(val context: Context) {

        abstract fun createView(dialog: BottomSheetDialog): View

        fun create(): BottomSheetDialog {
            return build(false, StyleIds.UserTheme_BottomSheetDialog)
        }

        fun build(withMargin: Boolean, @StyleRes themeResId: Int): BottomSheetDialog {
            val dialog = BottomSheetDialog(context, withMargin, themeResId)
            val view = createView(dialog)
            dialog.setSheetContent(view)
            return dialog
        }
    }
}
