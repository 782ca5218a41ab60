/*
 * Carries a single land identifier that may be null.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class TeamLandShareBean(val land_guid : String?)
