/*
 * Pairs one land identifier with a list of image strings, both read-only properties.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class SetImageBody(val land_guid: String, val image: List<String>)
