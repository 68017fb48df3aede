/*
 * Fills a RecyclerView with frame preview cells from a list of ChildItem. Each bind reads a stored
 * flag keyed by the item's Preview string to choose the badge, and starts a Glide load of that
 * string into the cell image while a progress spinner shows. It then sizes the cell square from
 * ScrollableTabsActivity.width and sets a click that opens MainActivity with the item's link,
 * category 1 and its isPro flag. The list and Context given to the constructor are kept as
 * references and read again on every bind.
 */
package com.calrelio.circlepictureborderframepropic.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.calrelio.circlepictureborderframepropic.R;
import com.calrelio.circlepictureborderframepropic.ScrollableTabsActivity;
import com.calrelio.circlepictureborderframepropic.data.ChildItem;

import java.util.List;

public class Adapter_Text extends RecyclerView.Adapter<Adapter_Text.Holder> {
    /**
     * Backing list. Its size is the item count, so after the list changes the adapter has to be
     * notified before RecyclerView sees it.
     */
    List<ChildItem> array_FrameData;
    Context activity_adapter;
    /**
     * Index of the last tapped cell, written by the click listener.
     */
    protected int positions;


    public Adapter_Text(Context activity_adapter, List<ChildItem> array_FrameData) {
        this.array_FrameData = array_FrameData;
        this.activity_adapter = activity_adapter;

    }

    @Override
    public int getItemCount() {
        return this.array_FrameData.size();
    }

    public void onBindViewHolder(Holder holder, int i) {
        SharedPreferences prefs = activity_adapter.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // The Preview string is also the preference key. An item that was never recorded reads as
        // false, meaning not viewed.
        Boolean isViewed = prefs.getBoolean(array_FrameData.get(i).Preview, false);


        // The badge shows only for pro items not yet viewed: isPro false hides it, isPro true with
        // the flag set hides it, and isPro true with the flag unset shows it. Each branch sets
        // visibility explicitly because a recycled holder keeps the previous item's state.
        if (array_FrameData.get(i).isPro == false) {
            holder.img_new.setVisibility(View.GONE);
        } else if (isViewed){
            holder.img_new.setVisibility(View.GONE);
        } else {
            holder.img_new.setVisibility(View.VISIBLE);
        }


        RequestOptions requestOptions = new RequestOptions();
        // The spinner is shown again before each load, so a recycled cell does not keep the hidden
        // spinner of its earlier item.
        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(activity_adapter)
                .setDefaultRequestOptions(requestOptions)
                .load((array_FrameData.get(i).Preview).toString())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the spinner stays visible. Returning false lets Glide carry
                        // on with its normal failure handling on the target.
                        holder.progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hide the spinner once the image arrives. Returning false lets Glide
                        // still place the drawable into imgItemBorder.
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgItemBorder);

        holder.view_clickable.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // i is captured at bind time. A rebind installs a new listener, so the index
                // always matches the item the holder shows.
                positions = i;

                Intent intent = new Intent(activity_adapter, MainActivity.class);
                intent.putExtra("link", ("" + array_FrameData.get(i).Preview));
                intent.putExtra("Position_Category", 1);
                intent.putExtra("isPro", array_FrameData.get(i).isPro);
                activity_adapter.startActivity(intent);
            }
        });

        // The cell side is the screen width divided by 2.15 and truncated: for width 1080 it is
        // 502, so two cells take 1004 px and leave 76 px. If the width has not been set and is 0,
        // cells size to 0.
        int cell_width = (int) (ScrollableTabsActivity.width / 2.15);
        holder.rel_gradiant.getLayoutParams().height = cell_width;
        holder.rel_gradiant.getLayoutParams().width = cell_width;
    }

    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every cell inflates the same grid item layout, with attachToRoot false because
        // RecyclerView attaches the view itself.
        return new Holder(LayoutInflater.from(activity_adapter).inflate(R.layout.pixabay_items_grid, viewGroup, false));
    }

    /**
     * Looks up the cell's child views once, so binds reuse them instead of calling findViewById
     * again.
     */
    public class Holder extends RecyclerView.ViewHolder {

        AppCompatImageView img_new;
        ProgressBar progress;

        View view_clickable;

        RelativeLayout rel_gradiant;
        ImageView imgItemBorder;
        public Holder(View view) {
            super(view);
            img_new = (AppCompatImageView) view.findViewById(R.id.img_new);
            progress = (ProgressBar) view.findViewById(R.id.progres);
            view_clickable = view.findViewById(R.id.click);
            rel_gradiant = view.findViewById(R.id.rel_gradiant);
            imgItemBorder = view.findViewById(R.id.imgItemBorder);
        }
    }

}
