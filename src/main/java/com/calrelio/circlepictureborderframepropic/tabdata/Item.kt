/*
 * Holds one immutable item record: an integer id, three nullable strings and the IsPro flag.
 */
package com.calrelio.circlepictureborderframepropic.tabdata

data class Item(val itemId: Int, val Preview: String?, val BG: String?, val cat_name: String?, val IsPro: Boolean)
