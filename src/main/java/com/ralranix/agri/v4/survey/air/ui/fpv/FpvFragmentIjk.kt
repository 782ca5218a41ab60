/*
 * Shows a device's live video stream inside a fragment, with a two-level quality picker. On each
 * start, playStart runs requestFpv on a background task. That task asks the current session for
 * the device's stream info, derives the active quality from the reported bit rate, then fetches
 * the pull URL from the live API. Its success action refreshes the quality UI and passes the URL
 * to initPlay, which attaches the shared VideoPlayer and starts playback once it is prepared. The
 * lifecycle callbacks pause, resume, stop and release that same player, and configQuality sends a
 * bit rate change to the device, then updates the picker when the change succeeds.
 */
package com.ralranix.agri.v4.survey.air.ui.fpv

import android.os.Build
import android.view.View
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import app.resources.drawable.LayoutRes2
import app.resources.drawable.SurveyStrings
import com.ralranix.agri.api.ApiFactory.instance as ApiFactory
import app.survey.support.ErrorMessages.INSTANCE as ErrorMessages
import app.task.Tasks
import app.util2.StringResUtils.instance as StringResUtils
import f.n.b.c.d.o.b2.player.VideoPlayer
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException
import com.ralranix.agri.v4.survey.air.session.SessionManager
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.protocol.fpv.model.FpvDevInfo
import com.ralranix.agri.v4.survey.air.session.requestFpv as requestFpvSession
import com.ralranix.agri.v4.survey.air.view.TextureVideoViewOutlineProvider
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.executor.SingleTask
import org.greenrobot.eventbus.EventBus

