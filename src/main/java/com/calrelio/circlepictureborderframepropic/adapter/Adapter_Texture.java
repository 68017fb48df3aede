/*
 * Fills a RecyclerView with frame preview cells from a list of ChildItem. On each bind it shows a
 * badge for pro items whose preview has no stored viewed flag, loads the preview string with Glide
 * while a spinner shows, and sizes the cell square from ScrollableTabsActivity.width. A tap opens
 * MainActivity with the item's link, category 9 and its isPro flag. The list and Context passed in
 * are held as references and read on every bind.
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

public class Adapter_Texture extends RecyclerView.Adapter<Adapter_Texture.Holder> {
    /**
     * Backing list. getItemCount reads its size directly, so changes need a notify call on the
     * adapter.
     */
    List<ChildItem> array_FrameData;
    Context activity_adapter;
    /**
     * Index of the most recently tapped cell, set in the click listener.
     */
    protected int positions;


    public Adapter_Texture(Context activity_adapter, List<ChildItem> array_FrameData) {
        this.array_FrameData = array_FrameData;
        this.activity_adapter = activity_adapter;

    }

    @Override
    public int getItemCount() {
        return this.array_FrameData.size();
    }

    public void onBindViewHolder(Holder holder, int i) {
        SharedPreferences prefs = activity_adapter.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // The Preview string is the preference key. A missing key yields false, so an unrecorded
        // item counts as not viewed.
        Boolean isViewed = prefs.getBoolean(array_FrameData.get(i).Preview, false);


        // Three cases: a non-pro item has no badge, a pro item already flagged has no badge, and a
        // pro item without the flag gets the badge. Setting visibility in every branch clears
        // leftovers from recycled holders.
        if (array_FrameData.get(i).isPro == false) {
            holder.img_new.setVisibility(View.GONE);
        } else if (isViewed){
            holder.img_new.setVisibility(View.GONE);
        } else {
            holder.img_new.setVisibility(View.VISIBLE);
        }


        RequestOptions requestOptions = new RequestOptions();
        // The spinner is made visible before each load, because a recycled cell may still have it
        // hidden from its previous image.
        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(activity_adapter)
                .setDefaultRequestOptions(requestOptions)
                .load((array_FrameData.get(i).Preview).toString())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load leaves the spinner showing. Returning false keeps Glide's
                        // default handling of the failure.
                        holder.progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A successful load hides the spinner. Returning false still lets Glide
                        // set the drawable on imgItemBorder.
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgItemBorder);


        holder.view_clickable.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // i is the bind-time index. Rebinding replaces this listener, so a tap reports the
                // item currently displayed.
                positions = i;

                Intent intent = new Intent(activity_adapter, MainActivity.class);
                intent.putExtra("link", ("" + array_FrameData.get(i).Preview));
                intent.putExtra("Position_Category", 9);
                intent.putExtra("isPro", array_FrameData.get(i).isPro);
                activity_adapter.startActivity(intent);
            }
        });

        // Square side = width / 2.15, truncated. For example, width 1080 gives 502, and two cells
        // use 1004 of the 1080 px. A width of 0 gives zero-sized cells.
        int cell_width = (int) (ScrollableTabsActivity.width / 2.15);
        holder.rel_gradiant.getLayoutParams().height = cell_width;
        holder.rel_gradiant.getLayoutParams().width = cell_width;
    }

    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // All cells share one grid item layout. attachToRoot is false because RecyclerView adds
        // the view itself.
        return new Holder(LayoutInflater.from(activity_adapter).inflate(R.layout.pixabay_items_grid, viewGroup, false));
    }

    /**
     * Caches the cell's views once per holder, so each bind only updates them.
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
