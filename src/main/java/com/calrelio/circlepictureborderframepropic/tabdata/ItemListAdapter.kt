/*
 * Feeds the editor's bottom panel. Each bind reads the "MyPREFERENCES" shared preferences under
 * the frame's Preview URI to learn whether a pro frame is unlocked. A tap passes the Preview and
 * IsPro flag to MainActivity.getClicks, which decides what loads.
 */
package com.calrelio.circlepictureborderframepropic.tabdata

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calrelio.circlepictureborderframepropic.MainActivity
import com.calrelio.circlepictureborderframepropic.R

/**
 * The editor's bottom list of every frame. A cell shows the frame with the grids' NEW badge rule,
 * and a tap hands the frame to MainActivity.getClicks.
 */
class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.Holder>() {

    /**
     * Replaced as a whole. Both getItemCount and onBindViewHolder read it directly.
     */
    var items: List<Item> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes inflation fail at once if pixabay_items_grid lacks any of these four ids.
        val imgItemBorder: ImageView = view.findViewById<ImageView>(R.id.imgItemBorder)!!
        val progress: ProgressBar = view.findViewById<ProgressBar>(R.id.progres)!!
        val imgNew: View = view.findViewById<View>(R.id.img_new)!!
        val click: View = view.findViewById<View>(R.id.click)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.pixabay_items_grid, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // A missing key reads as false, so a pro frame counts as locked until something stores
        // true under its Preview URI.
        val unlocked = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean(item.Preview, false)
        // The badge appears only for a pro frame that is still locked; free frames never show it.
        holder.imgNew.visibility = if (item.IsPro && !unlocked) View.VISIBLE else View.GONE
        // The spinner is hidden on every bind, even before Glide has finished loading the frame.
        holder.progress.visibility = View.GONE
        Glide.with(context).load(item.Preview).into(holder.imgItemBorder)
        // The listener sits on the click view, not itemView. It is set anew on each bind, so a
        // recycled cell reports its current item.
        holder.click.setOnClickListener { MainActivity.getClicks(item.Preview, item.IsPro) }
    }
}
