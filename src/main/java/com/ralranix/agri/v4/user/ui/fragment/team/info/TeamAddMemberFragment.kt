/*
 * Lets the user type a phone number and opens AddMemberConfirmDialog to add that person to the
 * team of the current session user. A TextWatcher keeps the submit button enabled only while the
 * field has text. The dialog's success callback pops this screen once the member is added.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.info

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.ralranix.agri.v4.user.base.UserBaseFragment
import com.ralranix.agri.v4.user.base.UserBaseViewModel
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar

import app.account.session.SessionManager2
import app.res3.LayoutIds
import app.res3.ViewIds

class TeamAddMemberFragment : UserBaseFragment<UserBaseViewModel>() {
    lateinit var teamId: String
    override fun getLayoutId(): Int {
        return LayoutIds.user_fragment_team_add_member
    }

    override fun initView(view : View) {
        super.initView(view)
        // The team guid is read from the session once at view setup, and every dialog opened from
        // here uses that value.
        teamId = SessionManager2.getInstance().user.team.guid
        requireView().findViewById<UserTopBar>(ViewIds.team_top_bar).showLeftButton {
            popNav()
        }
        requireView().findViewById<Button>(ViewIds.btn_submit).setOnClickListener {
            val content = requireView().findViewById<EditText>(ViewIds.et_user_phone).text.toString()
            // Checked again on click because the watcher only reacts to edits, so the button's
            // state before the first edit comes from the layout.
            if (content.isNotEmpty()){
                val dialog = AddMemberConfirmDialog()
                dialog.phone = content
                dialog.setTeam(teamId)
                // The dialog already dismisses itself before calling this, so this dismiss runs on
                // a closed dialog.
                dialog.success = {
                    dialog.dismiss()
                    popNav()
                }
                dialog.show(childFragmentManager)
            }
        }
        requireView().findViewById<EditText>(ViewIds.et_user_phone).addTextChangedListener(textWatcher)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<EditText>(ViewIds.et_user_phone).removeTextChangedListener(textWatcher)
    }
    /**
     * Held in a field so that the instance added in initView is the same one removed in
     * onDestroyView.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val content = requireView().findViewById<EditText>(ViewIds.et_user_phone).text.toString()
            // Reads the field instead of s, so any change, deletions included, recomputes whether
            // the button is enabled.
            requireView().findViewById<Button>(ViewIds.btn_submit).isEnabled = !content.isNullOrEmpty()
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    override fun providerVMClass(): Class<UserBaseViewModel>? {
        return null
    }
}
