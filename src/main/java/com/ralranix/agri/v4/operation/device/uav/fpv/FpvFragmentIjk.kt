/*
 * Plays a live FPV video stream for a Uav inside a fragment and lets the user switch the stream
 * between two bitrates. onStart fetches a live URL from the cloud API in a background task, stores
 * it in url, and the success action starts the player. The retry path, playStart, first queries
 * FPV device info over the device session, then fetches the URL the same way. Device info sets
 * quality and turns status codes into errors. A quality change sends a setConfig command and
 * updates the radio UI only when it succeeds. onPause pauses the player and remembers whether it
 * was playing, onResume restarts it, and onStop stops and releases it.
 */
package com.ralranix.agri.v4.operation.device.uav.fpv

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.device.model.Uav
import com.ralranix.agri.v4.survey.air.view.TextureVideoViewOutlineProvider
import f.n.b.c.d.o.b2.player.VideoPlayer
import com.ralranix.agri.v4.operation.mission.Commands
import app.iot.session.CommandRequest
import com.ralranix.session.exception.CommandTimeoutException
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import iot.command.http.IotCloudApiFactory.INSTANCE as IotCloudApiFactory
import com.ralranix.session.protocol.fpv.model.FpvDevInfo
import com.ralranix.session.protocol.fpv.model.FpvSetConfigResult
import com.ralranix.support.basecompat.app.BaseFragment
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.kit.AppKit.MainHolder.INSTANCE as AppKit
import com.ralranix.support.executor.SingleTask
import app.task.Tasks as TaskRunner

/**
 * Its view comes from operation_fragment_fpv_live. Background work goes through TaskRunner tasks,
 * and every success or error action checks isAdded first, because the fragment may be detached by
 * the time a task finishes.
 */
class FpvFragmentIjk : BaseFragment() {

    /**
     * Must be set before any request task runs; while it is null, each task fails with the
     * operation_device_error text.
     */
    var device: Uav? = null
        set(value) {
            field = value
        }

    /**
     * One player instance is reused for the whole fragment. startPlay attaches, sets the URL and
     * prepares it each time, and onStop releases it.
     */
    private val player = VideoPlayer()

    // Set when onPause paused a playing stream, so onResume can continue it
    private var pausedWhilePlaying = false

    companion object


    /**
     * Indexed by quality level: 0 maps to 1,000,000 and 1 maps to 2,000,000. Device info is
     * compared only against index 1, so any other rate reported by the device, for example
     * 1,500,000, reads as level 0.
     */
    private val bitRates = arrayOf(1000*1000L, 2000*1000L)

