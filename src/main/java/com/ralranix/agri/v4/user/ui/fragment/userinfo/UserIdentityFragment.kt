/*
 * Shows the user's identity details as read from the server. initView connects the back button.
 * initData asks the view model once for the ID card info, then fills the name and number fields or
 * shows a toast if the request fails.
 */
package com.ralranix.agri.v4.user.ui.fragment.userinfo

import android.view.View
import android.widget.TextView
import app.network.callback.ResultCallback
import app.res3.LayoutIds
import app.res3.StringResources
import app.res3.ViewIds
import com.ralranix.agri.v4.user.base.UserBaseFragment
import com.ralranix.agri.v4.user.network.bean.UserIdCardInfo
import com.ralranix.agri.v4.user.ui.fragment.userinfo.viewmodel.UserInfoViewModel
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar

/**
 * The verified identity (navi_user_info_to_identity): the real name and ID card number on record.
 */
class UserIdentityFragment : UserBaseFragment<UserInfoViewModel>() {

    override fun getLayoutId(): Int = LayoutIds.user_fragment_user_identity

    override fun providerVMClass(): Class<UserInfoViewModel> = UserInfoViewModel::class.java

    override fun initView(view: View) {
        view.findViewById<UserTopBar>(ViewIds.user_top_bar).showLeftButton { popNav() }
    }

    override fun initData() {
        // The reply can arrive after the user has left the page, which is why isAdded is checked
        // before the view or resources are touched.
        mViewModel?.getIdentificationInfo(object : ResultCallback<UserIdCardInfo?> {
            override fun onResult(data: UserIdCardInfo?) {
                // A null result leaves both fields showing whatever the layout holds.
                if (!isAdded || data == null) return
                requireView().findViewById<TextView>(ViewIds.user_name).text = data.name
                requireView().findViewById<TextView>(ViewIds.user_id_card_number).text = data.id_card
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                if (isAdded) kit.showShortToast(getString(StringResources.user_get_inof_fail))
            }
        })
    }
}
