/*
 * Builds and immediately shows the app's tip and confirmation dialogs from one place, so callers
 * pass text, colors and listeners instead of configuring each dialog class themselves. Each show
 * method creates a fresh dialog, applies its fluent setters in one chain, and shows it on the
 * given FragmentManager under a fixed tag. createMoreOptions only constructs a PWMoreOptions and
 * leaves showing it to the caller.
 */
package com.ralranix.agri.v4.land.common.ui.dialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.ralranix.agri.v4.land.common.util.MoreOptionBean

class DialogFactory {

    /**
     * Members live in the companion so callers write DialogFactory.showYesNo(...) without creating
     * a factory instance.
     */
    companion object {

        /**
         * Returns the popup unshown; the caller decides where and when to display it.
         */
        fun createMoreOptions(
            context: Context,
            sources: List<MoreOptionBean>
        ): PWMoreOptions {
            return PWMoreOptions(context, sources)
        }

        /**
         * showNoTip is passed straight to setShowNoTip, and the Boolean the dialog reports is
         * forwarded to the callback; with a null callback the safe call makes the listener do
         * nothing.
         */
        fun showTip(
            fragmentManager: FragmentManager,
            title: String?,
            msg: String,
            txt: String,
            showNoTip: Boolean = false,
            callback: ((noLongerTip: Boolean) -> Unit)?
        ) {
            DialogTip()
                .setTitle(title)
                .setMessage(msg)
                .setButtonText(txt)
                .setShowNoTip(showNoTip)
                .setListener {
                    callback?.invoke(it)
                }
                .show(fragmentManager, DialogTip::class.java.simpleName)
        }


        /**
         * Both button colors default to 0 and reach the dialog unchanged, so callers that omit
         * them get whatever the dialog does with 0.
         */
        fun showTipsWithOperation(
            fragmentManager: FragmentManager,
            title: String?,
            msg: String,
            aboveTxt: String,
            underTxt: String,
            aboveButtonColor: Int = 0,
            underButtonColor: Int = 0,
            listener: DialogTipsWithOperation.OperationListener
        ) {
            DialogTipsWithOperation()
                .setListener(listener)
                .setTitle(title)
                .setMessage(msg)
                .setAboveButtonText(aboveTxt)
                .setUnderButtonText(underTxt)
                .setAboveButtonColor(aboveButtonColor)
                .setUnderButtonColor(underButtonColor)
                .show(fragmentManager, "DialogTipsWithOperation")
        }


        /**
         * Differs from showYesNo only by also setting the yes-text color; both use the tag
         * "DIALOG_YES_NO", so a FragmentManager lookup by that tag cannot tell them apart.
         */
        fun showYesNoWithIcon(
            fragmentManager: FragmentManager,
            title: String?,
            msg: String,
            noTxt: String,
            yesTextColor: Int,
            yesTxt: String,
            listener: DialogYesNo.OnYesNoListener?
        ) {
            DialogYesNo()
                .setTitle(title)
                .setMessage(msg)
                .setNoText(noTxt)
                .setYesTextColor(yesTextColor)
                .setYesText(yesTxt)
                .setListener(listener)
                .show(fragmentManager, "DIALOG_YES_NO")
        }


        fun showYesNo(
            fragmentManager: FragmentManager,
            title: String?,
            msg: String,
            noTxt: String,
            yesTxt: String,
            listener: DialogYesNo.OnYesNoListener?
        ) {
            DialogYesNo()
                .setTitle(title)
                .setMessage(msg)
                .setNoText(noTxt)
                .setYesText(yesTxt)
                .setListener(listener)
                .show(fragmentManager, "DIALOG_YES_NO")
        }

    }
}
