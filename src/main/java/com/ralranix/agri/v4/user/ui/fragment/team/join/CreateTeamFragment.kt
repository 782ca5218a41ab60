/*
 * Takes a team name from a text field, sends it to the view model's createTeam and leaves the
 * screen when the team is created. The submit button acts as an in-flight lock: the click disables
 * it, and it is re-enabled on empty input, on error or on success. Between requests the text
 * watcher keeps the button enabled only while the field holds text. Callbacks check that the
 * fragment is attached and has a view before touching the UI. On teardown the watcher is removed
 * and the keyboard hidden before the base class destroys the view.
 */
package com.ralranix.agri.v4.user.ui.fragment.team.join

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import app.res3.LayoutIds
import app.res3.StringResources
import app.res3.ViewIds
import app.network.callback.ResultCallback
import com.ralranix.agri.v4.user.base.UserBaseFragment
import com.ralranix.agri.v4.user.ui.fragment.team.join.viewmodel.UserTeamViewModel
import com.ralranix.agri.v4.user.ui.fragment.team.model.Team
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar

class CreateTeamFragment : UserBaseFragment<UserTeamViewModel>() {

    override fun getLayoutId(): Int {
        return LayoutIds.user_fragment_create_team
    }

    override fun providerVMClass(): Class<UserTeamViewModel> = UserTeamViewModel::class.java

    /**
     * Goes to the team list destination instead of popping the back stack as the top bar and the
     * success path do.
     */
    private fun back() {
        startNavigateNoOptions(ViewIds.navi_team_list)
    }

    override fun initView(view: View) {
        super.initView(view)

        (getView()?.findViewById<View>(ViewIds.team_top_bar) as UserTopBar).showLeftButton {
            popNav()
        }
        (getView()?.findViewById<View>(ViewIds.btn_submit) as Button).setOnClickListener {
            (getView()?.findViewById<View>(ViewIds.btn_submit) as Button).isEnabled = false

            val teamName = (getView()?.findViewById<View>(ViewIds.et_team_name) as EditText).text.toString()
            // Only an empty string is rejected here, so a name of just spaces such as "  " is
            // still sent.
            if (teamName.isEmpty()) {
                (getView()?.findViewById<View>(ViewIds.btn_submit) as Button).isEnabled = true
                kit.showShortToast(getString(StringResources.user_hint_enter_team_name))
                return@setOnClickListener
            }
            mViewModel?.createTeam(teamName, object : ResultCallback<Team> {
                override fun onError(errorCode: Int, errorMsg: String) {
                    // The reply can arrive after the view is gone, and returning early avoids
                    // findViewById on a null view.
                    if (!isAdded || getView() == null) return
                    (getView()?.findViewById<View>(ViewIds.btn_submit) as Button).isEnabled = true
                    // The failure text is formatted with the numeric code and the server message,
                    // for example 500 and its text.
                    kit.showShortToast(
                        getString(
                            StringResources.user_team_create_fail, errorCode, errorMsg
                        )
                    )
                }

                override fun onResult(data: Team) {
                    if (!isAdded || getView() == null) return
                    (getView()?.findViewById<View>(ViewIds.btn_submit) as Button).isEnabled = true
                    kit.showLongToast(getString(StringResources.user_team_create_success))
                    // Success returns to the previous screen, so this fragment's view is destroyed
                    // next.
                    popNav()
                }
            })
        }
        (getView()?.findViewById<View>(ViewIds.et_team_name) as EditText).addTextChangedListener(textWatcher)


    }

    /**
     * Kept in a field so onDestroyView can remove this exact instance.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        // Reads the field itself rather than s, so typing "a" enables submit and deleting it
        // disables submit again.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val teamName = (getView()?.findViewById<View>(ViewIds.et_team_name) as EditText).text.toString()
            (getView()?.findViewById<View>(ViewIds.btn_submit) as Button).isEnabled = teamName.isNotEmpty()
        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    /**
     * All three steps run before super so the view and its field still exist.
     */
    override fun onDestroyView() {
        (getView()?.findViewById<View>(ViewIds.et_team_name) as EditText).removeTextChangedListener(textWatcher)
        (getView()?.findViewById<View>(ViewIds.et_team_name) as EditText).clearFocus()
        hideKeyBoard(getView()?.findViewById<View>(ViewIds.et_team_name)!!)
        super.onDestroyView()
    }

    private fun hideKeyBoard(container: View) {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS hides the keyboard unless the user forced it open, and the window token
        // ties the request to this view's window.
        imm.hideSoftInputFromWindow(container.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
