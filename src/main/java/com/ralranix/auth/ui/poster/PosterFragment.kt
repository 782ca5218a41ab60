/*
 * Runs a splash poster screen backed by a JSON record in SharedPrefs stored under posterKey. On
 * attach, one task fetches the poster list from SplashApi, downloads every listed image into the
 * app's external files directory, and saves the display flag, the chosen image URL, the detail
 * link and a URL-to-path map. On view creation, a second task reads whatever record is stored at
 * that moment and either shows the chosen image with a three-second countdown or ends at once.
 * Skip, countdown end and return from the detail page all end in the finish listener. Each display
 * raises a counter that goes with the next fetch.
 */
package com.ralranix.auth.ui.poster

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.ralranix.auth.config.AuthConfig
import com.ralranix.auth.ui.WabActivity
import app.account.session.SessionManager2
import app.resource.drawable.LayoutIds
import app.resource.drawable.StringIds
import app.resource.drawable.ViewIds
import f.n.c.f.api.SplashApi
import app.core.SharedPrefs
import app.task.Tasks
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.util.Locale

class PosterFragment : Fragment() {

    /**
     * Created in onAttach, before either background task reads or writes through it.
     */
    private lateinit var preHelper: SharedPrefs

    /**
     * Filled by loadLocalImage from the stored record; while empty, a tap on the image is ignored.
     */
    private var detailUrl: String = ""
    private var detailTitle: String = ""

    fun interface OnFinishListener {
        fun onFinish()
    }

    //完成回调
    private var listener: OnFinishListener? = null

    /**
     * Set only by startCountdown; cancelled on skip, on ad click and when the view is destroyed.
     */
    private var timer: CountDownTimer? = null

    fun setOnFinishListener(listener: OnFinishListener) {
        this.listener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        preHelper = SharedPrefs(requireContext())
        // The keys live in the companion, so every instance shares them; they are set here as well
        // because loadPosterData below reads them before onCreate runs.
        posterKey = AuthConfig.clientId
        counterKey = "${AuthConfig.clientId}_COUNTER"
        loadPosterData(context.applicationContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        posterKey = AuthConfig.clientId
        counterKey = "${AuthConfig.clientId}_COUNTER"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.auth_fragment_poster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<View>(ViewIds.btn_skip) as AppCompatButton).setOnClickListener {
            onSkipClick(it)
        }
        (this.view?.findViewById<View>(ViewIds.iv_ad) as AppCompatImageView).setOnClickListener {
            onAdClick(it)
        }

        loadLocalImage()
    }


    private fun onSkipClick(view: View) {
        finishPoster()
    }

    //进入详细界面
    private fun onAdClick(view: View) {
        // With no detail link the tap does nothing and the countdown keeps running.
        if (TextUtils.isEmpty(this.detailUrl)) {
            return
        }
        // Stops the countdown so it cannot end the poster while the detail page is open;
        // onActivityResult ends it instead.
        timer?.cancel()
        startActivityForResult(
            WabActivity.createIntent(requireContext(), detailUrl, detailTitle),
            100
        )
    }

    private fun loadPosterData(context: Context) {
        Tasks.create {
            var localBean: LocalPosterBean?
            //读取本地信息
            val localDataStr = preHelper.getStringWithDefault(posterKey, "")
            if (TextUtils.isEmpty(localDataStr)) {
                // With no stored record, starts from display flag 0 and an empty path map.
                localBean = LocalPosterBean(0, "", "", "", mutableMapOf())
            } else {
                localBean = gson.fromJson(localDataStr, LocalPosterBean::class.java)
            }
            val guid = SessionManager2.instance.user.guid
            // Number of times the poster has been shown, incremented in showImage and sent with
            // the request.
            val counter = preHelper.getIntWithDefault(counterKey, 0)
            //仅中文环境使用中文，其余使用英文
            val lang = Locale.getDefault().language.run {
                if (this == "zh") {
                    this
                } else {
                    "en"
                }
            }
            // A failed call or a null body throws here; the empty error action swallows it and the
            // stored record is left as it was.
            val res =
                SplashApi.companion.createService().getSplash(guid, AuthConfig.clientId, lang, counter)
                    .execute().body()!!.data
            //可展示
            if (res.isDisplay == 1) {
                cacheImages(context, res, localBean)
            } else {
                // Only the flag is saved and cached paths are kept, so the next loadLocalImage
                // sees 0 and finishes at once.
                localBean.isDisplay = res.isDisplay
                val localStr = gson.toJson(localBean)
                preHelper.putString(posterKey, localStr)
            }
        }.setErrorAction {
        }.start()
    }


