/*
 * Opens the area-code picker dialog, tagged "AREA_CODE" in the given manager, and passes the Int
 * code it reports to the caller's callback.
 */
package com.ralranix.auth.ui.dialog

import androidx.fragment.app.FragmentManager
import com.ralranix.auth.ui.AreaCodeFragment

class DialogFactory {
    companion object {
        fun showICC(manager: FragmentManager, callBack: (Int) -> Unit) {
            val codeDialog = AreaCodeFragment()
            codeDialog.setOnCodeSelected {
                callBack.invoke(it)
            }
            codeDialog.show(manager, "AREA_CODE")
        }
    }
}
