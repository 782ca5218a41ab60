package com.ralranix.agri.v4.survey.air.base

/**
 * A page of the survey device detail screen: a survey page with the icon and title its tab shows.
 */
abstract class BasePageFragment : BaseFragment() {
    abstract val icon: Int
    abstract val title: String
}
