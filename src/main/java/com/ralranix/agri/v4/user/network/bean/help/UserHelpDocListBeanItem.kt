/*
 * One help document entry: cover, title, url, weight and DocTags, plus an integer id, a uuid, a
 * language code and a product uuid.
 */
package com.ralranix.agri.v4.user.network.bean.help

data class UserHelpDocListBeanItem(
    val cover: String,
    val help_doc_id: Int,
    val help_doc_uuid: String,
    val language_code: String,
    val product_uuid: String,
    val tag_list: List<DocTag>,
    val title: String,
    val url: String,
    val weight: Int
)
