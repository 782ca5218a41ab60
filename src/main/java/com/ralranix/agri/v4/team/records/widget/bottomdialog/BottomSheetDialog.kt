/*
 * Shows caller-supplied views in a bottom sheet inside a full-window dialog, and sends every close
 * through the sheet's hide. The constructor inflates the base layout, attaches a
 * BottomDialogBehavior to the sheet and wires the outside area to cancel. cancel and dismiss first
 * move the sheet to STATE_HIDDEN and record which one was asked for in a pending flag. The
 * behaviour callback then finishes that call when the sheet reports hidden. show resets both flags
 * and expands the sheet on the next animation frame, and Builder creates the dialog and adds the
 * content a subclass builds.
 */
package com.ralranix.agri.v4.team.records.widget.bottomdialog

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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralranix.agri.operation.R
import team.records.util.DisplayUtils.INSTANCE as DisplayUtils
import com.ralranix.agri.v4.records.widget.dialog.BaseDialog

class BottomSheetDialog(
    context: Context,
    hasMargin: Boolean,
    @StyleRes themeResId: Int
) : BaseDialog(context, themeResId) {

    private val rootLayout: BottomSheetRootLayout

    val behavior: BottomDialogBehavior<BottomSheetRootLayout>

    private var dismissPending: Boolean = false
    private var cancelPending: Boolean = false

    init {
        val root = layoutInflater.inflate(R.layout.team_records_bottom_sheet_dialog_base, null) as FrameLayout
        rootLayout = root.findViewById<View>(R.id.bottom_sheet) as BottomSheetRootLayout
        behavior = BottomDialogBehavior()
        // The sheet can be hidden only if the dialog was cancelable when this constructor ran.
        behavior.isHideable = cancelable
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Once the sheet is hidden, finish the pending cancel or dismiss.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // The repeated call now finds the state hidden and closes the dialog directly.
                    // A hide that neither cancel nor dismiss asked for is handled as a cancel.
                    if (cancelPending) cancel()
                    else if (dismissPending) dismiss()
                    else cancel()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
        // With no peek height, dragging turned off and the collapsed state skipped, setState calls
        // move the sheet, not user drags.
        behavior.peekHeight = 0
        behavior.isDraggable = false
        behavior.isSkipCollapsed = true
        val lp = rootLayout.layoutParams as CoordinatorLayout.LayoutParams
        lp.behavior = behavior
        // Gives 8dp on every side when hasMargin is set, and none otherwise.
        if (hasMargin) {
            val m = DisplayUtils.dpToPx(8)
            lp.setMargins(m, m, m, m)
        } else {
            val m = DisplayUtils.dpToPx(0)
            lp.setMargins(m, m, m, m)
        }
        rootLayout.layoutParams = lp
        root.findViewById<View>(R.id.touch_outside).setOnClickListener { view ->
            if (behavior.state == BottomSheetBehavior.STATE_DRAGGING) {
                return@setOnClickListener
            }
            if (cancelable && isShowing && shouldWindowCloseOnTouchOutside()) {
                cancel()
            }
        }
        // Consume touches on the sheet so they don't reach the outside area.
        rootLayout.setOnTouchListener { v, event -> true }
        // -1 is MATCH_PARENT, so the base layout fills the window.
        super.setContentView(root, ViewGroup.LayoutParams(-1, -1))
    }

    // Once the sheet is laid out, hides it first; the actual cancel then happens when it reports STATE_HIDDEN.
    override fun cancel() {
        // If the sheet is already hidden or not yet laid out, there is nothing to animate, so the
        // dialog closes at once.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN || !ViewCompat.isLaidOut(rootLayout)) {
            cancelPending = false
            super.cancel()
        } else {
            cancelPending = true
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    // Once the sheet is laid out, hides it first; the actual dismiss then happens when it reports STATE_HIDDEN.
    override fun dismiss() {
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN || !ViewCompat.isLaidOut(rootLayout)) {
            dismissPending = false
            super.dismiss()
        } else {
            dismissPending = true
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    fun addContent(child: View) {
        // Each child spans the sheet's width (-1, MATCH_PARENT) and takes its own height (-2,
        // WRAP_CONTENT).
        val clp = LinearLayout.LayoutParams(-1, -2)
        rootLayout.addView(child, clp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            // MATCH_PARENT in both directions, so the outside touch area covers the whole window.
            window!!.setLayout(-1, -1)
        }
        // Asks for window insets to be dispatched to the sheet again after the flag changes above.
        ViewCompat.requestApplyInsets(rootLayout)
    }

    override fun onStart() {
        super.onStart()
        // A dialog closed earlier leaves the sheet hidden, so it is reset here before the expand
        // that show posts.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    override fun show() {
        super.show()
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            // Posted so the expand runs after layout. The isShowing check skips it if the dialog
            // closed in between.
            rootLayout.postOnAnimation { if (isShowing) behavior.setState(BottomSheetBehavior.STATE_EXPANDED) }
        }
        // Cleared after showing, so a close left unfinished earlier cannot fire when this showing
        // is hidden.
        cancelPending = false
        dismissPending = false
    }

    abstract class Builder(val context: Context) {
        fun create(): BottomSheetDialog {
            // The default is no margins and the records bottom sheet theme.
            return createWithStyle(false, R.style.TeamRecordsTheme_BottomSheetDialog)
        }

        fun createWithStyle(hasMargin: Boolean, @StyleRes themeResId: Int): BottomSheetDialog {
            val dialog = BottomSheetDialog(context, hasMargin, themeResId)
            val content = createContent(dialog)
            dialog.addContent(content)
            return dialog
        }

        abstract fun createContent(dialog: BottomSheetDialog): View
    }
}
