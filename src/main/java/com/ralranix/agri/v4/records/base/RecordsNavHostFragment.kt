package com.ralranix.agri.v4.records.base

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation host of the records screens (their layouts name it with a nav graph).
 */
open class RecordsNavHostFragment : NavHostFragment() {
    companion object {
        fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
    }
}
