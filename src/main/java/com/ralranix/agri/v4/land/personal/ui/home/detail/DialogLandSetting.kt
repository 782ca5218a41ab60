/*
 * Edits one land's tags, its remark (up to 80 characters) and a single photo in a bottom dialog,
 * then saves only the parts that changed. Tag state lives in three collections kept in step by
 * addTag and removeTag: the chip views in flow_tags, the selection look of the used-tag chips, and
 * the tagBeans that are sent on save. The photo starts from the land's first image; a picked photo
 * arrives through onActivityResult and setPhoto, and comparing photoPath with originUrl tells
 * whether the image changed. On confirm, attemptSet shows a loading dialog, sends the changes,
 * refetches the land, closes and calls the callback.
 */
package com.ralranix.agri.v4.land.personal.ui.home.detail

import android.app.Activity.RESULT_OK
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ralranix.agri.v4.land.common.net.Cloud
import com.ralranix.agri.v4.land.common.photo.PhotoBean
import com.ralranix.agri.v4.land.common.photo.SourceFrom
import com.ralranix.agri.v4.land.common.ui.dialog.BottomBaseDialogFragment
import com.ralranix.agri.v4.land.common.ui.dialog.DialogImagePreview
import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading
import com.ralranix.agri.v4.land.common.ui.mapping.BottomSheetImageSelect
import com.ralranix.agri.v4.land.common.widget.FlowLayout
import com.ralranix.agri.v4.land.common.widget.WatcherClearEditText
import com.ralranix.agri.v4.land.personal.net.model.SetImageBody
import com.ralranix.agri.v4.land.personal.net.model.AgriApiResult
import com.ralranix.agri.v4.land.personal.net.model.SetTagsBody
import com.ralranix.agri.v4.land.personal.net.model.TagBean
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

