/*
 * Routes top bar menu picks by item id. HD map import opens a router activity, land import goes
 * through the fragment, and import by id shows a copy dialog.
 */
package com.ralranix.agri.v4.land.team.ui.home

import app.resource.ids.ViewResourceIds
import com.ralranix.agri.v4.land.common.ui.common.XRouterActivity
import com.ralranix.agri.v4.land.common.ui.mapping.CopyLandDialog

internal class TopBarMenuAction(private val fragment: LandTeamHomeFragment) : Function2<Int, Int, Unit> {
    override fun invoke(itemId: Int, index: Int) {
        // Item ids that match no branch do nothing.
        when (itemId) {
            ViewResourceIds.survey_home_more_item_Import_highLayer -> {
                // The route string is passed to XRouterActivity when the intent is built, along
                // with the fragment's context.
                fragment.startActivity(XRouterActivity.createIntent(
                    fragment.requireContext(),
                    "IMPORT_HDMAP"
                )
                )
            }

            ViewResourceIds.survey_home_more_item_Import_land -> {
                fragment.gotoLandImport()
            }

            ViewResourceIds.survey_home_more_item_Import_land_by_id -> {
                // The dialog is shown on the parent fragment manager rather than on the fragment's
                // own child manager.
                CopyLandDialog()
                    .show(fragment.parentFragmentManager
                    )
            }
        }
    }
}
