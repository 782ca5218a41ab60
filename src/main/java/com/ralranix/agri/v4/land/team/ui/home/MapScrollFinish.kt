/*
 * Runs once the map stops scrolling and swaps the fragment's lands list for the lands and HD maps
 * that fall inside the current map bounds, then redraws the map. Both queries run on the Default
 * dispatcher inside one coroutineScope, and the list is only touched after both have finished. An
 * auth failure sends a resumed fragment to the re-login screen; every other failure is dropped.
 */
package com.ralranix.agri.v4.land.team.ui.home

import com.ralranix.account.network.exception.AuthApiException
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.basecompat.exception.XAException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.team.survey.SurveyRouter.INSTANCE as SurveyRouter

internal suspend fun LandTeamHomeFragment.onMapScrollFinish() {
    try {
        // Null bounds throw here and are caught below, so the method ends without changing the
        // list or the map.
        val bounds = mapBounds?:throw XAException(0,"no bounds")

        // If either query fails, coroutineScope cancels the other and rethrows, so control goes
        // straight to the catch.
        coroutineScope {
            // Lands and HD maps inside the visible bounds are loaded in parallel
            val defLand: Deferred<List<Land>> = async(Dispatchers.Default) {
                LandManager.queryLandsInRect(
                    bounds.minLatitude,
                    bounds.maxLatitude,
                    bounds.lngWest,
                    bounds.lngEast
                ).toList()
            }

            val defHDMap = async(Dispatchers.Default) { queryHdMapsInBounds(bounds) }
            val land = defLand.await()
            val hdMap = defHDMap.await()
            // Clearing only after both awaits keeps the old contents on failure. The new list
            // holds the lands first, then the HD maps.
            lands.clear()
            lands.addAll(land)
            lands.addAll(hdMap)
            mapView.invalidate()
        }

    } catch (e: Exception) {
        // When the fragment is not resumed, an auth error is dropped like any other.
        if (e is AuthApiException && isResumed) {
            SurveyRouter.createIntentForPath(requireContext(), SurveyRouter.reLoginPath)?.let {
                startActivity(it)
            }

            return
        }
    }
}
