/*
 * Lets the user change their avatar and name. initView fills the name field from the session,
 * loads the current avatar, and opens a sheet offering the camera or the album. Either result is
 * written to one cache file and passed to upload, while saveName checks and sends the name. When
 * either server call succeeds, the session user is updated and saved, so other screens reading the
 * session see the change; then the page refreshes its avatar or pops back.
 */
package com.ralranix.agri.v4.user.ui.fragment.userinfo

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import app.account.session.SessionManager2
import app.network.callback.ResultCallback
import app.res3.LayoutIds
import app.res3.StringResources
import app.res3.ViewIds
import app.shared.feature.user.module.util.image.ImageLoader as HeadImageLoader
import app.ui.sheet.HeadImageDialog
import com.ralranix.agri.v4.user.base.UserBaseFragment
import com.ralranix.agri.v4.user.network.bean.ApiResult
import com.ralranix.agri.v4.user.network.bean.UserHeadAvatar
import com.ralranix.agri.v4.user.ui.fragment.userinfo.viewmodel.UserInfoViewModel
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar
import java.io.File

/**
 * Edits the profile (navi_user_info_to_edit): the avatar, taken with the camera or picked from the
 * album and uploaded, and the nickname. Each change is written to the session once the server takes it.
 */
class UserInfoEditFragment : UserBaseFragment<UserInfoViewModel>() {

    /**
     * Both launchers are property initializers because activity-result registration must happen
     * before the fragment is created. The picked image's bytes are copied into the cache file
     * before upload, and a cancelled pick gives null, so nothing is sent.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { upload(requireContext().contentResolver.openInputStream(it)!!.use { input -> avatarFile().apply { outputStream().use { out -> input.copyTo(out) } } }) }
    }

    /**
     * The camera preview arrives as a Bitmap and is written as JPEG at quality 90. A cancelled
     * capture gives null, so nothing is uploaded.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        bitmap?.let { upload(avatarFile().apply { outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) } }) }
    }

    override fun getLayoutId(): Int = LayoutIds.user_fragment_user_info_edit

    override fun providerVMClass(): Class<UserInfoViewModel> = UserInfoViewModel::class.java

    override fun initView(view: View) {
        view.findViewById<UserTopBar>(ViewIds.user_top_bar).showLeftButton { popNav() }
        view.findViewById<EditText>(ViewIds.user_name_edit).setText(SessionManager2.sessionStore.user.name)
        HeadImageLoader.loadImage(requireContext(), view.findViewById<ImageView>(ViewIds.iv_head_image))
        view.findViewById<ImageView>(ViewIds.iv_head_image).setOnClickListener {
            HeadImageDialog(requireContext(), object : HeadImageDialog.Listener {
                override fun onCameraSelected() = takePhoto.launch(null)
                override fun onGallerySelected() = pickImage.launch("image/*")
            }).create().show()
        }
        view.findViewById<Button>(ViewIds.btn_submit).setOnClickListener { saveName() }
    }

    /**
     * Both image sources write to this same file, so each new avatar overwrites the previous one.
     */
    private fun avatarFile() = File(requireContext().cacheDir, "avatar.jpg")

    private fun saveName() {
        // The name is trimmed, so a name of only spaces counts as empty and is never sent.
        val name = requireView().findViewById<EditText>(ViewIds.user_name_edit).text.toString().trim()
        if (name.isEmpty()) {
            kit.showShortToast(getString(StringResources.user_name_empty))
            return
        }
        mViewModel?.modifyUserName(name, object : ResultCallback<ApiResult> {
            override fun onResult(data: ApiResult) {
                if (!isAdded) return
                // A reply can arrive without an error but with a status other than 200. It is
                // shown as a failure, and the session keeps the old name.
                if (data.status != 200) {
                    kit.showShortToast(getString(StringResources.user_modify_name_fail))
                    return
                }
                val user = SessionManager2.sessionStore.user
                user.name = name
                // Saving uses requireContext, which is why the isAdded check comes first.
                SessionManager2.sessionStore.saveSession(requireContext(), user)
                kit.showShortToast(getString(StringResources.user_modify_name_success))
                popNav()
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (isAdded) kit.showShortToast(getString(StringResources.user_modify_name_fail))
            }
        })
    }

    private fun upload(file: File) {
        mViewModel?.modifyUserHeadImage(file, object : ResultCallback<UserHeadAvatar> {
            override fun onResult(data: UserHeadAvatar) {
                if (!isAdded) return
                val user = SessionManager2.sessionStore.user
                user.avatar = data.avatar
                SessionManager2.sessionStore.saveSession(requireContext(), user)
                // The avatar is reloaded only after the session has been saved.
                HeadImageLoader.loadImage(requireContext(), requireView().findViewById<ImageView>(ViewIds.iv_head_image))
                kit.showShortToast(getString(StringResources.user_upload_success))
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (isAdded) kit.showShortToast(getString(StringResources.user_upload_fail))
            }
        })
    }
}
