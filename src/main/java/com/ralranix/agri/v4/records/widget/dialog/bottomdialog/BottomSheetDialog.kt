/*
 * Shows caller-supplied content in a bottom sheet inside a full-screen dialog. The sheet slides up
 * on show and slides down before the dialog really closes. The constructor inflates a base layout,
 * attaches a BottomDialogBehavior to the sheet and wires the outside area to cancel. cancel and
 * dismiss each first set a pending flag and ask the behavior to hide. When the sheet reaches
 * STATE_HIDDEN, the callback calls the matching method again, which now finds the sheet hidden and
 * closes the dialog.
 */
package com.ralranix.agri.v4.records.widget.dialog.bottomdialog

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
import app.res.LayoutRes
import app.modules.records.feature.main.StyleResources
import app.res.ViewIds
import ui.util.DisplayUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralranix.agri.v4.records.widget.dialog.BaseDialog

class BottomSheetDialog(context: Context, marginEnabled: Boolean, themeResId: Int): BaseDialog(context, themeResId) {
    var behavior: BottomDialogBehavior<BottomSheetRootLayout>
        private set
    private var sheetLayout: BottomSheetRootLayout
    /**
     * Records which call started the hide, so that the hidden callback ends with the same call.
     * show clears both flags.
     */
    private var dismissPending = false
    private var cancelPending = false

    /**
     * Subclasses build the content in attachContent, and createDialog adds that view to the sheet
     * after construction. create uses no margins and the default bottom sheet theme.
     */
    abstract class Builder(var context: Context)
    {
        fun create(): BottomSheetDialog
        {
            return createDialog(false, StyleResources.RecordsTheme_BottomSheetDialog)
        }

        fun createDialog(marginEnabled: Boolean, @StyleRes themeResId: Int): BottomSheetDialog
        {
            val dialog = BottomSheetDialog(context, marginEnabled, themeResId)
            dialog.addContent(attachContent(dialog))
            return dialog
        }

        protected abstract fun attachContent(dialog: BottomSheetDialog): View
    }

    init {
        // The base layout must supply bottom_sheet as a BottomSheetRootLayout, plus touch_outside,
        // or the casts and lookups fail.
        val view = layoutInflater.inflate(
            LayoutRes.records_bottom_sheet_dialog_base,
            null
        ) as FrameLayout
        sheetLayout = view.findViewById(ViewIds.bottom_sheet) as BottomSheetRootLayout
        behavior = BottomDialogBehavior<BottomSheetRootLayout>()
        // Hiding is allowed only if the dialog is cancelable when it is constructed.
        behavior.setHideable(cancelable)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Finish a pending cancel or dismiss once the sheet is hidden
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // If both flags are set, cancel wins because it is checked first.
                    if (cancelPending) {
                        cancel()
                        return
                    }
                    if (dismissPending) {
                        dismiss()
                        return
                    }
                    // A hide with no pending request, such as a state set on behavior from
                    // outside, is treated as a cancel.
                    cancel()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // With zero peek height, no dragging and collapsed skipped, the sheet moves only between
        // expanded and hidden, under code control.
        behavior.setPeekHeight(0)
        behavior.setDraggable(false)
        behavior.setSkipCollapsed(true)
        val params = sheetLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = behavior
        if (marginEnabled) {
            // Adds 8 dp on every side when margins are enabled, and none otherwise.
            val margin = DisplayUtils.dp2px(8)
            params.setMargins(margin, margin, margin, margin)
        }
        else
        {
            val margin = DisplayUtils.dp2px(0)
            params.setMargins(margin, margin, margin, margin)
        }
        sheetLayout.setLayoutParams(params)

        view.findViewById<View>(ViewIds.touch_outside)
            .setOnClickListener {
                // Outside taps are ignored while the sheet is settling, so an opening or closing
                // slide is not cut short.
                if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING) return@setOnClickListener
                if (cancelable && isShowing && shouldWindowCloseOnTouchOutside()) {
                    cancel()
                }
            }
        // Swallow touches on the sheet so they do not reach the outside area
        sheetLayout.setOnTouchListener { _, _ -> true }

        // -1 is MATCH_PARENT for both sides, so the container and its outside area fill the
        // window.
        super.setContentView(view, ViewGroup.LayoutParams(-1, -1))
    }

    override fun cancel() {
        // Once the sheet is hidden, or before it is laid out, this closes for real. The first call
        // only starts the hide, and the callback calls cancel again, which then lands here.
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN || !ViewCompat.isLaidOut(sheetLayout)) {
            cancelPending = false
            super.cancel()
            return
        }
        cancelPending = true
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    override fun dismiss() {
        // Follows the same two-step close as cancel but ends in dismiss, which, unlike
        // Dialog.cancel, does not notify a cancel listener.
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN || !ViewCompat.isLaidOut(sheetLayout)) {
            dismissPending = false
            super.dismiss()
            return
        }
        dismissPending = true
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    fun addContent(view: View) {
        // Sets full width, with height wrapping the content. Each call appends another child to
        // the sheet.
        val params = LinearLayout.LayoutParams(
            -1,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        sheetLayout.addView(view, params)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window?.let {
            // On Lollipop and later, the status bar stops being translucent and the window draws
            // the system bar backgrounds itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        ViewCompat.requestApplyInsets(sheetLayout)
    }

    override fun onStart() {
        super.onStart()
        // Dialog.show calls onStart, so a sheet left hidden by an earlier close leaves
        // STATE_HIDDEN before show expands it.
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    public override fun show() {
        super.show()
        if (behavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            // Expanding is posted to the next animation frame so the sheet is laid out and can
            // slide up. The isShowing check skips it if the dialog closed in between.
            sheetLayout.postOnAnimation { if (isShowing) behavior.setState(BottomSheetBehavior.STATE_EXPANDED) }
        }
        // Clears flags left by an earlier close, so that the next hide is not taken as a pending
        // cancel or dismiss.
        cancelPending = false
        dismissPending = false
    }
}
