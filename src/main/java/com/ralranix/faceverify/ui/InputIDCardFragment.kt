/*
 * Checks a typed name and ID number against fixed patterns and saves both to UserPrefs. After that
 * it either runs BizTokenTask or navigates to photo upload. The camera path writes two settings to
 * the "meg_idcard_quality" preferences, reads the native licence expiry, and launches
 * IDCardDetectActivity or runs LicenseLoadTask. Scanned card bytes and DetectCallback results are
 * both saved to face_data.tmp in external cache. After a save reports 1.0 and 200 ms pass, the
 * file is uploaded for OCR (which fills the fields) or for verification (which navigates to a
 * success screen). Both uploads send mAccessToken, so setupViews must run first.
 */
package com.ralranix.faceverify.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import app.faceverify.api.AuthApiHolder
import app.faceverify.flow.BizTokenTask
import app.faceverify.flow.LicenseLoadTask
import common.base.core.utils.FileSaver
import f.n.c.f.toast.ToastKit
import app.faceverify.prefs.UserPrefs
import app.idcard.detector.LicenceProvider
import com.megvii.meglive_sdk.listener.DetectCallback
import com.megvii.sdk.jni.IDCardDetect
import com.ralranix.faceverify.bean.ApiResult
import com.ralranix.faceverify.bean.OcrIdCardBean
import com.ralranix.faceverify.megvii.activity.IDCardDetectActivity
import com.ralranix.faceverify.utils.Utils
import com.ralranix.http.exception.HttpException
import com.ralranix.agri.operation.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

class InputIDCardFragment : BaseFragment(), DetectCallback {

    /**
     * Only onCameraClicked assigns this, creating a new instance on every tap; no other code in
     * this class reads it.
     */
    var idCardDetector: LicenceProvider? = null

    /**
     * These flags track whether each field holds non-blank text; the Next button is enabled only
     * while both are true.
     */
    private var nameFilled = false
    private var numberFilled = false

    /**
     * setupViews assigns this from the host activity's "access_token" extra, or an empty string if
     * the extra is absent; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAccessToken: String

    /**
     * Each preference write uses its own editor and apply(), so the two keys are written
     * independently to the same "meg_idcard_quality" file before the activity starts.
     */
    fun onCameraClicked(view: View) {
        requireContext().let {
            it.getSharedPreferences("meg_idcard_quality", Context.MODE_PRIVATE).edit().also {
                it.putBoolean("ISVERTICAL", true)
                it.apply()
            }
        }
        requireContext().let {
            it.getSharedPreferences("meg_idcard_quality", Context.MODE_PRIVATE).edit().also {
                it.putInt("CARDSIDE", 1)
                it.apply()
            }
        }
        requireContext()
        idCardDetector = LicenceProvider()
        // The native value is multiplied by 1000 to become milliseconds; an expiry already in the
        // past, or any exception from the native call, yields 0. For example, a returned 5 gives
        // 5000 ms, long past, so 0.
        val expireTime = runCatching {
            val time = IDCardDetect.nativeGetExpireTime("MegIDCardQuality 1.4.0A") * 1000L
            if (System.currentTimeMillis() > time) 0L else time
        }.onFailure {
            it.printStackTrace()
        }.getOrDefault(0L)
        //检测是否授权成功
        if (expireTime > 0L) {
            // Request code 100 is the only code handled in onActivityResult.
            startActivityForResult(Intent(requireContext(), IDCardDetectActivity::class.java), 100)
        } else {
            // This branch only runs LicenseLoadTask with this fragment; it does not start the
            // detection activity.
            GlobalScope.launch(Dispatchers.Main) {
                LicenseLoadTask(this@InputIDCardFragment).run()
            }
        }
    }

    /**
     * The overriding setupViews(view, savedInstanceState) forwards here, so the token is read
     * before any listener can fire.
     */
    protected fun setupViews(view: View) {
        mAccessToken = requireActivity().intent.getStringExtra("access_token") ?: ""
        setupListeners()
    }

