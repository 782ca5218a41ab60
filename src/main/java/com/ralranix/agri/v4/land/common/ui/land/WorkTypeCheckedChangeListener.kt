/*
 * Reacts to the work-type radio group, which picks overlay target type 1, 4 or 5. When
 * isGroupLocked is true for the current type, or the type is 1, the new choice is applied at once.
 * For types 4 and 5 with an unlocked group, a dialog asks whether to keep mapping or discard the
 * group and switch. Applying a choice resets the overlay to the chosen type, redraws the map,
 * hides the type tab and refreshes the tab state.
 */
package com.ralranix.agri.v4.land.common.ui.land

import android.view.View
import android.widget.RadioGroup

import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.land.common.ui.dialog.YesNoDialog

// Target types: 1 work boundary, 4 obstacle, 5 no-spray area
internal class WorkTypeCheckedChangeListener(
    private val fragment: SurveyHomeEditFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val editHelper = fragment.mLandEditHelper
        // An unlocked group of type 4 or 5 falls through to the dialog below. Any other unlocked
        // type returns without touching the overlay, though the radio button has already changed.
        if (!editHelper.isGroupLocked(fragment.mNewEditOverlay.targetType)) {
            when (fragment.mNewEditOverlay.targetType) {
                1 -> {
                    applyWorkType(fragment, checkedId)
                    return
                }
                4, 5 -> {
                } // proceed to confirmation dialog
                else -> return
            }
        } else {
            applyWorkType(fragment, checkedId)
            return
        }
        run {
            when (fragment.mNewEditOverlay.targetType) {
                4 -> {
                    // Leaving an unsaved obstacle — ask before switching
                    if (checkedId == R.id.rb_obstacle) return
                    // Yes keeps the current obstacle mapping, and No deletes group 4 and applies
                    // the newly checked button.
                    YesNoDialog()
                        .setMessage(fragment.getString(R.string.survey_str_quit_obstacle_mapping_msg))
                        .setTitle(fragment.getString(R.string.survey_str_quit_obstacle_mapping_title))
                        .setYesTextResId(0).setYesText(fragment.getString(R.string.survey_str_continue_mapping))
                        .setNoTextResId(0).setNoText(fragment.getString(R.string.survey_str_obstacle_delete2))
                        .setIconResId(0)
                        .setOnYesClickListener { dialog ->
                            dialog.dismiss()
                            // The listener is detached while the obstacle button is restored, so
                            // this check() does not re-enter onCheckedChanged.
                            group.setOnCheckedChangeListener(null)
                            group.check(R.id.rb_obstacle)
                            group.setOnCheckedChangeListener(this)
                        }
                        .setOnNoClickListener { dialog ->
                            fragment.mLandEditHelper.resetGroup(4, false)
                            // The radio group already shows the new button, so only the overlay
                            // and tab need to follow it.
                            selectWorkType(fragment, checkedId)
                        }
                        .show(fragment.childFragmentManager)
                }
                5 -> {
                    // Leaving an unsaved no-spray area — ask before switching
                    if (checkedId == R.id.rb_no_work) return
                    YesNoDialog()
                        .setMessage(fragment.getString(R.string.survey_str_quit_nospray_mapping_msg))
                        .setTitle(fragment.getString(R.string.survey_str_quit_nospray_mapping_title))
                        .setYesTextResId(0).setYesText(fragment.getString(R.string.survey_str_continue_mapping))
                        .setNoTextResId(0).setNoText(fragment.getString(R.string.survey_str_nospray_delete2))
                        .setIconResId(0)
                        .setOnYesClickListener { dialog ->
                            dialog.dismiss()
                            // Same detach as the obstacle case, here while restoring the no-spray
                            // button.
                            group.setOnCheckedChangeListener(null)
                            group.check(R.id.rb_no_work)
                            group.setOnCheckedChangeListener(this)
                        }
                        .setOnNoClickListener { dialog ->
                            fragment.mLandEditHelper.resetGroup(5, false)
                            // Group 5 has just been discarded, so the overlay can switch to the
                            // newly checked type.
                            selectWorkType(fragment, checkedId)
                        }
                        .show(fragment.childFragmentManager)
                }
            }
        }
    }

    companion object {
        /**
         * Non-private wrapper around applyWorkType, which both dialog No handlers call.
         */
        fun selectWorkType(fragment: SurveyHomeEditFragment, checkedId: Int) {
            applyWorkType(fragment, checkedId)
        }

        /**
         * Maps a button id to a type; for example, rb_no_work sets the add icon and overlay to
         * type 5. An unknown id skips the reset but still redraws, hides the tab and updates it.
         */
        private fun applyWorkType(fragment: SurveyHomeEditFragment, checkedId: Int) {
            when (checkedId) {
                R.id.rb_work_bound -> {
                    fragment.updateAddIcon(1)
                    fragment.mNewEditOverlay.resetToType(1)
                }

                R.id.rb_obstacle -> {
                    fragment.updateAddIcon(4)
                    fragment.mNewEditOverlay.resetToType(4)
                }

                R.id.rb_no_work -> {
                    fragment.updateAddIcon(5)
                    fragment.mNewEditOverlay.resetToType(5)
                }
            }
            fragment.mIMap.invalidateThrottled()
            // requireView throws IllegalStateException when the fragment has no view.
            fragment.requireView().findViewById<android.view.View>(R.id.land_ll_type_tab).visibility =
                View.GONE
            fragment.updateTab()
        }
    }
}
