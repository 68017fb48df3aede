/*
 * Fills a grid with frame previews from a list of ChildItem entries and starts MainActivity for
 * the tapped item. pixabay_items_grid rows are inflated once, and Holder keeps their views.
 * Binding reads a viewed flag from the MyPREFERENCES store to set the pro badge, and runs a Glide
 * load of the Preview image with a spinner shown. It then sizes a square cell from
 * ScrollableTabsActivity.width and installs a click that sends category value 4.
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

public class Adapter_Cute extends RecyclerView.Adapter<Adapter_Cute.Holder> {
    /**
     * The caller's list is kept directly, so the count and bound items track that list as it
     * stands.
     */
    List<ChildItem> array_FrameData;
    /**
     * Backs inflation, preference access, Glide and startActivity, so it needs to stay valid while
     * rows are bound.
     */
    Context activity_adapter;
    protected int positions;


    public Adapter_Cute(Context context, List<ChildItem> array_FrameData) {
        this.array_FrameData = array_FrameData;
        this.activity_adapter = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot false gives the row the parent's layout params and leaves the attach to
        // RecyclerView.
        return new Holder(LayoutInflater.from(activity_adapter).inflate(R.layout.pixabay_items_grid, parent, false));
    }


    /**
     * Finds the child views once per row; each id must exist in the layout with a compatible type
     * or the casts fail.
     */
    public class Holder extends RecyclerView.ViewHolder {
        AppCompatImageView img_new;
        ProgressBar progress;

        ImageView imgItemBorder;
        RelativeLayout rel_gradiant;
        View view_clickable;

        public Holder(View view) {
            super(view);
            img_new = (AppCompatImageView) view.findViewById(R.id.img_new);
            progress = (ProgressBar) view.findViewById(R.id.progres);
            view_clickable = view.findViewById(R.id.click);
            rel_gradiant = (RelativeLayout) view.findViewById(R.id.rel_gradiant);
            imgItemBorder = (ImageView) view.findViewById(R.id.imgItemBorder);
        }
    }

    @Override
    public int getItemCount() {
        return array_FrameData.size();
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // Preview is used as the key, so an item never stored reads as not viewed.
        SharedPreferences mPrefs = activity_adapter.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        Boolean isViewed = mPrefs.getBoolean(array_FrameData.get(position).Preview, false);

        // The badge is shown only for pro items whose key is not true; free items always hide it,
        // as do pro items already marked viewed. Every branch sets it so a recycled holder never
        // keeps the prior row's visibility.
        if (!array_FrameData.get(position).isPro) {
            holder.img_new.setVisibility(View.GONE);
        } else if (isViewed) {
            holder.img_new.setVisibility(View.GONE);
        } else {
            holder.img_new.setVisibility(View.VISIBLE);
        }

        // Empty options leave Glide's defaults in effect.
        RequestOptions requestOptions = new RequestOptions();
        // Made visible on each bind, as a reused holder might still have it hidden from an earlier
        // load.
        holder.progress.setVisibility(View.VISIBLE);

        Glide.with(activity_adapter)
                .setDefaultRequestOptions(requestOptions)
                .load(array_FrameData.get(position).Preview.toString())

                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // If the load fails, the spinner remains visible; returning false keeps
                        // Glide's normal failure handling.
                        holder.progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false still lets Glide set the drawable on imgItemBorder once
                        // the spinner is hidden.
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgItemBorder);


        holder.view_clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the position captured when the row was bound.
                positions = position;
                Intent i = new Intent(activity_adapter, MainActivity.class);
                i.putExtra("link", "" + array_FrameData.get(position).Preview);
                // Each adapter in this package sends a different constant under this key; this one
                // sends 4.
                i.putExtra("Position_Category", 4);
                i.putExtra("isPro", array_FrameData.get(position).isPro);
                activity_adapter.startActivity(i);
            }
        });

        // With width 1080, 1080 / 2.15 ≈ 502.3, and the cast truncates it to 502, so two cells
        // fill 1004 pixels.
        int cell_width = (int) (ScrollableTabsActivity.width / 2.15);

        // Both sides get the same value, making the cell square; the change is made on the
        // existing layout params.
        holder.rel_gradiant.getLayoutParams().height = cell_width;
        holder.rel_gradiant.getLayoutParams().width = cell_width;

    }


}