import app.cache.model.Tag2
import app.land.api.ErrorMessageHelper.INSTANCE as ErrorMessageHelper
import app.land.api.ResponseUnwrapper.INSTANCE as ResponseUnwrapper
import app.land.convert.BitmapUtils.Companion as BitmapUtils
import app.land.convert.DrawableUtils
import app.land.convert.TagRepository.instance as TagRepository
import app.photo.CameraHelper.Companion as CameraHelper
import app.photo.PhotoPicker.Companion as PhotoPicker
import f.n.b.c.b.a.feedback.Toaster
import f.n.b.c.b.a.imagetransform.RoundedCornersTransform
import com.ralranix.agri.operation.R
import app.task.Tasks

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.await

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogLandSetting : BottomBaseDialogFragment() {

    /**
     * Must be assigned before the view is created, because initRemark, initPhoto and loadTags read
     * it in onViewCreated.
     */
    lateinit var land: Land
    /**
     * Set by addTag, removeTag and attemptSet. loadTags saves and restores it, so prefilling the
     * land's own tags does not count as an edit.
     */
    private var tagsChanged = false
    /**
     * Recomputed on every remark change by comparing with the land's remark. Typing the original
     * text back clears it again.
     */
    private var remarkChanged = false

    /**
     * Last picked photo. Only setPhoto writes it.
     */
    private var photo: PhotoBean? = null

    override fun getLayoutId() = R.layout.survey_dialog_set_tabel_remark

    /*选中的字标签*/
    private var selectedTag: TextView? = null

    /*标签列表*/
    private val currentTags = ArrayList<TextView>()

    /*展示可选择的常用标签*/
    private val usedTagViews = ArrayList<TextView>()

    /**
     * Built by createEditText on every tag emission. addTag, the key handlers and attemptSet read
     * whichever instance was built last.
     */
    private lateinit var editText: EditText
    /**
     * True while the shown photo came from land.image. setPhoto clears it. deleteImage uses it to
     * choose between clearing the server image and deleting a local file.
     */
    private var hasImage = false

    /**
     * Run after a successful save, once the dialog has been dismissed.
     */
    private var callback: (() -> Unit)? = null

    /**
     * Launched in GlobalScope, so it is not bound to this fragment. onDestroyView cancels it.
     */
    private var saveJob: Job? = null

    /**
     * Cancelling before super stops a running save from touching views or childFragmentManager
     * after they are gone. The cancellation then reaches attemptSet as a CancellationException,
     * which is rethrown rather than shown as an error.
     */
    override fun onDestroyView() {
        saveJob?.cancel()
        super.onDestroyView()
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * initLayoutParams must run first, because every chip and the input field use params and
     * tagPadding. The tag observer is registered last, so tags are only built once those values
     * exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(R.id.btn_top_cancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_top_ok).setOnClickListener { v ->
            attemptSet()
        }

        initLayoutParams()
        initRemark()
        initPhoto()
        observeSources()
    }

    /**
     * The observer is bound to viewLifecycleOwner, so it stops with the view. addUsedTags runs
     * before loadTags so that addTag can find the used-tag chips and mark the land's current tags
     * on them as selected.
     */
    private fun observeSources() {
        TagRepository
            .observeTags()
            .observe(viewLifecycleOwner, Observer {
                addUsedTags(it)
                loadTags()
            })
    }

    /**
     * An empty list returns at once, and the header and row stay as they were. Tags with a null or
     * empty name are skipped. A chip adds its tag, with its guid, only while it is not selected.
     * Removing the tag goes through the chip in flow_tags.
     */
    private fun addUsedTags(list: List<Tag2>) {
        if (list.isEmpty()) {
            return
        }
        requireView().findViewById<AppCompatTextView>(R.id.edit_used_tags_txt).visibility = View.VISIBLE
        requireView().findViewById<FlowLayout>(R.id.edit_used_tags).visibility = View.VISIBLE

        list.forEach { tag ->
            if (!TextUtils.isEmpty(tag.name)) {
                val view = createUsedTagView(tag.name!!)
                view.isSelected = false
                view.setOnClickListener {
                    val text = view.text.toString()
                    if (!view.isSelected) {
                        addTag(text, tag.guid)
                    }
                }
                requireView().findViewById<FlowLayout>(R.id.edit_used_tags).addView(view)
                usedTagViews.add(view)
            }
        }
    }

    /**
     * The input field is added before the tags. addTag then calls bringToFront on it, so it stays
     * the last child. Each addTag sets tagsChanged, so the earlier value is put back afterwards.
     */
    private fun loadTags() {
        createEditText()
        val changed = tagsChanged
        land.tags.forEach {
            addTag(it.name, it.guid)
        }
        tagsChanged = changed
    }

    /**
     * Matches chips by trimmed text, used-tag chips by exact text, and beans by name. For example,
     * removing "Rice" drops its chip, turns the "Rice" used chip grey again with the add icon, and
     * deletes its bean.
     */
    private fun removeTag(text: String) {
        clearSelectedTag()
        val tagView = currentTags.find { it.text.toString().trim() == text }
        if (tagView != null) {
            requireView().findViewById<FlowLayout>(R.id.flow_tags).removeView(tagView)
            currentTags.remove(tagView)
        }

        val usedTag = usedTagViews.find { it.text.toString() == text }
        if (usedTag != null) {
            usedTag.isSelected = false
            usedTag.setTextColor(requireContext().resources.getColor(R.color.survey_color_cc000000))
            usedTag.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.survey_icon_tag_add, 0, 0, 0)
        }

        // When no bean has this name, nothing is removed and tagsChanged stays as it was.
        val bean = tagBeans.find { it.name == text } ?: return
        tagBeans.remove(bean)
        tagsChanged = true
    }

    /**
     * Only the currently selected chip shows the clear icon, so removing it and dropping the
     * reference is enough.
     */
    private fun clearSelectedTag() {
        selectedTag?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        selectedTag = null
    }

    /**
     * A name equal to an existing chip's trimmed text adds nothing; the input is cleared and
     * refocused instead. Typed tags keep the default empty guid, and getTagGuids creates them on
     * the server when saving.
     */
    private fun addTag(name: String, guid: String = "") {
        currentTags.forEach {
            if (name == it.text.toString().trim()) {
                editText.setText("")
                editText.requestFocus()
                return
            }
        }
        val tagView = createTagView(name)
        // The first tap selects a chip and shows its clear icon. A second tap on the same chip
        // removes it.
        tagView.setOnClickListener {
            if (tagView != selectedTag) {
                clearSelectedTag()
                selectTag(tagView)
            } else {
                removeTag(tagView.text.toString().trim())
            }
        }
        // The matching used chip turns white with the added icon, and isSelected is set so its own
        // click no longer adds it.
        for (usedTag in usedTagViews) {
            if (usedTag.text.toString() == name) {
                usedTag.isSelected = true
                usedTag.setTextColor(requireContext().resources.getColor(R.color.survey_color_white))
                usedTag.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.survey_icon_tag_added, 0, 0, 0)
                break
            }
        }
        // One bean per chip. Its guid is empty for typed tags and set for tags from the repository
        // or the land.
        val bean = TagBean()
        bean.guid = guid
        bean.name = name
        tagBeans.add(bean)

        currentTags.add(tagView)
        requireView().findViewById<FlowLayout>(R.id.flow_tags).addView(tagView)
        // bringToFront moves the input field to the end of the flow's children, so new chips land
        // before it. Clearing the text also fires onTextChanged, which drops any selection.
        editText.bringToFront()
        editText.setText("")

        tagsChanged = true
    }

    /**
     * One LayoutParams instance is shared by every chip and the input field.
     */
    private lateinit var params: LinearLayout.LayoutParams
    private var tagPadding = 0
    private val tagHeight = AppKit.getKit().dpToPx(28f)

    private fun initLayoutParams() {
        params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            DrawableUtils.dipToPx(
                requireContext(),
                24
            )
        )
        val margin = DrawableUtils.dipToPx(
            requireContext().applicationContext, 8
        )
        // Top and end margins of 8dp space the chips apart as the flow wraps them.
        params.setMargins(
            0, margin, margin, 0
        )
        // The final height is the 28dp tagHeight, which replaces the 24dp given to the
        // constructor.
        params.height = tagHeight
        tagPadding = DrawableUtils.dipToPx(requireContext().applicationContext, 8)
    }

    /**
     * Converted from dp once, when the fragment is constructed.
     */
    private val cornerRadius = AppKit.getKit().dpToPx(8f).toFloat()
    /**
     * The same 8dp radius fills all eight entries of the transform. DiskCacheStrategy.NONE makes
     * Glide neither read nor write its disk cache for these loads.
     */
    private val glideOptions = RequestOptions()
        .centerCrop()
        .transform(RoundedCornersTransform(floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)))
        .diskCacheStrategy(DiskCacheStrategy.NONE)

    /**
     * Only the first image is shown. originUrl and photoPath start out equal, so imageChanged
     * stays false until the user picks or deletes a photo.
     */
    private fun initPhoto() {
        val images = land.image
        requireView().findViewById<AppCompatTextView>(R.id.tv_empty_image).visibility =
            if (images.isEmpty()) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.iv_photo).visibility =
            if (images.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        if (images.isNotEmpty()) {
            hasImage = true
            originUrl = images[0].origin_url
            photoPath = originUrl
            Glide.with(this)
                .load(photoPath)
                .apply(glideOptions)
                .into(requireView().findViewById<AppCompatImageView>(R.id.iv_photo))
        }
        requireView().findViewById<FrameLayout>(R.id.fl_photo).setOnClickListener {
            showMoreOptions()
        }
        requireView().findViewById<AppCompatImageView>(R.id.iv_photo).setOnClickListener {
            // After deleteImage succeeds, the preview closes and setPhoto(null) empties photoPath.
            // With an original image, "" no longer equals originUrl, so a later confirm sends
            // setImage with an empty guid list.
            val preview = DialogImagePreview.newInstance(photoPath)
            preview.setDeleteListener {
                deleteImage {
                    preview.dismiss()
                    setPhoto(null)
                }
            }
            preview.show(childFragmentManager, DialogImagePreview::class.java.simpleName)
        }
    }

    /**
     * The remark is capped at 80 characters, so the counter tops out at "80/80". For example, "dry
     * soil" edited to "dry" shows "3/80" and marks the remark changed, and restoring "dry soil"
     * clears the flag.
     */
    private fun initRemark() {
        val remark = land.remark
        requireView().findViewById<WatcherClearEditText>(R.id.et_remark)
            .filters = arrayOf(InputFilter.LengthFilter(80))
        // The listener is attached before setText(remark), so the counter can reflect the
        // prefilled remark.
        requireView().findViewById<WatcherClearEditText>(R.id.et_remark).setOnTextChanged {
            remarkChanged = remark != it
            if (TextUtils.isEmpty(it)) {
                requireView().findViewById<AppCompatTextView>(R.id.tv_input_sum).text = "0/80"
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tv_input_sum).text = "${it!!.length}/80"
            }
        }
        requireView().findViewById<WatcherClearEditText>(R.id.et_remark).setText(remark)
    }

    /**
     * A plain chip that shares params. It has no icon until selectTag adds the clear icon.
     */
    private fun createTagView(name: String): TextView {
        val tv = TextView(requireContext())
        tv.setBackgroundResource(R.drawable.survey_shape_corners4_0d000000)
        tv.setTextColor(requireContext().resources.getColor(R.color.survey_color_cc000000))
        tv.textSize = 14f
        tv.text = name
        tv.gravity = Gravity.CENTER
        tv.setPadding(tagPadding, 0, tagPadding, 0)
        tv.layoutParams = params
        return tv
    }

    /**
     * Starts unselected with the add icon. addTag and removeTag switch its icon and text colour.
     */
    private fun createUsedTagView(name: String): TextView {
        val tv = TextView(requireContext())
        tv.setBackgroundResource(R.drawable.survey_selector_used_label_bg)
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.survey_icon_tag_add,
            0,
            0,
            0
        )
        tv.setTextColor(requireContext().resources.getColor(R.color.survey_color_cc000000))
        tv.textSize = 14f
        tv.text = name
        tv.gravity = Gravity.CENTER
        tv.setPadding(tagPadding, 0, tagPadding, 0)
        tv.layoutParams = params
        return tv
    }

    /**
     * Input field for new tags, limited to 20 characters on a single line, with a Done action. It
     * is added into flow_tags, so it wraps along with the chips.
     */
    private fun createEditText() {
        editText = EditText(requireContext())
        editText.hint = getString(R.string.survey_str_tag_hint)
        editText.textSize = 14f
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.setSingleLine()
        editText.setBackgroundResource(R.drawable.survey_shape_corners4_0d000000)
        editText.setHintTextColor(requireContext().resources.getColor(R.color.survey_color_33000000))
        editText.setTextColor(requireContext().resources.getColor(R.color.survey_color_cc000000))
        editText.setPadding(tagPadding, 0, tagPadding, 0)
        editText.layoutParams = params
        requireView().findViewById<FlowLayout>(R.id.flow_tags).addView(editText)

        editText.addTextChangedListener(object : TextWatcher {

            // Any typing drops the selection, so a backspace while typing does not remove a
            // selected chip.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                clearSelectedTag()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })


        // Done with non-empty trimmed text adds a typed tag without a guid. Returning false leaves
        // the default editor handling in place.
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = editText.text.toString().trim()
                if (!TextUtils.isEmpty(text)) {
                    addTag(text)
                }
            }
            false
        }

        // Backspace on an empty field works in two steps. With chips [A, B], the first press
        // selects B, the second removes it, and the next press selects A.
        editText.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    val text = editText.text.toString().trim()
                    if (text.isEmpty() && currentTags.isNotEmpty()) {
                        val tagView = currentTags[currentTags.size - 1]
                        if (tagView != selectedTag) {
                            clearSelectedTag()
                            selectTag(tagView)
                        } else {
                            removeTag(tagView.text.toString())
                        }
                    }
                }
            }
            false
        }
    }

    /**
     * The clear icon goes at the end position. Focus moves to the chip so further key presses
     * reach it.
     */
    private fun selectTag(tv: TextView) {
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.survey_icon_tag_clear,
            0
        )
        selectedTag = tv
        tv.requestFocus()
    }

    /**
     * Text left in the input field without pressing Done still counts: it becomes a new bean
     * unless a bean with that exact name exists. When nothing changed, the dialog just closes
     * without any request.
     */
    private fun attemptSet() {
        val text = editText.text.toString()
        if (!TextUtils.isEmpty(text)) {
            if (tagBeans.none { it.name == text }) {
                tagsChanged = true
                val bean = TagBean()
                bean.name = text
                tagBeans.add(bean)
            }
        }
        // The remark is sent trimmed.
        val newRemark = requireView().findViewById<WatcherClearEditText>(R.id.et_remark).text.toString().trim()
        val imageChanged = photoPath != originUrl
        if (!tagsChanged && !remarkChanged && !imageChanged) {
            dismiss()
            return
        }
        // The guid is read here on the main thread before the coroutine starts.
        val guid = land.guid
        // The coroutine runs on Main so it can show and dismiss dialogs. Network calls switch to
        // IO inside it.
        saveJob = GlobalScope.launch(Dispatchers.Main) {
            val loadingDialog =
                DialogLoading.factory.createWithTitle(getString(R.string.survey_str_setting))
            loadingDialog.show(childFragmentManager)
            try {
                // coroutineScope waits for the tag request started with async, even though its
                // result is never read. The tag request runs alongside the remark and image steps.
                // A failure in any of them cancels the rest and is rethrown here.
                coroutineScope {
                    if (tagsChanged) {
                        async(Dispatchers.IO) {
                            // getTagGuids may make blocking createTag calls, so it runs inside the
                            // IO async.
                            val body = SetTagsBody(guid, getTagGuids())
                            ResponseUnwrapper.unwrap(Cloud.cloud.setTags(body).execute())
                        }
                    }
                    if (remarkChanged) {
                        (Cloud.cloud.setRemark(guid, newRemark) as Call<AgriApiResult<Any>>).await()
                    }
                    // With a photo, the file is compressed, uploaded as the "image" part, and its
                    // returned guid is sent. With photoPath empty, an empty list is sent, which
                    // clears the image.
                    if(imageChanged){
                        withContext(Dispatchers.IO){
                            val guids = mutableListOf<String>()
                            if (!TextUtils.isEmpty(photoPath)) {
                                val file = File(BitmapUtils.compressImageFile(photoPath))
                                val body = RequestBody.create(
                                    "image/jpg".toMediaTypeOrNull(),
                                    file
                                )
                                val multipartBody =
                                    MultipartBody.Part.createFormData(
                                        "image",
                                        file.name,
                                        body
                                    )
                                val response = Cloud.cloud.uploadImage(multipartBody).execute()
                                val image = ResponseUnwrapper.unwrap(response).notNullBody
                                guids.add(image.guid)
                            }
                            ResponseUnwrapper.unwrap(Cloud.cloud.setImage(SetImageBody(guid, guids)).execute())
                        }
                    }
                }
                // The land is refetched only after every write has finished, so its detail
                // reflects the saved values.
                withContext(Dispatchers.IO){
                    LandManager.fetchLandDetail(guid, 1)
                }
                // Success closes the loading dialog and this dialog, then notifies the callback.
                loadingDialog.dismiss()
                dismiss()
                callback?.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                loadingDialog.dismiss()
                ErrorMessageHelper.handleError(requireContext(), e)
            }

        }
    }

    /**
     * Same order as the chips, which getTagGuids keeps in its result.
     */
    private val tagBeans = mutableListOf<TagBean>()
    /**
     * Beans with a guid are sent as they are, and beans without one are created first. If a
     * creation fails it is logged and the error is thrown, so the save fails. With no beans the
     * result is empty, which sends an empty tag list.
     */
    private fun getTagGuids(): List<String> {
        if (tagBeans.isEmpty()) {
            return emptyList()
        }
        val guids = mutableListOf<String>()
        tagBeans.forEach { bean ->
            if (!TextUtils.isEmpty(bean.guid)) {
                guids.add(bean.guid)
            } else {
                try {
                    //创建
                    val response = Cloud.cloud.createTag(bean.name).execute()
                    // A missing body or missing data throws here, and the catch below rethrows it.
                    val data = response.body()?.data ?: throw RuntimeException()
                    guids.add(data.guid)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
        return guids
    }

    /**
     * Either the server URL, a local file path, or empty when there is no photo.
     */
    private var photoPath = ""
    /**
     * URL of the image loaded when the dialog opened, or empty if the land had none.
     */
    private var originUrl = ""

    /**
     * With a server image, the image list is set to empty right away. With a locally picked photo,
     * only the file is deleted. The outcome closes the loading dialog and then either runs the
     * callback or shows a failure toast.
     */
    private fun deleteImage(callback: () -> Unit) {
        val loadingDialog =
            DialogLoading.factory.createWithTitle(getString(R.string.survey_str_photo_deleting))
        loadingDialog.show(childFragmentManager)
        Tasks.execute {
            if (hasImage) {
                Cloud.cloud.setImage(SetImageBody(land.guid, emptyList()))
                    .execute()
            } else {
                val file = File(photoPath)
                if (file.exists()) {
                    file.delete()
                }
            }
        }.setSuccessAction {
            loadingDialog.dismiss()
            callback.invoke()
        }.setErrorAction {
            loadingDialog.dismiss()
            Toaster.showToast(getString(R.string.survey_str_photo_delete_fail))
        }.start()
    }

    /**
     * The photo is now local or absent, so hasImage becomes false. Null gives an empty photoPath.
     */
    private fun setPhoto(photo: PhotoBean?) {
        this.photo = photo
        photoPath = photo?.path ?: ""
        hasImage = false
        glideOptions?.let {
            Glide.with(this)
                .asBitmap()
                .load(photoPath)
                .apply(it)
                .listener(object : RequestListener<Bitmap> {
                    // A failed load shows the empty placeholder and empties photoPath, so a picked
                    // file that cannot be shown counts as no photo. Returning false leaves Glide's
                    // normal failure handling in place.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_empty_image).visibility =
                            View.VISIBLE
                        requireView().findViewById<AppCompatImageView>(R.id.iv_photo).visibility =
                            View.GONE
                        photoPath = ""
                        return false
                    }

                    // Returning false lets Glide set the bitmap on the view as usual.
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_empty_image).visibility =
                            View.INVISIBLE
                        requireView().findViewById<AppCompatImageView>(R.id.iv_photo).visibility =
                            View.VISIBLE
                        return false
                    }

                })
                .into(requireView().findViewById<AppCompatImageView>(R.id.iv_photo))
        }
    }


    /**
     * Index 1 picks the camera. Any other index picks the album.
     */
    private fun showMoreOptions() {
        BottomSheetImageSelect.companion.newInstance()
            .setOnImageSelectedListener { index ->
                val source = if (index == 1) SourceFrom.CAMERA else SourceFrom.ALBUM
                PhotoPicker.forFragment(this)
                    .pickImage(source)
            }
            .show(childFragmentManager, "IMAGE")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 111 and 112 are the request codes of the photo picker
        if (resultCode == RESULT_OK && (requestCode == 111 || requestCode == 112)) {
            // A null result changes nothing. Exceptions are printed and ignored, so a failed pick
            // leaves the current photo as it was.
            try {
                CameraHelper
                    .resolvePhoto(requireActivity(), requestCode, data, false, 0, 0, 0, 0)?.let {
                        setPhoto(it)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                "err->${e}"
            }
        }
    }
}