    /**
     * Written by requestFpv and requestLiveUrl inside their tasks and read by their success
     * actions; it stays empty until one of them succeeds.
     */
    private var url = ""
    /**
     * 0 for standard and 1 for high. It is changed only by device info or by a successful
     * setConfig, never by a radio click alone.
     */
    private var quality = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_fpv_live)
    }

    /**
     * requestFpv has already started the task; the action added here runs only if both the
     * device-info stage and the URL stage finish without throwing. updateQualityUi then shows the
     * quality just read from the device.
     */
    fun playStart() {
        requestFpv().setSuccessAction {
            if (!isAdded) {
                return@setSuccessAction
            }
            hideLoading()
            updateQualityUi()
            startPlay(url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Reads isPlaying before stopPlayer pauses the player, because after the pause it would
        // always be false.
        pausedWhilePlaying = player.player?.isPlaying == true
        stopPlayer()
    }

    override fun onResume() {
        super.onResume()
        if (pausedWhilePlaying) {
            pausedWhilePlaying = false
            // Continues the same prepared player; nothing is fetched again.
            player.player?.start()
        }
    }

    override fun onStart() {
        super.onStart()
        // Fetches only the URL and leaves quality untouched, so the label stays at its earlier
        // value (initially 0) until playStart reads the device.
        requestLiveUrl().setSuccessAction {
            if (!isAdded) {
                return@setSuccessAction
            }
            hideLoading()
            startPlay(url)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that the onResume that follows a restart does not call start on the released
        // player; playback then comes from onStart's own startPlay.
        pausedWhilePlaying = false
        player.stop()
        player.release()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        view.setBackgroundColor(Color.TRANSPARENT)

        // The surface is bound once per view; startPlay only attaches a context and a URL later.
        player.setSurfaceView(requireView().findViewById<SurfaceView>(R.id.vlc_player))

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(this::onCloseClick)
        requireView().findViewById<TextView>(R.id.tv_fpv_error).setOnClickListener(this::onRetryClick)

        // Outline clipping needs API 21. The corners are rounded with a radius of 10dp converted
        // to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val roundOutline = TextureVideoViewOutlineProvider(AppKit.kit.dp2px(10f).toFloat())
            requireView().findViewById<SurfaceView>(R.id.vlc_player).outlineProvider = roundOutline
            requireView().findViewById<SurfaceView>(R.id.vlc_player).clipToOutline = true
        }

        requireView().findViewById<TextView>(R.id.tv_show_quality).setOnClickListener(this::onQualityClick)

        requireView().findViewById<SurfaceView>(R.id.vlc_player).setOnClickListener(this::onPlayerClick)

        requireView().findViewById<RadioButton>(R.id.tv_show_quality1).setOnClickListener(this::onStandardQualityClick)
        requireView().findViewById<RadioButton>(R.id.tv_show_quality2).setOnClickListener(this::onHighQualityClick)

    }

    /**
     * Removing the fragment takes it through the normal lifecycle, so onPause and onStop pause and
     * release the player.
     */
    private fun onCloseClick(view: View) {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    private fun onRetryClick(view: View) {
        playStart()
    }

    private fun onQualityClick(view: View) {
        view.visibility = View.INVISIBLE
        requireView().findViewById<RadioGroup>(R.id.rg_quality).visibility = View.VISIBLE
    }

    /**
     * The label text comes from quality, not from the radio selection, so a choice that has not
     * been confirmed is never shown.
     */
    private fun onPlayerClick(view: View) {
        requireView().findViewById<TextView>(R.id.tv_show_quality).text = if (quality==0){
            "标清"
        }else{
            "高清"
        }
        requireView().findViewById<TextView>(R.id.tv_show_quality).visibility = View.VISIBLE
        requireView().findViewById<RadioGroup>(R.id.rg_quality).visibility = View.GONE
    }



    /**
     * Picking the level that is already active only closes the picker and sends no command.
     */
    private fun onStandardQualityClick(view: View) {
        if (quality != 0) {
            configQuality(0)
        } else {
            requireView().findViewById<TextView>(R.id.tv_show_quality).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.rg_quality).visibility = View.GONE
        }
    }

    private fun onHighQualityClick(view: View) {
        if (1 != quality) {
            configQuality(1)
        } else {
            requireView().findViewById<TextView>(R.id.tv_show_quality).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.rg_quality).visibility = View.GONE
        }
    }

    /**
     * target must be 0 or 1 because it indexes bitRates; any other value fails inside the task and
     * goes to the error action. The command is retried twice with a timeout value of 600. A
     * missing status counts as -1, and any negative status fails; for example, -3 produces a
     * message ending in (-3).
     */
    fun configQuality(target: Int) {
        TaskRunner.run {
            val device = device ?: throw XAException(0, getString(R.string.operation_device_error))

            val session = ServiceRegistry.instance.sessionManager.session ?: throw RuntimeException("session fail!")

            val result = session.request<FpvSetConfigResult>(
                    CommandRequest(
                        IotCommands.send(
                            "FPV",
                            Commands.fpv.setConfig(bitRates[target])
                        )
                    )
                )
                .withEndpoint(device.license)
                .retries(2)
                .withTimeout(10 * 60)
                .execute()

            val status = result.data?.status ?: -1
            if (status < 0) {
                throw XAException(0, "FPV设置失败($status)")
            }
        }.setErrorAction {
            if (!isAdded) {
                return@setErrorAction
            }
            // quality was not changed on failure, so this puts the label and radio buttons back to
            // the previous level.
            updateQualityUi()
            // A device timeout shows a short toast instead of the error text in the player area.
            if (this@setErrorAction is CommandTimeoutException) {
                kit.showShortToast("设备无响应")
                return@setErrorAction
            }
            this@setErrorAction.printStackTrace()
            showErrorMessage(this@setErrorAction.message)
        }.setSuccessAction {
            if (!isAdded) {
                return@setSuccessAction
            }
            kit.showLongToast("已设置为${if (target == 0) "标清" else "高清"}")
            requireView().findViewById<TextView>(R.id.tv_show_quality).text = if (target == 0) "标清" else "高清"
            // Only a confirmed change updates quality, so later label refreshes follow the device.
            quality = target

            // Clears both buttons before checking the target, so exactly one stays checked.
            requireView().findViewById<RadioButton>(R.id.tv_show_quality2).isChecked = false
            requireView().findViewById<RadioButton>(R.id.tv_show_quality1).isChecked = false
            when (target) {
                0 -> {
                    requireView().findViewById<RadioButton>(R.id.tv_show_quality1).isChecked = true
                }
                1 -> {
                    requireView().findViewById<RadioButton>(R.id.tv_show_quality2).isChecked = true
                }
            }

            requireView().findViewById<TextView>(R.id.tv_show_quality).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.rg_quality).visibility = View.GONE
        }.start()
    }


    /**
     * Runs two stages in one task: device info over the device session, then the live URL over the
     * cloud API. A throw in either stage skips the url assignment, so a stale or empty url is
     * never replaced by a failed request.
     */
    fun requestFpv(): SingleTask<*> {
        return TaskRunner.run {
            val device = device ?: throw XAException(0, getString(R.string.operation_device_error))

            try {
                val command = Commands.fpv.getDevInfo()
                val session = ServiceRegistry.instance.sessionManager.session ?: throw XAException(0, "通讯出错")
                val resultFpv = session.request<FpvDevInfo>(
                        CommandRequest(
                            IotCommands.send(
                                "FPV",
                                command
                            )
                        )
                    )
                    .withEndpoint(device.license)
                    .retries(2)
                    .withTimeout(10 * 60)
                    .execute()

                // A response with no data fails before quality is touched.
                if (resultFpv.data == null) {
                    throw IllegalStateException("获取码率失败！")
                }

                resultFpv.data?.let {
                    // quality is set before the status check, so it matches the device's bitrate
                    // even when a status error is thrown below.
                    if (it.bitRate == bitRates[1]) {
                        quality = 1
                    }else{
                        quality = 0
                    }

                    // Map FPV status codes to error messages
                    when (it.status){
                        "102".toLong() -> {
                            throw IllegalStateException("网络摄像头初始化失败")
                        }
                        "103".toLong() -> {
                            throw IllegalStateException("获取网络摄像头视线程打开失败")
                        }
                        "104".toLong() -> {
                            throw IllegalStateException("不支持的摄像头")
                        }
                        "105".toLong() -> {
                            throw IllegalStateException("未使能摄像头配置")
                        }

                        "202".toLong() -> {
                            throw IllegalStateException("不支持的操作")
                        }

                        "302".toLong() -> {
                            throw IllegalStateException("传入缓存指针为空")
                        }
                        "304".toLong() -> {
                            throw IllegalStateException("读取视频帧失败")
                        }
                        "305".toLong() -> {
                            throw IllegalStateException("读取视频帧失败")
                        }
                        "306".toLong() -> {
                            throw IllegalStateException("不支持的摄像头")
                        }
                        "702".toLong() -> {
                            throw IllegalStateException("获取摄像头设备失败")
                        }
                        "703".toLong() -> {
                            throw IllegalStateException("摄像头配置失败")
                        }
                    }
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                throw IllegalStateException("指令响应错误")
            }

            // This session comes from IotSessionManager and is separate from the device command
            // session used above. The device id is sent with an A prefix.
            val session = IotSessionManager.getSession()
            val deviceId = device.id

            val responseLive = IotCloudApiFactory.create().getLiveUrl(session, "A${deviceId}").execute()

            if (!responseLive.isSuccessful) {

                // With no error body the task fails, so the error is shown instead of playing.
                responseLive.errorBody() ?: throw IllegalStateException("获取直播地址失败(${responseLive.code()})")

                // Maps known HTTP codes to fixed texts; for example, 401, 404 and 411 all give the
                // same not-found message.
                when (responseLive.code()) {
                    400 -> {
                        throw IllegalStateException("设备离线")
                    }
                    401 -> {
                        throw IllegalStateException("找不到设备")
                    }
                    404 -> {
                        throw IllegalStateException("找不到设备")
                    }
                    411 -> {
                        throw IllegalStateException("找不到设备")
                    }
                    429 -> {
                        throw IllegalStateException("请求太频繁，请稍后重试")
                    }
                    500 -> {
                        throw IllegalStateException("网络连接失败")
                    }
                }

                // HTTP codes not listed above also fail the task, so no stored url is played.
                throw IllegalStateException("获取直播地址失败(${responseLive.code()})")
            }

            val live = responseLive.body()

            // Fall back to a demo stream when no live URL is returned
            url = live?.live_url ?: "rtsp://wowzaec2demo.streamlock.net/vod/mp4:BigBuckBunny_115k.mov"
        }.setStartAction {
            showLoading()
        }.setErrorAction {
            if (!isAdded) {
                return@setErrorAction
            }
            // A timeout shows a fixed no-response message instead of the exception's own text.
            if (this@setErrorAction is CommandTimeoutException) {
                showErrorMessage("设备无响应")
                return@setErrorAction
            }
            this@setErrorAction.printStackTrace()
            showErrorMessage(this@setErrorAction.message)
        }.start()
    }

    /**
     * Same as the URL stage of requestFpv but without the device query, so quality and the radio
     * UI are left as they are.
     */
    fun requestLiveUrl(): SingleTask<*> {
        return TaskRunner.run {
            val device = device ?: throw XAException(0, getString(R.string.operation_device_error))

            val session = IotSessionManager.getSession()
            val deviceId = device.id

            val responseLive = IotCloudApiFactory.create().getLiveUrl(session, "A${deviceId}").execute()

            if (!responseLive.isSuccessful) {
                responseLive.errorBody() ?: throw IllegalStateException("获取直播地址失败(${responseLive.code()})")

                when (responseLive.code()) {
                    400 -> {
                        throw IllegalStateException("设备离线")
                    }
                    401 -> {
                        throw IllegalStateException("找不到设备")
                    }
                    404 -> {
                        throw IllegalStateException("找不到设备")
                    }
                    411 -> {
                        throw IllegalStateException("找不到设备")
                    }
                    429 -> {
                        throw IllegalStateException("请求太频繁，请稍后重试")
                    }
                    500 -> {
                        throw IllegalStateException("网络连接失败")
                    }
                }

                throw IllegalStateException("获取直播地址失败(${responseLive.code()})")
            }

            val live = responseLive.body()

            // Fall back to a demo stream when no live URL is returned
            url = live?.live_url ?: "rtsp://wowzaec2demo.streamlock.net/vod/mp4:BigBuckBunny_115k.mov"
        }.setStartAction {
            showLoading()
        }.setErrorAction {
            if (!isAdded) {
                return@setErrorAction
            }
            if (this@setErrorAction is CommandTimeoutException) {
                showErrorMessage("设备无响应")
                return@setErrorAction
            }
            this@setErrorAction.printStackTrace()
            showErrorMessage(this@setErrorAction.message)
        }.start()
    }

    /**
     * Called only from success actions, after url holds a fetched or fallback address.
     */
    private fun startPlay(path: String) {
        player.attach(requireContext())
        player.setUrl(path)
        player.prepare()
    }

    /**
     * Only pauses, so onResume can continue the same stream; the release happens in onStop.
     */
    fun stopPlayer() {
        player.pause()
    }

    fun showLoading() {
        if (!isAdded) return
        requireView().findViewById<ProgressBar>(R.id.pb_fpv_load).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_fpv_error).visibility = View.GONE
    }

    fun hideLoading() {
        if (!isAdded) return
        requireView().findViewById<ProgressBar>(R.id.pb_fpv_load).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_fpv_error).visibility = View.GONE
    }

    /**
     * Shows the label only when the picker is closed, so an open picker is not covered. The label
     * text always follows quality. group.check is skipped when the matching button is already
     * checked. Any quality outside 0 and 1 selects the standard button.
     */
    private fun updateQualityUi() {

        val group = requireView().findViewById<RadioGroup>(R.id.rg_quality)

        if (group.visibility != View.VISIBLE) {
            requireView().findViewById<TextView>(R.id.tv_show_quality).visibility = View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.tv_show_quality).text = if (quality == 0) "标清" else "高清"

        if (requireView().findViewById<RadioButton>(R.id.tv_show_quality1).isChecked && quality == 0) {
            return
        }
        if (requireView().findViewById<RadioButton>(R.id.tv_show_quality2).isChecked && quality == 1) {
            return
        }

        //刷新状态
        group.check(
            when (quality) {
                0 -> R.id.tv_show_quality1
                1 -> R.id.tv_show_quality2
                else -> R.id.tv_show_quality1
            }
        )
    }


    /**
     * The error text view also serves as the retry button, because its click runs playStart, which
     * hides it again through showLoading.
     */
    private fun showErrorMessage(msg: String?) {
        if (!isAdded) return

        requireView().findViewById<ProgressBar>(R.id.pb_fpv_load).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tv_fpv_error).text = msg
        requireView().findViewById<TextView>(R.id.tv_fpv_error).visibility = View.VISIBLE
    }
}
