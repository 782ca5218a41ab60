/*
 * Dispatches top bar menu selections by item id: it opens land import, starts the HD map import
 * screen through the router activity, or shows the copy-land dialog.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import app.resource.ids.ViewResourceIds
import com.ralranix.agri.v4.land.common.ui.common.XRouterActivity
import com.ralranix.agri.v4.land.common.ui.mapping.CopyLandDialog

/** 顶部菜单项选择 */
internal class TopBarMenuAction(private val fragment: LandPersonalFragment) : (Int, Int) -> Unit {
    override fun invoke(id: Int, index: Int) {
        // The index argument is unused, and ids other than these three do nothing.
        when (id) {
            ViewResourceIds.survey_home_more_item_Import_land -> { // 地块导入
                fragment.gotoLandImport()
            }

            ViewResourceIds.survey_home_more_item_Import_highLayer -> { // 高精地图导入
                // The route key IMPORT_HDMAP chooses the screen that the router activity opens.
                fragment.startActivity(XRouterActivity.createIntent(fragment.requireContext(), "IMPORT_HDMAP"))
            }

            ViewResourceIds.survey_home_more_item_Import_land_by_id -> {
                // A new dialog is shown on the parent fragment manager each time this item is
                // selected.
                CopyLandDialog()
                    .show(fragment.parentFragmentManager) // 按 ID 导入地块
            }
        }
    }
}