class FpvFragmentIjk : BaseFragment() {
    /**
     * Each view property looks its view up again through requireView on every read, so these may
     * only be used while the fragment has a view; reading one before the view exists or after it
     * is destroyed throws.
     */
    private val vlc_player: android.view.SurfaceView get() = requireView().findViewById(com.ralranix.agri.operation.R.id.vlc_player)
    private val iv_close: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.iv_close)
    private val tv_fpv_error: android.widget.TextView get() = requireView().findViewById(com.ralranix.agri.operation.R.id.tv_fpv_error)
    private val tv_show_quality: android.widget.TextView get() = requireView().findViewById(com.ralranix.agri.operation.R.id.tv_show_quality)
    private val rg_quality: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.rg_quality)
    private val tv_show_quality1: android.widget.TextView get() = requireView().findViewById(com.ralranix.agri.operation.R.id.tv_show_quality1)
    private val tv_show_quality2: android.widget.TextView get() = requireView().findViewById(com.ralranix.agri.operation.R.id.tv_show_quality2)
    private val pb_fpv_load: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.pb_fpv_load)

    /**
     * Indexed by quality. requestFpv maps the device's reported rate back to an index, and
     * configQuality sends the rate stored at the chosen index.
     */
    private val bitRates = arrayOf(1000000L, 2000000L)
    /**
     * One instance is reused across start and stop cycles: onStop releases it and initPlay
     * attaches it to the context again.
     */
    private val player = VideoPlayer()

    /**
     * Set true in initView and cleared in both the success and error paths of requestFpv.
     */
    private var requesting = false

    // Set when onPause paused a playing stream, so onResume can continue it
    private var pausedWhilePlaying = false

    // 默认先使用标清
    private var quality = 0

    companion object {}

    override fun getLayoutId() = LayoutRes2.air_survey_fragment_fpv_live

    // 设备ID
    lateinit var deviceId: String

    // 服务器返回的拉流地址
    private var liveUrl = ""

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The state must be captured before pausing, because once paused isPlaying reports false
        // and onResume could no longer tell whether to restart. If the stream was still loading,
        // the flag stays false and onResume starts nothing.
        pausedWhilePlaying = isPlaying()
        pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        if (pausedWhilePlaying) {
            pausedWhilePlaying = false
            // Restarts the underlying player directly instead of calling playStart, so no new
            // device or URL request is made.
            player.player?.start()
        }
    }

    override fun onStart() {
        super.onStart()
        // Every start fetches device info and a stream URL again, because the preceding onStop
        // released the player.
        playStart()
    }

    override fun onStop() {
        super.onStop()
        // Cleared so that an onResume after a stop never calls start on the released player; the
        // next onStart replays through playStart instead.
        pausedWhilePlaying = false
        player.stop()
        player.release()
    }

    override fun initView() {
        requesting = true
        // The surface is bound once per view here, while initPlay only re-attaches the context.
        player.setSurfaceView(vlc_player)
        // Closing only posts the "FPV_stop" event; this listener does not stop the player itself.
        iv_close.setOnClickListener {
            // 退出FPV请求
            EventBus.getDefault().post("FPV_stop")
        }

        // Tapping the error text reruns the full request-then-play sequence.
        tv_fpv_error.setOnClickListener {
            // 需要重连
            playStart()
        }

        // 设置画面的圆角值
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val radius = AppKit.kit.dp2px(10f)
            val outline = TextureVideoViewOutlineProvider(radius.toFloat())
            vlc_player.outlineProvider = outline
            // Clipping the view to the outline provider's shape gives the rounded corners, which
            // is why this block is gated on the API level where View outlines exist.
            vlc_player.clipToOutline = true
        }

        // 设置显示
        tv_show_quality.setOnClickListener { view ->
            view.visibility = View.INVISIBLE
            rg_quality.visibility = View.VISIBLE
        }

        // Tapping the video collapses the picker back to the single label, showing the name of the
        // current quality.
        vlc_player.setOnClickListener {
            tv_show_quality.text = StringResUtils.getString2(
                if (quality == 0) SurveyStrings.air_survey_sd else
                    SurveyStrings.air_survey_hd)
            tv_show_quality.visibility = View.VISIBLE
            rg_quality.visibility = View.GONE
        }

        // Choosing the quality that is already active only collapses the picker; a command is sent
        // only for the other quality.
        tv_show_quality1.setOnClickListener {
            if (quality != 0) {
                configQuality(0)
            } else {
                tv_show_quality.visibility = View.VISIBLE
                rg_quality.visibility = View.GONE
            }

        }
        tv_show_quality2.setOnClickListener {
            if (quality != 1) {
                configQuality(1)
            } else {
                tv_show_quality.visibility = View.VISIBLE
                rg_quality.visibility = View.GONE
            }
        }



    }

    fun hideLoading() {
        pb_fpv_load.visibility = View.GONE
        tv_fpv_error.visibility = View.GONE
    }

    private fun updateQualityUi() {
        // Keeps the label hidden while the picker is open, so the label and the picker are never
        // shown together.
        if (rg_quality.visibility != View.VISIBLE) {
            tv_show_quality.visibility = View.VISIBLE
        }
        tv_show_quality.text = StringResUtils.getString2(if (quality == 0) SurveyStrings.air_survey_sd else
            SurveyStrings.air_survey_hd)

        // 已经选中当前的品质了
        if (!tv_show_quality1.isEnabled && quality == 0) return
        if (!tv_show_quality2.isEnabled && quality == 1) return

        // Reached only when the current quality's button is still enabled. It disables that button
        // and enables the other one, so the disabled button marks the selection; for example, with
        // quality 1, button 2 becomes disabled and button 1 enabled.
        when (quality) {
            0 -> {
                tv_show_quality1.isEnabled = false
                tv_show_quality2.isEnabled = true
            }
            1 -> {
                tv_show_quality2.isEnabled = false
                tv_show_quality1.isEnabled = true
            }
        }


    }

    /**
     * 请求FPV
     */
    fun requestFpv(): SingleTask<*> = Tasks
            .create {
                // Declared nullable so that the null check below can smart-cast it for the bit
                // rate and status reads.
                var fpvDevInfo: FpvDevInfo? = null

                try {
                    val fpvCommand = SurveyCommandManager.fpvCommands.getFpvDevInfo()
                    // With no current session, the run block is skipped, fpvDevInfo stays null,
                    // and the task fails with the bit rate message.
                    fpvDevInfo = SessionManager.getCurrentSession()?.run {
                        requestFpvSession(deviceId, fpvCommand)
                    }
                    if (fpvDevInfo == null) {
                        // 获取失败
                        throw IllegalStateException(
                                StringResUtils.getString2(
                                        SurveyStrings.air_survey_bit_rate_fail))
                    }
                    // Any rate other than bitRates[1] counts as quality 0. For example, a reported
                    // 2000000 gives 1, and 1000000 or any unlisted value gives 0.
                    quality = if (fpvDevInfo.bitRate == bitRates[1]) 1 else 0

                    // 处理错误信息
                    var errorMsg = ErrorMessages.getCameraErrorMessage(
                            fpvDevInfo.status)
                    // A non-empty camera status message stops the task before any URL is
                    // requested.
                    if (errorMsg.isNotEmpty()) {
                        throw IllegalStateException(errorMsg.toString())
                    }
                } catch (e: CommandTimeoutException) {
                    // A device timeout is only logged here: quality keeps its earlier value and
                    // the flow still goes on to request the live URL.
                    e.printStackTrace()
                }

                // 获取拉流地址
                val responseLive = ApiFactory
                        .createLiveApi()
                        .getLiveUrl(IotSessionManager.getSession(), "A$deviceId")
                        .execute()

                // A successful HTTP response with no body or no URL falls back to a fixed built-in
                // stream address.
                if (responseLive.isSuccessful) {
                    liveUrl = responseLive.body()?.live_url
                            ?: "rtsp://wowzaec2demo.streamlock.net/vod/mp4:BigBuckBunny_115k.mov"
                } else {
                    // A failed response with a mapped code shows the mapped message; otherwise the
                    // message is "code:" plus the number, for example "code:503".
                    val retCode = responseLive.code()
                    val errorMessage = ErrorMessages.getHttpErrorMessage(retCode)
                    if (errorMessage.isNotEmpty()) {
                        throw IllegalStateException(errorMessage.toString())
                    }
                    throw IllegalStateException("code:$retCode")
                }


            }
            .setStartAction {
                showLoading()
            }
            .setErrorAction {
                // The receiver is the thrown exception. Timeouts and auth failures get fixed
                // texts, and every other error shows the exception's own message.
                requesting = false
                if (this is CommandTimeoutException) {
                    showError(StringResUtils.getString2(
                            SurveyStrings.air_survey_device_no_response))
                } else if (this is DeviceAuthFailException) {
                    showError(StringResUtils.getString2(
                            SurveyStrings.air_survey_login_expire))
                } else {
                    printStackTrace()
                    showError(message)
                }
            }
            .start()

    /**
     * The error text replaces the spinner, so the two never show at once.
     */
    private fun showError(message: String?) {
        pb_fpv_load.visibility = View.GONE
        tv_fpv_error.text = message
        tv_fpv_error.visibility = View.VISIBLE
    }

    /**
     * 初始化播放
     */
    private fun initPlay(path: String) {
        // The surface is attached again on every start because onStop releases the player.
        // The loading indicator follows the player, showing before init and hiding once it is
        // ready.
        showLoading()
        player.attach(requireContext())
        // Playback and hiding the spinner happen only after prepare completes, because start is
        // called from the prepared callback.
        player.player?.setOnPreparedListener {
            it.start()
            hideLoading()
        }

        // 设置播放地址
        player.setUrl(path)
        // The URL must be set before prepare, since prepare opens the stream at that address.
        player.prepare()
    }

    fun isPlaying(): Boolean {
        // A missing inner player counts as not playing.
        return player.player?.isPlaying == true
    }


    fun showLoading() {
        pb_fpv_load.visibility = View.VISIBLE
        tv_fpv_error.visibility = View.GONE
    }

    /**
     * 流量不足时停止播放并提示
     */
    fun onTrafficNotEnough() {
        // Stops the player but does not release it; releasing is still left to onStop.
        player.stop()
        showError(StringResUtils.getString2(SurveyStrings.air_survey_traffic_not_enough))
    }

    fun pausePlayer() {
        player.pause()
    }

    fun playStart() {
        requestFpv().setSuccessAction {
            requesting = false
            // The request can finish after the fragment is detached, and returning here avoids
            // requireView and requireContext failing in the steps below.
            if (!isAdded) return@setSuccessAction
            hideLoading()
            updateQualityUi()
            initPlay(liveUrl)
        }
    }

    /**
     * 设置视频清晰度
     * quality = 0 1M 1 2M
     */
    fun configQuality(quality: Int) {
        Tasks
                .create {
                    // A missing session fails the task at once, and the message is shown through
                    // the error action below.
                    val session = SessionManager.getCurrentSession()
                            ?: throw RuntimeException("session fail!")
                    val fpvCommand = SurveyCommandManager.fpvCommands.getFpvStatus(
                            bitRates[quality])
                    val fpvStatus = session.requestFpvSession(deviceId, fpvCommand)
                            ?: throw RuntimeException("sendFPV fail")

                    // Only a negative status counts as failure; zero or any positive value is
                    // accepted.
                    if (fpvStatus.status < 0) {
                        throw RuntimeException("setFpvConfig fail :" + fpvStatus.status)
                    }
                }
                .setErrorAction {
                    // A timeout only shows a toast and leaves the video area alone, while every
                    // other error replaces it with the error text.
                    if (this is CommandTimeoutException) {
                        kit.showShortToast(StringResUtils.getString2(
                                SurveyStrings.air_survey_device_no_response))
                    } else {
                        printStackTrace()
                        showError(message)
                    }
                }
                .setSuccessAction {
                    // 刷新页面
                    kit.showLongToast(StringResUtils.getString2(
                            SurveyStrings.air_survey_already_set) + " " +
                            StringResUtils.getString2(
                                    if (quality == 0) SurveyStrings.air_survey_sd else
                                        SurveyStrings.air_survey_hd))
                    tv_show_quality.text = StringResUtils.getString2(
                            if (quality == 0) SurveyStrings.air_survey_sd else
                                SurveyStrings.air_survey_hd)
                    // The quality parameter shadows the field, so the qualified name is needed to
                    // store the new value.
                    this@FpvFragmentIjk.quality = quality
                    // Both buttons are re-enabled first, so exactly one stays disabled.
                    tv_show_quality2.isEnabled = true
                    tv_show_quality1.isEnabled = true
                    when (quality) {
                        0 -> {
                            tv_show_quality1.isEnabled = false
                        }
                        1 -> {
                            tv_show_quality2.isEnabled = false
                        }
                    }
                    // After a successful change, the picker collapses back to the label, which now
                    // shows the new quality.
                    tv_show_quality.visibility = View.VISIBLE
                    rg_quality.visibility = View.GONE
                }
                .start()
    }
}
