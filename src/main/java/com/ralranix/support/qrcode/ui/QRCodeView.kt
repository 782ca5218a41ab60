/*
 * A FrameLayout that shows a live camera preview on a SurfaceView it creates itself, animates a
 * scan line over it, and passes preview frames to a background DecodeThread. startScanning opens
 * the camera at once if the surface is ready, or registers for surface callbacks so that
 * surfaceCreated opens it later. openCamera computes scanRect from the scan line's position,
 * starts the decode thread and, after one second, starts the preview and requests a frame. Results
 * come back through DecodeCallback, which posts to the view's handler to beep and run
 * scanCallback, but only while scanning is true. stopScanning halts the preview and tells the
 * decode thread to quit.
 */
package com.ralranix.support.qrcode.ui

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralranix.agri.operation.R
import app.scan.res.camera.CameraManager
import app.scan.res.camera.RectProvider
import app.scan.res.decode.DecodeThread
import feedback.BeepManager
import com.google.zxing.Result

class QRCodeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    private val scanLine: ImageView
    private val cameraManager: CameraManager
    private val previewContainer: FrameLayout
    private val scanPreview: SurfaceView
    private val beepManager: BeepManager
    private val decodeCallback: DecodeThread.DecodeListener
    /**
     * Set true by surfaceCreated and false on surface destruction or when the holder's surface is
     * found invalid, so the camera is opened once per surface.
     */
    private var surfaceReady: Boolean = false
    private var decodeThread: DecodeThread? = null
    /**
     * Gates result delivery, so decodes arriving after stopScanning are dropped.
     */
    private var scanning = false
    private var scanCallback: ((Result) -> Unit)? = null
    /**
     * Empty until updateScanRect runs, and kept in preview coordinates rather than screen pixels.
     */
    private var scanRect: Rect = Rect()

    init {
        LayoutInflater.from(context).inflate(R.layout.qr_code_widget_qr_code, this, true)
        scanLine = findViewById(R.id.capture_scan_line)
        previewContainer = findViewById(R.id.vg_capture_preview)
        scanPreview = SurfaceView(context)
        previewContainer.addView(scanPreview)
        beepManager = BeepManager(context)
        decodeCallback = DecodeCallback()
        // CameraManager is given a provider that returns this view's current scanRect on each
        // call, so later updates are seen.
        cameraManager = CameraManager(context, ScanRectProvider(this))
    }

    private fun getScreenHeight(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        return size.y
    }

    private fun getScreenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        return size.x
    }

    fun openCamera(holder: SurfaceHolder): Unit {
        // An already open camera only restarts preview and decoding, reusing the existing decode
        // thread.
        if (cameraManager.isOpened()) {
            cameraManager.startPreview()
            requestDecode()
            return
        }
        // Any exception from opening or thread setup is caught, and the view then shows no
        // preview.
        try {
            cameraManager.open(holder)
            updateScanRect()
            decodeThread = DecodeThread(cameraManager, 768, decodeCallback)
            decodeThread?.start()
            // Preview and the first frame request wait one second after the decode thread starts.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    cameraManager.startPreview()
                    requestDecode()
                }
            }, 1000)
        } catch (e: Exception) {
        }
    }

    // Maps the scan line's on-screen bounds into camera preview coordinates
    fun updateScanRect(): Unit {
        // Preview x is used as height and y as width, so the preview axes are treated as swapped
        // relative to the screen.
        val cameraHeight = cameraManager.getPreviewSize().x
        val cameraWidth = cameraManager.getPreviewSize().y
        val outLocation = IntArray(2)
        scanLine.getLocationInWindow(outLocation)
        val viewX = outLocation[0]
        val viewY = outLocation[1]
        val viewWidth = scanLine.width
        val viewHeight = scanLine.height
        val screenWidth = getScreenWidth()
        val screenHeight = getScreenHeight()
        // Avoids division by zero and leaves the previous scanRect in place.
        if (screenWidth == 0 || screenHeight == 0) {
            return
        }
        // Multiply before dividing to keep integer precision: with screen 1080x1920, preview
        // (1280,720) and an 800x800 line at (140,560), this gives Rect(93,373,626,906).
        val offsetX = viewX * cameraWidth / screenWidth
        val offsetY = viewY * cameraHeight / screenHeight
        val scanWidth = viewWidth * cameraWidth / screenWidth
        val scanHeight = viewHeight * cameraHeight / screenHeight
        scanRect = Rect(offsetX, offsetY, offsetX + scanWidth, offsetY + scanHeight)
    }

    fun stopScanning(): Unit {
        scanning = false
        if (surfaceReady) {
            // Stops surface events from reopening the camera after scanning ends.
            scanPreview.holder.removeCallback(this)
        }
        cameraManager.stopPreview()
        cameraManager.cancelAutoFocus()
        val handler = decodeThread?.getHandler()
        if (handler != null) {
            // Sends the quit message to the decode thread's own handler.
            val quit = Message.obtain(handler, R.id.quit)
            quit.sendToTarget()
        }
        try {
            // Waits at most 200 ms for the thread and ignores interruption.
            decodeThread?.join(200)
        } catch (e: InterruptedException) {
        }
        // Drops any queued result messages still pending on the decode handler.
        handler?.removeMessages(R.id.decode_succeeded)
        handler?.removeMessages(R.id.decode_failed)
    }

    fun startScanning(): Unit {
        scanning = true
        startScanLineAnimation()
        // The surface can be gone while surfaceReady is still true, so it is rechecked here.
        if (scanPreview.holder.surface?.isValid != true) {
            surfaceReady = false
        }
        if (surfaceReady) {
            val holder = scanPreview.holder
            openCamera(holder)
        } else {
            // Opening is deferred until surfaceCreated fires.
            scanPreview.holder.addCallback(this)
        }
    }

    fun setScanCallback(scan: (Result) -> Unit): Unit {
        this.scanCallback = scan
    }

    fun requestDecode(): Unit {
        val handler = decodeThread?.getHandler()
        if (handler != null) {
            // Nothing is requested until the decode thread and its handler exist.
            cameraManager.requestPreviewFrame(handler, R.id.decode)
        }
    }

    fun startScanLineAnimation(): Unit {
        // Slides the line from one parent height above down to its rest position, restarting every
        // 2 seconds.
        val animation = TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f)
        animation.duration = 2000
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        scanLine.startAnimation(animation)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder): Unit {
        surfaceReady = false
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int): Unit {

    }

    override fun surfaceCreated(holder: SurfaceHolder): Unit {
        // Ignores repeated surfaceCreated calls while the surface is already marked ready.
        if (!surfaceReady) {
            surfaceReady = true
            openCamera(holder)
        }
    }

    inner class DecodeCallback : DecodeThread.DecodeListener {
        override fun onDecodeSucceeded(result: Result) {
            if (!scanning) {
                return
            }
            // Moves the result onto the view's handler before touching UI or the callback.
            handler.post(DecodeResultRunnable(result))
        }

        inner class DecodeResultRunnable(private val result: Result) : Runnable {
            override fun run() {
                beepManager.playBeepAndVibrate()
                scanCallback?.invoke(result)
            }
        }
    }

    /**
     * Holds the view so CameraManager can read scanRect without direct field access.
     */
    class ScanRectProvider(private val view: QRCodeView) : RectProvider {
        override fun getScanRect(): Rect {
            return view.scanRect
        }
    }

    companion object
}
