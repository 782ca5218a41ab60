/*
 * Wraps a list of TagBean values in a single property named lists.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class UsedTagsBean(val lists : List<TagBean>)
