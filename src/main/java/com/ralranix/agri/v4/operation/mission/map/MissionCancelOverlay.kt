/*
 * Draws a map overlay at the marker's projected position: a rounded light label showing the "ready
 * work" text, with a coloured cancel button set inside its right end, and reports taps on it
 * through a cancel listener. Each draw3 call restyles both parts, measures the text, places the
 * label left of and above the point, then centres the button vertically inside it. onTouchEvent
 * remembers the pointer that went down, and handleTouchUp fires the listener when that same
 * pointer is released inside the label.
 */
package com.ralranix.agri.v4.operation.mission.map

import android.graphics.Canvas
import android.graphics.Paint
import android.view.Gravity
import android.view.MotionEvent
import app.resource.ColorRes2
import app.resource.StringResources
import app.map.overlay3.MissionMarker
import app.operation.geometry.StringResProvider
import map.overlay.label.TextLabel
import map.overlay.label.TextOverlay
import app.map.api.MapView2
import app.map.api.overlay.Renderer
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import org.osmdroid.views.MapView
import app.ui.helper.ContextResources
import java.util.UUID

/**
 * dp converts through dpToPx and widens the result to Float; sp passes spToPx's result through
 * unchanged.
 */
private fun ContextResources.dp(value: Float) = dpToPx(value).toFloat()
private fun ContextResources.sp(value: Float) = spToPx(value)

class MissionCancelOverlay : MissionMarker(), Renderer {
    private var cancelCallback: (() -> Unit)? = null

    private var isVisible: Boolean = true
    private var id: String = UUID.randomUUID().toString()
    private var readyWorkStr: String = StringResProvider.getString(StringResources.operation_ready_work)
    private var cancelBtnText: String = StringResProvider.getString(StringResources.operation_cancel)

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    private val cancelBack: Int by lazy {
        AppKit.getContext().resources.getColor(ColorRes2.operation_color_9)
    }
    private val backgroundColor: Int by lazy {
        AppKit.getContext().resources.getColor(ColorRes2.operation_white_6)
    }

    private val textColor: Int by lazy {
        AppKit.getContext().resources.getColor(ColorRes2.operation_background_black)
    }

    // Holds -1 when no press is pending; ACTION_DOWN sets it and handleTouchUp clears it, so one
    // press can fire the callback at most once.
    private var activePointerId: Int = -1

    private val label: TextOverlay
    private val cancelButton: TextLabel


    init {
        label = TextOverlay()
        cancelButton = TextLabel()
    }

    override fun getId(): String = id

    // Draws nothing; all rendering is done in draw3.
    override fun draw2(canvas: Canvas, map: MapView2) {

    }


    override fun draw3(canvas: Canvas, map: MapView2) {
        if (!isVisible) return

        val position = position ?: return

        val point = map.projection.latLngToPoint(position)

        // 先准备取消按钮，以便后面可以得到其宽度
        cancelButton.apply {
            fillColor = cancelBack
            text = cancelBtnText
            setWidth(style.dp(46f))
            height = style.dp(24f)
            cornerRadius = style.dp(4f)
            setTextSize(style.sp(12f))
            setTextColor(this@MissionCancelOverlay.backgroundColor)
            gravity = Gravity.CENTER
        }

        label.apply {
            fillColor = this@MissionCancelOverlay.backgroundColor
            text = readyWorkStr
            offsetX = style.dp(10f)
            height = style.dp(32f)
            cornerRadius = style.dp(4f)
            setTextSize(style.sp(14f))
            setTextColor(this@MissionCancelOverlay.textColor)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // Total width is the text width plus the 46dp button plus 18dp of padding, e.g. 100px of
        // text at density 1 gives 100 + 46 + 18 = 164px.
        val labelWidth = label.measureTextWidth() + cancelButton.width + style.dp(18f)
        (point.x - scale * (labelWidth)).let {
            point.x = it
        }
        (point.y - alpha * label.height - zoom).let {
            point.y = it
        }

        label.left = point.x.toFloat()
        label.setTopOffset(point.y.toFloat())
        label.setWidth(labelWidth)
        label.draw2(canvas, map)


        // Centres the 24dp button in the 32dp label, so its top sits (32 - 24) / 2 = 4dp below the
        // label's top.
        cancelButton.setTopOffset(
            point.y.toFloat() + (label.height - cancelButton.height) / 2f)
        // Places the button just after the measured text, 14dp past it, plus the button's own
        // offsetX.
        cancelButton.left =
            point.x.toFloat() + cancelButton.offsetX + label.measureTextWidth() + style.dp(14f)
        cancelButton.draw2(canvas, map)

    }

    override fun invalidate() {
    }

    override fun isVisible(): Boolean = isVisible

    // Always returns the parent's result, so the overlay watches touches without consuming them.
    override fun onTouchEvent(event: MotionEvent, mapView: MapView): Boolean {
        if (!isVisible) return super.onTouchEvent(event, mapView)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(event.actionIndex)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                handleTouchUp(event)
            }
        }
        return super.onTouchEvent(event, mapView)

    }


    override fun setId(id: String) {
        this.id = id
    }

    fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
    }

    fun setOnCancelListener(callBack: () -> Unit) {
        cancelCallback = callBack
    }

    // Fires the callback only when the pointer that went down is released inside the label
    private fun handleTouchUp(e: MotionEvent) {
        if (activePointerId == -1) {
            return
        }
        if (e.getPointerId(e.actionIndex) != activePointerId) {
            return
        }
        activePointerId = -1
        // The label's width was set to include the button, so a release over the button area also
        // passes this check.
        if (label.bounds.contains(e.x, e.y)) {
            cancelCallback?.invoke()
            return
        }
    }


}