    //下载最新海报图片并更新本地记录
    private fun cacheImages(
        context: Context,
        resp: RespPosterBean,
        localBean: LocalPosterBean
    ) {
        // The first image with isShow == 1 becomes the one displayed; if none has it, the target
        // stays empty and loadLocalImage looks up an empty key.
        val posters = resp.imageList
        var targetUrl = ""
        var detailUrl = ""
        var detailTitle = ""
        for (poster in posters) {
            if (poster.isShow == 1) {
                targetUrl = poster.imgUrl
                detailUrl = poster.detailUrl
                detailTitle = poster.detailTitle
                break
            }
        }

        //本地已缓存的文件路径
        val filePathPool = localBean.filePathMap
        var input: InputStream? = null
        var out: FileOutputStream? = null
        // Downloads every image, not just the target. A download is skipped when the map already
        // has the URL and the file exists. The file name is the URL's last segment, so
        // ".../a/p.png" and ".../b/p.png" share one file.
        posters.forEach { poster ->
            try {
                val url = poster.imgUrl
                //本地文件是否存在
                val localPath = filePathPool[url]
                //本次文件需要保存的本地地址
                val filePath = buildFilePath(context, url)
                val file = File(filePath)
                if (!TextUtils.isEmpty(localPath) && file.exists()) {
                } else {
                    // Copies the stream to the file in 1 KB chunks until read returns -1.
                    input = URL(url).openConnection().getInputStream()
                    val buffer = ByteArray(1024)
                    out = FileOutputStream(file)
                    var len = input!!.read(buffer)
                    while (len != -1) {
                        out!!.write(buffer, 0, len)
                        len = input!!.read(buffer)
                    }
                    //写入本地图片地址map
                    filePathPool[url] = filePath
                }
            } catch (e: Exception) {
                // A failure on one image is caught here, so the remaining images are still
                // processed.
                e.printStackTrace()
            } finally {
                out?.close()
                input?.close()
            }
        }
        // Map entries for URLs no longer in the list are kept.
        localBean.isDisplay = resp.isDisplay
        localBean.targetUrl = targetUrl
        localBean.detailUrl = detailUrl
        localBean.detailTitle = detailTitle
        localBean.filePathMap = filePathPool
        //更新本地数据
        val localStr = Companion.gson.toJson(localBean)
        preHelper.putString(Companion.posterKey, localStr)
    }

    //加载本地海报并判断是否展示
    private fun loadLocalImage() {
        // Each throw below routes to the error action, which finishes the poster: no record, flag
        // 0, no path for the target, or a missing file.
        Tasks.create {
            val localStr =
                preHelper.getStringWithDefault(Companion.posterKey, "")
            if(TextUtils.isEmpty(localStr)) throw RuntimeException()
            val localBean = gson.fromJson(localStr, LocalPosterBean::class.java)
            if(localBean.isDisplay == 0) throw RuntimeException()
            val targetFilePath = localBean.filePathMap[localBean.targetUrl] ?: throw RuntimeException("文件不存在")
            val targetFile = File(targetFilePath)
            if(!targetFile.exists()) throw RuntimeException("文件不存在")
            // Stored here so onAdClick can open the matching detail page.
            detailUrl = localBean.detailUrl
            detailTitle = localBean.detailTitle
            targetFile
        }.setSuccessAction {
            // The receiver is the File returned by the task above.
            showImage(this)
        } .setErrorAction {
            finishPoster()
        } .start()
    }

    //显示本地图片并更新实际挂载次数
    private fun showImage(targetFile: File) {
        val w = (view?.findViewById<View>(ViewIds.iv_ad) as AppCompatImageView).measuredWidth
        val h = (view?.findViewById<View>(ViewIds.iv_ad) as AppCompatImageView).measuredHeight
        // Glide decodes the image at the image view's measured size.
        val option = RequestOptions().override(w, h)
        Glide.with(this@PosterFragment)
            .load(targetFile)
            .apply(option)
            .into(view?.findViewById<View>(ViewIds.iv_ad) as ImageView)
        startCountdown()
        //有效挂载次数+1
        var newValue = preHelper.getIntWithDefault(Companion.counterKey, 0)
        newValue += 1
        preHelper.putInt(Companion.counterKey, newValue)
    }


    //完成海报
    private fun finishPoster() {
        // Cancelling first keeps the countdown's own onFinish from calling the listener a second
        // time.
        timer?.cancel()
        listener?.onFinish()
    }

    //开始倒计时
    private fun startCountdown() {
        timer =
            object : CountDownTimer(3000, 1000) {
                override fun onFinish() {
                    listener?.onFinish()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division, e.g. 2995 ms left gives 2 on the button.
                    val sec = millisUntilFinished / 1000
                    (view?.findViewById<View>(ViewIds.btn_skip) as AppCompatButton).visibility = View.VISIBLE
                    (view?.findViewById<View>(ViewIds.btn_skip) as AppCompatButton).text =
                        getString(StringIds.auth_skip, sec)
                }
            }
        timer?.start()
    }

    override fun onDestroyView() {
        // Cancelled so later ticks do not reach a destroyed view.
        timer?.cancel()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the detail page ends the poster, whatever the request or result code.
        finishPoster()
    }

    /*********************************************************************/
    /******************************   Companion   ************************/
    /*********************************************************************/

    companion object {
        //本地存储-用于关联图片
        private var posterKey: String = "X4_POSTER"
        //本地存储-挂载次数
        private var counterKey: String = "X4_POSTER_COUNTER"

        /**
         * One shared instance serializes and parses the stored record.
         */
        private val gson = Gson()

        fun buildFilePath(context: Context, url: String): String {
            val fileName = url.substringAfterLast("/")
            val parentPath = "${context.getExternalFilesDir(null)}${File.separator}"
            return "$parentPath$fileName"
        }
    }
}
