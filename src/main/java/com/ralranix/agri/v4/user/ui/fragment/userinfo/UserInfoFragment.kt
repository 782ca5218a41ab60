/*
 * Shows the signed-in user's profile, read from SessionManager2.sessionStore.user: a masked phone
 * number, identity status, name, avatar and team. initView wires the click handlers and hides the
 * team block. onViewVisible then fills in the name and avatar and calls refreshTeamInfo, which
 * shows the team block again and picks the team or personal display based on isSelectTeam. Both
 * the top bar back button and the back press finish the host activity. Other screens are opened
 * through startNavigateNoOptions with navigation action ids.
 */
package com.ralranix.agri.v4.user.ui.fragment.userinfo

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment

import com.ralranix.agri.v4.user.base.UserBaseFragment
import com.ralranix.agri.v4.user.base.UserBaseViewModel
import com.ralranix.agri.v4.user.ui.fragment.team.TUtislKt.getDrawable
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar

import app.account.session.SessionManager2
import app.res3.LayoutIds
import app.res3.ResourceIds
import app.res3.StringResources
import app.res3.ViewIds
import app.util4.PhoneNumberMasker
import app.shared.feature.user.module.util.image.ImageLoader as HeadImageLoader
import com.blankj.utilcode.util.LogUtils

class UserInfoFragment :
    UserBaseFragment<UserBaseViewModel>() {
    override fun getLayoutId(): Int {
        return LayoutIds.user_fragment_user_info
    }

    /**
     * No view model class is provided, and nothing in this fragment uses one.
     */
    override fun providerVMClass(): Class<UserBaseViewModel>? = null

    override fun initView(view: View) {
        NavHostFragment.findNavController(this)

        requireView().findViewById<UserTopBar>(ViewIds.user_top_bar).showLeftButton {
            onTopBarBackClick(it)
        }
        requireView().findViewById<TextView>(ViewIds.edit_btn).setOnClickListener {
            onEditClick(it)
        }
        val identificationLayout =
            requireView().findViewById<ConstraintLayout>(ViewIds.identification_layout)
        identificationLayout.setOnClickListener {
            onIdentityClick(it)
        }
        val user_phone_number = requireView().findViewById<TextView>(ViewIds.user_phone_number)
        // The phone number is read only once, at view setup, so unlike the name it is not
        // refreshed in onViewVisible.
        user_phone_number.text = PhoneNumberMasker.instance.maskPhoneNumber(SessionManager2.sessionStore.user.mobile, 1)
        val user_identity_status =
            requireView().findViewById<TextView>(ViewIds.user_identity_status)
        //1已实名
        user_identity_status.text =
            getString(if (SessionManager2.sessionStore.user.identity == 1) StringResources.user_authed else StringResources.user_not_certified)
        // Enabled state follows the same identity == 1 test, so the label's enabled styling always
        // matches the authed text.
        user_identity_status.isEnabled = SessionManager2.sessionStore.user.identity == 1
        requireView().findViewById<ConstraintLayout>(ViewIds.team_name_item)
            .setOnClickListener { onTeamNameClick(it) }
        requireView().findViewById<ConstraintLayout>(ViewIds.team_info_item)
            .setOnClickListener { onTeamInfoClick(it) }

        // The team block stays hidden until refreshTeamInfo, called from onViewVisible, makes it
        // visible again.
        requireView().findViewById<View>(ViewIds.ll_team).visibility = View.GONE
    }

    fun onTopBarBackClick(view: View?) {
        requireActivity().finish()
    }

    fun onEditClick(view: View?) {
        startNavigateNoOptions(ViewIds.navi_user_info_to_edit, null)
    }

    fun onIdentityClick(view: View?) {
        // Only a user whose identity is 1 navigates to the identity screen; for any other value
        // the tap does nothing.
        if (SessionManager2.sessionStore.user.identity == 1) {
            startNavigateNoOptions(ViewIds.navi_user_info_to_identity, null)
        }
    }

    fun onTeamNameClick(view: View?) {
        startNavigateNoOptions(ViewIds.navi_team_list)
    }

    fun onTeamInfoClick(view: View?) {
        startNavigateNoOptions(ViewIds.navi_team_info)
    }

    override fun onBackPressed(): Boolean {
        // Returns true after finishing the activity, which matches what the top bar back button
        // does.
        requireActivity().finish()
        return true
    }

    override fun onViewVisible() {
        LogUtils.i("onViewVisible")
        // Name and avatar are reloaded each time the view becomes visible, so changes to the
        // session user appear whenever the fragment is shown again.
        requireView().findViewById<TextView>(ViewIds.user_name_tv).text =
            SessionManager2.sessionStore.user.name
        HeadImageLoader.loadImage(requireContext(),requireView().findViewById<ImageView>(ViewIds.user_head_image))
        refreshTeamInfo()
    }

    fun refreshTeamInfo() {
        requireView().findViewById<View>(ViewIds.ll_team).apply { visibility = View.VISIBLE }

        // The team is read before the isSelectTeam check, but its name is used only in the
        // selected branch.
        val team = SessionManager2.sessionStore.user.team

        requireView().findViewById<ConstraintLayout>(ViewIds.team_info_item).apply {
            visibility =
                if (SessionManager2.sessionStore.user.isSelectTeam) View.VISIBLE else View.GONE
        }

        // When isSelectTeam is true, the label shows the team name with the team icon. Otherwise
        // it shows the user_myself text with the personal icon, and the team info item is gone.
        if (SessionManager2.sessionStore.user.isSelectTeam)
            requireView().findViewById<TextView>(ViewIds.tv_team_name).apply {
                text = team.name
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getDrawable(ResourceIds.user_svg_team_icon), null, null, null
                )
            }
        else
            requireView().findViewById<TextView>(ViewIds.tv_team_name).apply {
                text = getText(StringResources.user_myself)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    getDrawable(ResourceIds.user_svg_personal_icon), null, null, null
                )
            }
    }
}
