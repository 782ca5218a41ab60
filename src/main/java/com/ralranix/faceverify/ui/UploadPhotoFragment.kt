/*
 * Collects three photos in a fixed order (indices 0, 1 and 2, as the slot comments below
 * describe), each picked from the gallery and then cropped, shows each in its slot, and enables
 * submit once all three exist. Tapping an empty slot opens BottomSheet1Dialog, whose callback
 * calls pickPhoto. pickPhoto records selectedIndex before launching the picker. onActivityResult
 * then chains request 100 or 101 into a crop launched as 102, whose output reaches onBitmapReady,
 * and that method reads selectedIndex to choose the slot. Submitting starts UploadTokenTask off
 * the main thread. uploadPhotos sends every stored bitmap under a random name recorded in photos,
 * and onSubmitFailed clears the loading state.
 */
package com.ralranix.faceverify.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.navigation.fragment.findNavController

import app.faceverify.flow.UploadTokenTask
import app.res.LayoutRes
import app.res4.ResourceIds
import app.res4.StringRes2
import app.upload.callback.UploadCompleteHandler
import app.upload.util.BitmapCallback
import f.n.c.f.toast.ToastKit

import com.qiniu.android.storage.UploadManager

import kotlin.jvm.internal.Ref

import sdk.util.SdkUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.Random

class UploadPhotoFragment : BaseFragment(), BitmapCallback {

    /**
     * 正脸照是否完成
     */
    private var hasBody = false

    /**
     * 头上戴徽章是否完成
     */
    private var hasEmblem = false

    /**
     * 团队合照是否完成
     */
    private var hasGroup = false

    /**
     * 当前选中的图片序号，从0开始，按照正脸照，头上戴徽章，团队合照依次递增
     */
    private var selectedIndex = -1

    /**
     * Decoded crops keyed by slot index; a later pick for the same slot replaces the earlier
     * bitmap, and uploadPhotos walks this array in ascending key order.
     */
    private val bitmaps = SparseArray<Bitmap>()

    /** The uploaded file name of each photo, by the same index. */
    val photos = SparseArray<String>()

