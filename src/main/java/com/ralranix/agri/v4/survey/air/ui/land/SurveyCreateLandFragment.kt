/*
 * Lets the user create a land plot from `fruit` by naming it, adding labels and remarks and
 * attaching one photo, then saves it to the server. On start, a coroutine parses
 * `fruit.identificationRange` as WKT and sends the centroid to `getHomeLocation`. The returned
 * district name plus the current time prefills the name field. `onActivityResult` records the
 * picked photo in `photoPath`, which `saveLand` reads later. `saveLand` creates tags, uploads the
 * photo, converts `fruit` to GIS data and posts a `LandBody`. Any throw along that chain goes to
 * one error listener, which also closes the loading dialog.
 */
package com.ralranix.agri.v4.survey.air.ui.land

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.io.ParseException
import com.vividsolutions.jts.io.WKTReader
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.bean.Fruit
import com.ralranix.agri.v4.survey.air.coroutine.createScope
import com.ralranix.agri.api.ApiFactory.instance as ApiFactory
import com.ralranix.agri.v4.survey.air.http.land.bean.LandBody
import app.survey.coroutine.ErrorListener
import app.ui.dialog.DialogFactory2
import com.ralranix.agri.v4.survey.air.ui.land.adapter.LableAdapter
import f.n.b.c.g.j.z.gis.GisConverter.INSTANCE as GisConverter
import app.util2.StringResUtils.instance as StringResUtils
import app.util2.TimeUtils.instance as TimeUtils
import app.photo2.CameraPhotoHelper.Companion as CameraPhotoHelper
import com.ralranix.agri.v4.survey.air.view.SurveyHeadView
import com.ralranix.support.basecompat.exception.XAException
import app.basecompat.touch.TouchCallback
import geo.factory.GeometryHolder
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SurveyCreateLandFragment : BaseFragment() {

    /**
     * Public so its `data` list of label strings can be read when saving; each entry becomes one
     * tag.
     */
    val labelAdapter = LableAdapter()

    /**
     * Must be assigned before `initView` runs, because the launched coroutine reads it and an
     * unset `lateinit` throws.
     */
    lateinit var fruit: Fruit

    private lateinit var dialogFragment: SurveyResultSelectPicDialogFragment

    /**
     * An empty path means no photo was chosen, so the upload step is skipped.
     */
    private var photoPath: String = ""

    override fun getLayoutId() = R.layout.air_survey_fragment_create_land

    override fun initView() {
        dialogFragment = SurveyResultSelectPicDialogFragment()
        // The left header button closes the fragment without saving anything.
        view?.findViewById<SurveyHeadView>(R.id.ll_head)!!.setLeftOnClickListener { kit3.removeFragment(this@SurveyCreateLandFragment, 0, 0, 0, 0) }
        view?.findViewById<SurveyHeadView>(R.id.ll_head)!!.setRightOnClickListener { saveLand() }
        view?.findViewById<TextView>(R.id.tv_land_pic_add)!!.setOnClickListener {
            dialogFragment.show(childFragmentManager, "SurveyResultSelectPicDialogFragment")
        }

        // Seeds one blank label so an input field shows at once; blank entries are skipped when
        // tags are created.
        labelAdapter.addFirst("") //默认一个输入框
        view?.findViewById<RecyclerView>(R.id.rv_label)!!.adapter = labelAdapter
        // Flexbox wraps label chips onto new lines instead of scrolling in one row.
        view?.findViewById<RecyclerView>(R.id.rv_label)!!.layoutManager = FlexboxLayoutManager(requireContext())
        labelAdapter.setListener(LabelItemClickListener())

        view?.findViewById<EditText>(R.id.et_land_remarks)!!.addTextChangedListener(object : TextWatcher{
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Only shows the count against 80, for example 12 typed characters gives "12/80";
                // this code sets no length limit.
                text?.let { view?.findViewById<TextView>(R.id.tv_len)!!.text = "${text.length}/80" }
            }
            override fun afterTextChanged(editable: Editable?) {
            }
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        createScope().launch {
            // With no range there is nothing to locate, so the name field keeps whatever the user
            // types.
            if(fruit.identificationRange == null)
                return@launch
            val mFruit = fruit.identificationRange!!.run {
                // The null branch turns an empty parse result into a `ParseException`, so later
                // steps always get a geometry.
                val geometry = WKTReader(GeometryHolder.factory).read(this)
                if (geometry != null) {
                    geometry
                } else {
                    throw ParseException(
                        "wkt:[$this] cast [${Geometry::class.java.name}] is fail !"
                    )
                }
            }
            val loc = mFruit.getCentroid()
            // Passes the centroid's y first and x second.
            val result = ApiFactory.createAircraftApi().getHomeLocation(loc.y,loc.x)
            if (result.isSuccess()) {
                result.data?.let {
                    val addrName = it.district.name
                    // An empty district name leaves the field untouched; otherwise the name
                    // becomes the district followed by the formatted current time.
                    if (addrName.isNotEmpty()) {
                        view?.findViewById<EditText>(R.id.et_land_name)!!.setText("${addrName}${TimeUtils.formatCurrentDateTime()}")
                    }
                }
            } else {
                "onCreateView: getAddressName is fail $result"
            }
        }
    }

    private fun saveLand() {
        val dialog = DialogFactory2.instance.createLoadingDialog(
            StringResUtils.getString2(R.string.air_survey_save_plot_nowing)
        )
        // Shown before any network call; it is dismissed on both the success path and in
        // `onError`.
        dialog.show(childFragmentManager)

        // 创建tag，上传图片，保存地块
        createScope(object : ErrorListener {
            // Receives any throwable from the launch block below, including the explicit throws
            // for upload and save failures.
            override fun onError(throwable: Throwable) {
                "saveLand onError: ${throwable.message}"
                throwable.printStackTrace()
                if(throwable is XAException){
                    // Server failures show their message with the status in brackets, for example
                    // "name exists[409]"; any other error shows the generic fail text.
                    kit.showError(throwable.message + "[${throwable.code}]")
                }else{
                    kit.showError(StringResUtils.getString2(R.string.air_survey_save_plot_fail))
                }
                // The visibility check avoids dismissing a dialog that is already hidden.
                if (dialog.isVisible) dialog.dismiss()
            }
        }).launch {

            val tags = mutableListOf<String>()
            // Tags are created one by one in list order. A failed tag call is skipped without
            // error, so the plot can be saved with fewer tags than entered.
            if (labelAdapter.itemCount > 0) {
                labelAdapter.data.forEach {
                    if (it.isNotEmpty()){
                        val createTag = ApiFactory.createLandApi().createTag(it)
                        if (createTag.isSuccess()) {
                            createTag.data?.let {tag-> tags.add(tag.guid) }
                        }
                    }
                }
            }
            //防止上传空图片
            var uploadImageGuid = ""
            // A failed or empty upload throws, which aborts the save before `createLand` is
            // reached.
            if (photoPath.isNotEmpty()){
                val photoFile = File(photoPath)
                // The file is sent as part "image", typed image/jpg.
                val requestFile = photoFile.asRequestBody("image/jpg".toMediaTypeOrNull())
                val photoBody = MultipartBody.Part.createFormData("image", photoFile.name, requestFile)
                //image
                val uploadImageResult = ApiFactory.createLandApi().uploadImage(photoBody)
                if (uploadImageResult.isSuccess()) {
                    val imageData = uploadImageResult.data
                        ?: throw RuntimeException("uploadImageResult data == null")
                    uploadImageGuid = imageData.guid
                } else {
                    throw RuntimeException("uploadImage fail! ${uploadImageResult.status},${uploadImageResult.message}")
                }
            }

            //gis_data
            val gisData = GisConverter.toGisData(fruit)
            //save land
            val landBody = LandBody().run {
                this.name = view?.findViewById<EditText>(R.id.et_land_name)!!.text.toString()
                this.remark = view?.findViewById<EditText>(R.id.et_land_remarks)!!.text.toString()
                this.gis_data = gisData
                // Image and tag lists are only appended to, so an empty path or no tags leaves
                // them as `LandBody` created them.
                if (uploadImageGuid.isNotEmpty()) this.image.add(uploadImageGuid)
                tags.forEach {
                    this.tags.add(it)
                }
                this
            }
            val saveLand = ApiFactory.createLandApi().createLand(landBody)
            // A rejected save becomes an `XAException` carrying the server status and message,
            // which `onError` formats.
            if (!saveLand.isSuccess()) {
                throw XAException(saveLand.status, saveLand.message)
            }
            // Success order: close the dialog, show the success message, then remove this
            // fragment.
            if (dialog.isVisible) dialog.dismiss()
            kit.showSuccess(StringResUtils.getString2(R.string.air_survey_save_plot_success))
            kit3.removeFragment(this@SurveyCreateLandFragment, 0, 0, 0, 0)
        }
    }

    /**
     * Both drag hooks only build a string, and drags are never consumed here.
     */
    class LabelItemClickListener : TouchCallback{

        override fun onDragStart(view: View?, position: Int) {
            "onItemClick: position = $position"
        }

        override fun consumeDrag(view: View?, position: Int): Boolean {
            // Returning false leaves the drag unhandled by this callback.
            return false
        }

        override fun onDragEnd(view: View?, position: Int) {
            "onItemChildClick: position = $position"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        "onActivityResult: requestCode = $requestCode ; resultCode = $resultCode"
        // Only OK results for request codes 111 and 112 are handled; everything else is ignored.
        if(resultCode == Activity.RESULT_OK
            && (requestCode == 111 || requestCode == 112)
        ) {
            try {
                // A null result leaves the previous photo and `photoPath` unchanged.
                val bean = CameraPhotoHelper.handleResult(requireActivity(), requestCode, data, false, 0, 0, 0, 0)
                if (bean != null) {
                    //加载拍摄的照片
                    val bitmap = BitmapFactory.decodeFile(bean.path)
                    view?.findViewById<ImageView>(R.id.iv_land_pic)!!.setImageBitmap(bitmap)
                    view?.findViewById<View>(R.id.iv_land_pic)!!.visibility = View.VISIBLE
                    // Stored last, so `saveLand` only sees a path whose preview has been set; a
                    // later pick replaces it.
                    photoPath = bean.path
                }
            }catch(e:Exception){
                // Any failure while loading the photo is only printed and leaves the existing
                // photo state as it was.
                e.printStackTrace()
                "err->$e"
            }
        }
    }

    companion object
}
