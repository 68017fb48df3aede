/*
 * Feeds a RecyclerView grid of frame previews built from a list of ChildItem records, opening them
 * as category 5. RecyclerView asks getItemCount for the size and calls onCreateViewHolder to
 * inflate a cell, whose Holder looks up its child views once. It then calls onBindViewHolder to
 * fill that cell. Binding sets the badge from the pro flag and a SharedPreferences entry, and
 * starts a Glide load that drives a progress spinner. It also sizes the cell square from the
 * shared ScrollableTabsActivity.width and wires a tap that starts MainActivity with the link,
 * category number and pro flag.
 */
package com.calrelio.circlepictureborderframepropic.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calrelio.circlepictureborderframepropic.MainActivity;
import com.calrelio.circlepictureborderframepropic.ScrollableTabsActivity;
import com.calrelio.circlepictureborderframepropic.data.ChildItem;

import java.util.List;

public class Adapter_Floral extends RecyclerView.Adapter<Adapter_Floral.Holder> {

    /**
     * Used for preferences, Glide, inflation and starting MainActivity; the start intent carries
     * no new-task flag, so this should be an Activity context.
     */
    Context activity_adapter;
    /**
     * Held by reference and read on every count and bind, so a null list makes getItemCount throw
     * and edits appear only after the adapter is notified.
     */
    List<ChildItem> array_FrameData = null;
    /**
     * Written with the tapped index in the click handler; nothing in this class reads it back.
     */
    protected int positions;
    public Adapter_Floral(Context activityList, List<ChildItem> array_FrameData) {
        this.array_FrameData = array_FrameData;
        this.activity_adapter = activityList;
    }

    public int getItemCount() {
        return this.array_FrameData.size();
    }

    /**
     * Runs for each cell that scrolls into view, including recycled holders, so every piece of
     * view state (badge, spinner, listener, size) is set again here rather than left over from the
     * previous item.
     */
    public void onBindViewHolder(final Holder holder, final int position) {

        // The Preview string doubles as the preferences key; a key that was never stored reads as
        // false, meaning not seen.
        Boolean isSeen = activity_adapter.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean(array_FrameData.get(position).Preview,false);

        // Free items never show the badge; pro items show it until true is stored under their key,
        // e.g. a pro item with no stored key gets VISIBLE and one stored as true gets GONE.
        if (!array_FrameData.get(position).isPro){
            holder.img_new.setVisibility(View.GONE);

        }else {
            if (isSeen){
                holder.img_new.setVisibility(View.GONE);
            }else {
                holder.img_new.setVisibility(View.VISIBLE);
            }
        }
        // An options object with no settings, so loads use Glide's standard behaviour.
        RequestOptions placeholder = new RequestOptions();

        // Shown before each load so a recycled cell does not keep the hidden state from the last
        // item's finished load.
        holder.progress.setVisibility(View.VISIBLE);
        // into() on a recycled ImageView cancels any earlier request for that view, so a slow old
        // load cannot overwrite the new item.
        Glide.with(activity_adapter)
                .setDefaultRequestOptions(placeholder)
                .load(array_FrameData.get(position).Preview.toString())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The spinner stays on after a failure; returning false lets Glide carry
                        // on with its normal failure handling for the target.
                        holder.progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still put the drawable into the ImageView.
                        holder.progress.setVisibility(View.GONE);

                        return false;
                    }
                })
                .into(holder.imgItemBorder);

        // A new listener replaces the old one on every bind, so the captured position is the one
        // bound now.
        holder.view_clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positions = position;
                Intent intent = new Intent(activity_adapter, MainActivity.class);
                // Concatenating with the empty string makes the extra a String.
                intent.putExtra("link", ""+array_FrameData.get(position).Preview);
                // The category number 5 tells MainActivity which group this frame came from.
                intent.putExtra("Position_Category", 5);
                intent.putExtra("isPro", array_FrameData.get(position).isPro);
                activity_adapter.startActivity(intent);
            }
        });

        // Cast truncates the quotient; e.g. a width of 1080 gives 1080 / 2.15 ≈ 502.3, so 502 px
        // for both sides, a square cell just under half the screen wide.
        int cell_width = (int) (ScrollableTabsActivity.width / 2.15);
        holder.rel_gradiant.getLayoutParams().height = cell_width;
        holder.rel_gradiant.getLayoutParams().width = cell_width;

    }

    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int pos) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(activity_adapter).inflate(com.calrelio.circlepictureborderframepropic.R.layout.pixabay_items_grid, parent, false);
        return new Holder(view);
    }


    /**
     * Caches the child views once per inflated cell so binding needs no findViewById calls.
     */
    public class Holder extends RecyclerView.ViewHolder {

        ImageView imgItemBorder;
        View view_clickable;
        RelativeLayout rel_gradiant;
        ProgressBar progress;
        AppCompatImageView img_new;
        public Holder(View itemView) {
            super(itemView);
            img_new = itemView.findViewById(com.calrelio.circlepictureborderframepropic.R.id.img_new);
            progress = itemView.findViewById(com.calrelio.circlepictureborderframepropic.R.id.progres);
            view_clickable= itemView.findViewById(com.calrelio.circlepictureborderframepropic.R.id.click);
            rel_gradiant=itemView.findViewById(com.calrelio.circlepictureborderframepropic.R.id.rel_gradiant);
            imgItemBorder = (ImageView) itemView.findViewById(com.calrelio.circlepictureborderframepropic.R.id.imgItemBorder);

        }
    }
}