    override fun onBitmapReady(bitmap: Bitmap) {
        // Stores under whatever selectedIndex the last pickPhoto set; an index outside 0..2 still
        // lands in bitmaps but matches no branch and changes no view.
        bitmaps.put(selectedIndex, bitmap)
        when (selectedIndex) {
            0 -> {
                hasBody = true
                // Making the slot unclickable stops it from reopening the source dialog; replacing
                // the photo then goes through the overlay image, whose listener calls pickPhoto
                // directly.
                requireView().findViewById<RelativeLayout>(ResourceIds.rl_uploadPhoto_body).isClickable =
                    false
                requireView().findViewById<ImageView>(ResourceIds.iv_uploadPhoto_body)
                    .setImageBitmap(bitmap)
                requireView().findViewById<TextView>(ResourceIds.tv_uploadPhoto_body).text = ""
                requireView().findViewById<ImageView>(ResourceIds.iv_uploadPhoto_body2)
                    .setVisibility(View.VISIBLE)
            }
            1 -> {
                hasEmblem = true
                requireView().findViewById<RelativeLayout>(ResourceIds.rl_uploadPhoto_emblem).isClickable =
                    false
                requireView()
                    .findViewById<ImageView>(ResourceIds.iv_uploadPhoto_emblem)
                    .setImageBitmap(bitmap)
                requireView().findViewById<TextView>(ResourceIds.tv_uploadPhoto_emblem).text = ""
                requireView().findViewById<ImageView>(ResourceIds.iv_uploadPhoto_emblem2)
                    .setVisibility(View.VISIBLE)
            }
            2 -> {
                hasGroup = true
                requireView().findViewById<RelativeLayout>(ResourceIds.rl_uploadPhoto_group).isClickable =
                    false
                requireView()
                    .findViewById<ImageView>(ResourceIds.iv_uploadPhoto_group)
                    .setImageBitmap(bitmap)
                requireView().findViewById<TextView>(ResourceIds.tv_uploadPhoto_group).text = ""
                requireView().findViewById<ImageView>(ResourceIds.iv_uploadPhoto_group2)
                    .setVisibility(View.VISIBLE)
            }
        }
        // The three flags are never reset in this class, so submit is enabled only after each slot
        // has been filled at least once.
        requireView()
            .findViewById<Button>(ResourceIds.btn_uploadPhoto_submit).isEnabled =
            hasBody && hasEmblem && hasGroup
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving selectedIndex and the stored bitmaps as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            var intent: Intent? = null
            when (requestCode) {
                100 -> {
                    // First handle the return from gallery. Next we do the cropping procedure
                    val uri = data!!.data
                    // The crop's result comes back later as request 102 through the
                    // startActivityForResult call below.
                    intent = SdkUtils.createCropIntent(uri, activity)
                }
                101 -> {
                    // Request 101 also goes on to the crop step, with no source uri passed.
                    intent = SdkUtils.createCropIntent(null, activity)
                }
                102 -> {
                    // Retrieved the cropped bitmap
                    var bitmap: Bitmap? = null
                    try {
                        // The cropped image is read back from SdkUtils.cropOutputUri, not from
                        // data; use closes the stream, and decodeStream yields null for bytes it
                        // cannot decode.
                        bitmap = requireActivity().contentResolver.openInputStream(SdkUtils.cropOutputUri)
                            ?.use { BitmapFactory.decodeStream(it) }
                    } catch (e: FileNotFoundException) {
                        // A missing crop file leaves bitmap null, so no slot changes and nothing
                        // is shown to the user.
                        e.printStackTrace()
                    }
                    bitmap?.let { onBitmapReady(it) }
                    // Returns here so the crop is not launched again below.
                    return
                }
                else -> return
            }
            // intent is non-null here, since every branch that leaves it unset has already
            // returned.
            startActivityForResult(intent!!, 102)
        }
    }

    /**
     * 显示图片来源选择框
     * @param index Int 0:正脸照 1:头上戴徽章 2:团队合照
     */
    fun showSourceDialog(index: Int) {
        val dialog = BottomSheet1Dialog()
        // The callback captures index in its closure, so the pick targets the slot that was
        // tapped.
        dialog.callback = {
            pickPhoto(index)
        }
        dialog.show(childFragmentManager, BottomSheet1Dialog::class.java.simpleName)
    }

    fun pickPhoto(index: Int) {
        // Must be set before launching, because onBitmapReady reads it only when the crop result
        // arrives.
        selectedIndex = index
        val i: Intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        i.type = "image/*"
        // The gallery result comes back as request 100 in onActivityResult.
        startActivityForResult(i, 100)
    }

    /**
     * 上传token获取成功后一次性上传全部图片
     */
    fun uploadPhotos(ticket: String, token: String) {
        // Every UploadCompleteHandler created below receives these same two objects, so a change
        // made by one completion is seen by the others.
        val fail = Ref.IntRef()
        var count = Ref.IntRef()
        val uploadManager = UploadManager()
        var size = bitmaps.size()
        // With no bitmaps the loop is skipped and nothing is uploaded.
        if (size > 0) {
            var i = 0
            do {
                val index = i
                // keyAt gives the slot index, so each name in photos is stored under the same key
                // as its bitmap even if a slot was never filled.
                val key = bitmaps.keyAt(index)
                val bitmap: Bitmap? = bitmaps.valueAt(index)
                val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                val sb = StringBuilder()
                val random = Random()
                // This loop's i shadows the outer counter, which stays untouched; 36 independent
                // picks from 62 characters give 62^36 possible names.
                for (i in 0 until 36) {
                    sb.append(chars[random.nextInt(chars.length)])
                }
                val fileName = sb.toString()
                photos.put(key, fileName)
                val bytes = bitmap?.let {
                    val blob = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument 100 does not change the output.
                    it.compress(Bitmap.CompressFormat.PNG, 100, blob)
                    blob.toByteArray()
                }

                // put returns without waiting for the transfer, so all photos are in flight
                // together and each reports back through its own handler.
                uploadManager.put(
                    bytes,
                    fileName,
                    token,
                    UploadCompleteHandler(fail, count, this@UploadPhotoFragment, ticket),
                    null
                )
                // For size 3 the body runs with i = 0, 1 and 2 and stops when j reaches 3.
                val j = i + 1
                i = j
            } while (j < size)
        }
    }

    /**
     *  初始化设置
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatImageButton>(ResourceIds.top_bar_back)
            .setOnClickListener {
                findNavController().navigateUp()
            }
        requireView()
            .findViewById<RelativeLayout>(ResourceIds.rl_uploadPhoto_body)
            .setOnClickListener {
                showSourceDialog(0)
            }
        requireView()
            .findViewById<ImageView>(ResourceIds.iv_uploadPhoto_body2)
            .setOnClickListener {
                pickPhoto(0)
            }
        requireView()
            .findViewById<RelativeLayout>(ResourceIds.rl_uploadPhoto_emblem)
            .setOnClickListener {
                showSourceDialog(1)
            }
        requireView()
            .findViewById<ImageView>(ResourceIds.iv_uploadPhoto_emblem2)
            .setOnClickListener {
                pickPhoto(1)
            }
        requireView()
            .findViewById<RelativeLayout>(ResourceIds.rl_uploadPhoto_group)
            .setOnClickListener {
                showSourceDialog(2)
            }
        requireView()
            .findViewById<ImageView>(ResourceIds.iv_uploadPhoto_group2)
            .setOnClickListener {
                pickPhoto(2)
            }
        // Disabled until onBitmapReady sees all three slots filled.
        requireView()
            .findViewById<Button>(ResourceIds.btn_uploadPhoto_submit).isEnabled = false
        requireView()
            .findViewById<Button>(ResourceIds.btn_uploadPhoto_submit)
            .setOnClickListener {
                // Read from the host activity's launch intent; a missing extra is passed on as an
                // empty string.
                val accessToken: String? = requireActivity().intent.getStringExtra("access_token")
                showLoading(getString(StringRes2.id_auth_submitting))

                // UploadTokenTask runs on a background dispatcher so its work stays off the main
                // thread; the loading dialog shown above stays up until something dismisses it,
                // such as onSubmitFailed.
                GlobalScope.launch(Dispatchers.Default) {
                    UploadTokenTask(this@UploadPhotoFragment, accessToken?:"").run()
                }
            }

    }

    override fun getLayoutId(): Int = LayoutRes.id_auth_fragment_upload_photo


    /**
     * Hides the loading dialog shown by the submit button and reports the failure with a toast.
     */
    fun onSubmitFailed() {
        dismissLoading()
        ToastKit.companion.showToast(getString(StringRes2.id_auth_submit_fail), 0)
    }
}
