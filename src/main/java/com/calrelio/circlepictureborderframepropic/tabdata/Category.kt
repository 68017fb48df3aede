/*
 * Groups a mutable, nullable list of Item records under an integer id and an optional name.
 */
package com.calrelio.circlepictureborderframepropic.tabdata

data class Category(
    val categoryId: Int,
    val categoryName: String?,
    val itemList: MutableList<Item>?
)
