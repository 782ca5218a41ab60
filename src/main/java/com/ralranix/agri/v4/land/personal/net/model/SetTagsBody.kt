/*
 * Pairs one land identifier with a list of tag strings, both read-only properties.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class SetTagsBody(val land_guid: String, val tags: List<String>)
