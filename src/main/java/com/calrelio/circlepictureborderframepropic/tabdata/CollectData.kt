package com.calrelio.circlepictureborderframepropic.tabdata

import android.content.Context
import com.calrelio.circlepictureborderframepropic.data.JsonGetClass
import org.json.JSONObject

/**
 * The frame catalogue of assets/appdata.json for the editor's bottom panel: its categories in file
 * order, each Preview with the asset prefix that ScrollableTabsActivity gives it too.
 */
object CollectData {

    fun fetchData(context: Context): List<Category> {
        val data = JSONObject(JsonGetClass().loadJSONFromAsset(context, "appdata.json")).getJSONArray("data")
        return (0 until data.length()).map { i ->
            val category = data.getJSONObject(i)
            val name = category.getString("cat_name")
            val frames = category.getJSONArray("product_details")
            Category(i, name, (0 until frames.length()).map { j ->
                val frame = frames.getJSONObject(j)
                Item(j, "file:///android_asset/" + frame.getString("Preview"), null, name, frame.getBoolean(""))
            }.toMutableList())
        }
    }
}