    private fun setupListeners() {
        requireView().findViewById<AppCompatImageButton>(R.id.top_bar_back).setOnClickListener { onBackClicked(it) }
        requireView().findViewById<AppCompatTextView>(R.id.tv_inputIdCard_camera).setOnClickListener { onCameraClicked(it) }
        requireView().findViewById<AppCompatButton>(R.id.btn_inputIdCard_next).setOnClickListener { onNextClicked(it) }
        requireView().findViewById<AppCompatButton>(R.id.tv_inputIdCard_uploadPhoto).setOnClickListener { onUploadPhotoClicked(it) }
        requireView().findViewById<AppCompatImageButton>(R.id.iv_inputIdCard_name_clear).setOnClickListener { onNameClearClicked(it) }
        requireView().findViewById<AppCompatImageButton>(R.id.iv_inputIdCard_number_clear).setOnClickListener { onNumberClearClicked(it) }
        // Each watcher trims the text, so whitespace-only input counts as empty. For example,
        // typing "  " leaves nameFilled false and the Next button disabled.
        requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                nameFilled = !TextUtils.isEmpty(s?.trim())
                requireView().findViewById<AppCompatButton>(R.id.btn_inputIdCard_next).isEnabled = nameFilled && numberFilled
                requireView().findViewById<AppCompatImageButton>(R.id.iv_inputIdCard_name_clear).visibility =
                    if (nameFilled) View.VISIBLE else View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_number).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                numberFilled = !TextUtils.isEmpty(s?.trim())
                requireView().findViewById<AppCompatButton>(R.id.btn_inputIdCard_next).isEnabled = nameFilled && numberFilled
                requireView().findViewById<AppCompatImageButton>(R.id.iv_inputIdCard_number_clear).visibility =
                    if (numberFilled) View.VISIBLE else View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    protected fun onBackClicked(view: View?) {
        findNavController().navigateUp()
    }

