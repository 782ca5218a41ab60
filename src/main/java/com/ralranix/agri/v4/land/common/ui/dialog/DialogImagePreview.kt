/*
 * Shows one image full screen, loaded by Glide from the URL stored in the fragment arguments,
 * under a transparent top bar with a back button and a more icon. The more icon opens a
 * BottomSheetDeleteImage whose delete action is forwarded to the listener set through
 * setDeleteListener; this dialog removes nothing itself. Instances should come from newInstance,
 * because loadImage reads "IMAGE_URL" with requireArguments, which throws when no arguments were
 * set.
 */
package com.ralranix.agri.v4.land.common.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.ralranix.agri.operation.R

class DialogImagePreview : BaseDialogFullscreen() {

    override fun getLayoutId() = R.layout.survey_image_preview

    /**
     * Both helpers call requireView, so they must run here after super has created the view;
     * calling them earlier would throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopBar()
        loadImage()
    }

    /**
     * Held only in this field, not in the arguments Bundle; while null, a delete tap does nothing.
     */
    private var deleteListener: (() -> Unit)? = null

    /**
     * Returns this so the call can be chained after newInstance and before show.
     */
    fun setDeleteListener(listener: () -> Unit): DialogImagePreview {
        this.deleteListener = listener
        return this
    }

    fun loadImage(){
        val imageUrl = requireArguments().getString("IMAGE_URL")
        Glide.with(requireContext()).load(imageUrl).into(
            requireView().findViewById<ImageView>(R.id.image_preview)
        )
    }

    fun setupTopBar() {
        requireView().findViewById<FrameLayout>(R.id.common_topBar).setBackgroundColor(Color.TRANSPARENT)
        requireView().findViewById<AppCompatTextView>(R.id.topBar_title).text = getString(R.string.survey_str_photo)
        requireView().findViewById<AppCompatTextView>(R.id.topBar_title).setTextColor(resources.getColor(R.color.survey_color_white))
        requireView().findViewById<AppCompatImageButton>(R.id.topBar_back).setImageResource(R.drawable.survey_icon_arrow_left_white)
        requireView().findViewById<AppCompatImageButton>(R.id.topBar_back).setOnClickListener { dismiss() }
        requireView().findViewById<AppCompatImageButton>(R.id.topBar_right_icon).setVisibility(View.VISIBLE)
        requireView().findViewById<AppCompatImageButton>(R.id.topBar_right_icon).setImageResource(R.drawable.survey_icon_more)
        requireView().findViewById<AppCompatImageButton>(R.id.topBar_right_icon).setOnClickListener { showOptions() }
    }

    /**
     * Shown through childFragmentManager so the sheet is nested under this dialog rather than the
     * host screen.
     */
    fun showOptions(){
        val dialog = BottomSheetDeleteImage()
        dialog.setDeleteAction {
            deleteListener?.invoke()
        }
        dialog.show(childFragmentManager, BottomSheetDeleteImage::class.java.simpleName)
    }

    companion object {

        fun newInstance(imageUrl: String): DialogImagePreview {
            val arguments = Bundle().apply {
                putString("IMAGE_URL", imageUrl)
            }

            return DialogImagePreview().apply {
                this.arguments = arguments
            }
        }
    }
}