    /**
     * The name is trimmed but the number is not, so a number with a trailing space fails the
     * number pattern below.
     */
    protected fun onNextClicked(view: View?) {
        val name = requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_name).text.toString().trim()
        val id = requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_number).text.toString()
        if (!Regex("^[\u4E00-\u9FA5.\u00B7\u36C3\u4DAE\\s]{1,20}\$").matches(name)) {
            ToastKit.companion.showToast(getString(R.string.id_auth_name_error), 0)
            return
        }
        // The number must be exactly 18 or 15 characters of digits, where only the last one may
        // also be x, y or z in either case. For example, "11010519491231002X" passes.
        if (!Regex("^[0123456789]{17}[0123456789xyzXYZ]\$|^[0123456789]{14}[0123456789xyzXYZ]\$").matches(id)) {
            ToastKit.companion.showToast(getString(R.string.id_auth_id_error), 0)
            return
        }
        // Both values are stored under "name" and "number" through separate apply() calls before
        // the token task starts.
        UserPrefs.getInstance().getPrefs().edit().putString("name", name).apply()
        UserPrefs.getInstance().getPrefs().edit().putString("number", id).apply()
        // The loading indicator is shown here, and BizTokenTask then runs on the main dispatcher
        // with this fragment, the name and the number.
        showLoading(null)
        GlobalScope.launch(Dispatchers.Main) {
            BizTokenTask(this@InputIDCardFragment, name, id).run()
        }
    }

    /**
     * This runs the same checks as onNextClicked, preceded by an emptiness check with its own
     * message, and then navigates without any network call.
     */
    protected fun onUploadPhotoClicked(view: View?) {
        val name = requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_name).text.toString().trim()
        val id = requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_number).text.toString()
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            ToastKit.companion.showToast(getString(R.string.id_auth_idcard_2), 0)
            return
        }
        if (!Regex("^[\u4E00-\u9FA5.\u00B7\u36C3\u4DAE\\s]{1,20}\$").matches(name)) {
            ToastKit.companion.showToast(getString(R.string.id_auth_name_error), 0)
            return
        }
        if (!Regex("^[0123456789]{17}[0123456789xyzXYZ]\$|^[0123456789]{14}[0123456789xyzXYZ]\$").matches(id)) {
            ToastKit.companion.showToast(getString(R.string.id_auth_id_error), 0)
            return
        }
        UserPrefs.getInstance().getPrefs().edit().putString("name", name).apply()
        UserPrefs.getInstance().getPrefs().edit().putString("number", id).apply()
        findNavController().navigate(R.id.action_inputIDCardFragment_to_uploadPhotoFragment)
    }

    protected fun onNameClearClicked(view: View?) {
        requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_name).setText("")
    }

    protected fun onNumberClearClicked(view: View?) {
        requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_number).setText("")
    }

    /**
     * This uploads the file written by saveDetectImage as multipart field "image". Because the
     * body is built from the File, its bytes are read when the request is written on the IO
     * dispatcher.
     */
    private fun doDetectOcr() {
        var f: File? = null
        val sep = System.getProperty("file.separator")
        val fileName = "${Utils.getApp().externalCacheDir}" + sep + "face_data.tmp"
        f = File(fileName)
        val body: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), f)
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("image", f.getName(), body)
        showLoading(null)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response: Response<ApiResult<OcrIdCardBean>> = withContext(Dispatchers.IO) {
                    AuthApiHolder.service.ocrIdCard(mAccessToken, part).execute()
                }
                dismissLoading()
                // If the fragment was detached during the request, this stops before requireView
                // or getString, which would throw once it is not added.
                if (!isAdded) return@launch
                if (response.isSuccessful) {
                    // A missing body is thrown as HttpException and ends in the catch below, which
                    // shows the same warning toast as a non-matching result.
                    val result: ApiResult<OcrIdCardBean> = response.body() ?: throw HttpException(0, "empty response body")
                    val ocrIdCardBean = result.getNotNullBody()
                    // Only result 1001 fills the fields. setText fires the text watchers, so the
                    // Next button and clear icons update as if the user had typed.
                    if (ocrIdCardBean.result == 1001) {
                        requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_name)
                            .setText(ocrIdCardBean.name.result)
                        requireView().findViewById<AppCompatEditText>(R.id.et_inputIdCard_number)
                            .setText(ocrIdCardBean.idcard_number.result)
                    } else {
                        ToastKit.companion.showToast(getString(R.string.id_auth_warning_text), 0)
                    }
                } else {
                    // A non-2xx status is turned into HttpException so that every failure shares
                    // the catch branch.
                    throw HttpException(response.code(), response.message())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                dismissLoading()
                if (!isAdded) return@launch
                ToastKit.companion.showToast(getString(R.string.id_auth_warning_text), 0)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.id_auth_fragment_input_id_card
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        setupViews(view)
    }

    /**
     * A cancelled result, another request code, or a missing "idcardimg_bitmap" extra is ignored
     * without a message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val idcardImageData =
                        data.getByteArrayExtra("idcardimg_bitmap")
                    if (idcardImageData != null) {
                        saveDetectImage(idcardImageData)
                    }
                }
            }
        }
    }

    /**
     * errorCode 1000 with non-empty data saves the string's bytes and leads on to doVerify. 6000
     * shows a toast only when errorMessage equals "NETWORK_ERROR", and 9000 shows a timeout toast.
     * Any other code does nothing.
     */
    override fun onDetectFinish(
        token: String,
        errorCode: Int,
        errorMessage: String?,
        data: String?
    ) {
        if (errorCode == 1000) {
            if (!TextUtils.isEmpty(data)) {
                saveVerifyData(data?.toByteArray() ?: byteArrayOf())
            }
        } else if (errorCode == 6000) {
            if ("NETWORK_ERROR" == errorMessage) {
                ToastKit.companion.showToast(getString(R.string.id_auth_kyc_fail_network_error), 0)
            }
        } else if (errorCode == 9000) {
            ToastKit.companion.showToast(getString(R.string.id_auth_kyc_fail_liveness_time_out), 0)
        }
    }

    /**
     * saveVerifyData and saveDetectImage write the same path, so each save replaces what the other
     * wrote before.
     */
    private fun saveVerifyData(data: ByteArray) {
        val sep = System.getProperty("file.separator")
        val fileName = "${Utils.getApp().externalCacheDir}" + sep + "face_data.tmp"
        // FileSaver reports a Double to the callback; only 1.0 starts the upload.
        FileSaver.save(fileName, data) { onVerifySaveResult(it) }
    }

    private fun saveDetectImage(data: ByteArray) {
        val sep = System.getProperty("file.separator")
        val fileName = "${Utils.getApp().externalCacheDir}" + sep + "face_data.tmp"
        FileSaver.save(fileName, data) { onOcrSaveResult(it) }
    }

    /**
     * Handler() with no argument binds to the looper of the calling thread, and the upload starts
     * 200 ms later. Any value other than 1.0 stops the flow without a message.
     */
    private fun onVerifySaveResult(value: Double) {
        if (value == 1.0) {
            Handler().postDelayed({ doVerify() }, 200)
        }
    }

    private fun onOcrSaveResult(value: Double) {
        if (value == 1.0) {
            Handler().postDelayed({ doDetectOcr() }, 200)
        }
    }

    /**
     * This sends the saved detection data as multipart field "megliveData" and navigates to the
     * success screen once no exception occurs.
     */
    private fun doVerify() {
        var f: File? = null
        val sep = System.getProperty("file.separator")
        val fileName = "${Utils.getApp().externalCacheDir}" + sep + "face_data.tmp"
        f = File(fileName)
        val body: RequestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), f)
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("megliveData", f.getName(), body)
        showLoading(null)
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = withContext(Dispatchers.IO) {
                    AuthApiHolder.service.faceIdNewVerify(mAccessToken, part).execute()
                }
                // A failed HTTP status, or a body whose status is not 200 (getBody throws), ends in
                // the catch; the verify reply carries no data.
                if (!response.isSuccessful) {
                    throw HttpException(response.code(), response.message())
                }
                response.body()?.body
                dismissLoading()
                // The navigation runs only after the status check and the body read above have
                // passed without throwing.
                findNavController().navigate(R.id.action_inputIDCardFragment_to_identityAuthSucceedFragment)
            } catch (e: Exception) {
                e.printStackTrace()
                dismissLoading()
                // Every failure, whether from the network or thrown above, dismisses the loading
                // indicator and shows the match-result failure toast.
                ToastKit.companion.showToast(getString(R.string.id_auth_get_match_result_fail), 0)
            }
        }
    }
}
