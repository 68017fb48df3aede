/*
 * Shows a grid of frame previews built from a list of ChildItem entries and opens MainActivity for
 * the tapped one. onCreateViewHolder inflates pixabay_items_grid and Holder caches its child
 * views. onBindViewHolder then reads a viewed flag from the MyPREFERENCES store to set the pro
 * badge, and starts a Glide load of the Preview image while a progress bar spins. It also sizes
 * the square cell from ScrollableTabsActivity.width and wires the tap, which sends category value
 * 10 along with the item's link and pro status.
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

public class Adapter_AnimalPrint extends RecyclerView.Adapter<Adapter_AnimalPrint.Holder> {
    /**
     * Stored by reference as passed in, not copied, so getItemCount and each bind read whatever
     * the list holds at that moment.
     */
    List<ChildItem> array_FrameData;
    /**
     * Used for inflation, the preference lookup, the Glide request and startActivity, so it must
     * stay valid while rows are bound.
     */
    Context activity_adapter;
    protected int positions;


    public Adapter_AnimalPrint(Context context, List<ChildItem> array_FrameData) {
        this.array_FrameData = array_FrameData;
        this.activity_adapter = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // the attaching to RecyclerView.
        return new Holder(LayoutInflater.from(activity_adapter).inflate(R.layout.pixabay_items_grid, parent, false));
    }


    /**
     * Looks up the row's views once per inflated row so binding avoids repeated searches; the
     * layout must contain each id with a compatible view type or the casts throw.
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

        // The Preview string is also the preference key, so an item with no stored entry counts
        // as not viewed.
        SharedPreferences mPrefs = activity_adapter.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        Boolean isViewed = mPrefs.getBoolean(array_FrameData.get(position).Preview, false);

        // The badge shows only for a pro item not yet marked viewed: a free item hides it whatever
        // the flag, and a pro item hides it once its key holds true. Each branch sets visibility
        // explicitly because recycled holders would otherwise keep the previous row's state.
        if (!array_FrameData.get(position).isPro) {
            holder.img_new.setVisibility(View.GONE);
        } else if (isViewed) {
            holder.img_new.setVisibility(View.GONE);
        } else {
            holder.img_new.setVisibility(View.VISIBLE);
        }

        // An empty options object, so the request runs with Glide's own default settings.
        RequestOptions requestOptions = new RequestOptions();
        // Reset on every bind because a recycled holder may still have the spinner hidden from an
        // earlier successful load.
        holder.progress.setVisibility(View.VISIBLE);

        Glide.with(activity_adapter)
                .setDefaultRequestOptions(requestOptions)
                .load(array_FrameData.get(position).Preview.toString())

                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the spinner stays visible, so a row whose image never arrives
                        // keeps showing progress; returning false lets Glide carry on with its
                        // normal failure handling.
                        holder.progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide still put the drawable into imgItemBorder;
                        // the listener only hides the spinner.
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgItemBorder);


        holder.view_clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when this row was bound, not re-read at click
                // time.
                positions = position;
                Intent i = new Intent(activity_adapter, MainActivity.class);
                i.putExtra("link", "" + array_FrameData.get(position).Preview);
                // Each adapter here sends its own fixed value under this key; this one sends 10.
                i.putExtra("Position_Category", 10);
                i.putExtra("isPro", array_FrameData.get(position).isPro);
                activity_adapter.startActivity(i);
            }
        });

        // For example, if width is 1080, 1080 / 2.15 is about 502.3, truncated to 502, so two
        // cells take 1004 of the 1080 pixels.
        int cell_width = (int) (ScrollableTabsActivity.width / 2.15);

        // Width and height get the same value, making the cell square; the values are written into
        // the existing layout params during binding.
        holder.rel_gradiant.getLayoutParams().height = cell_width;
        holder.rel_gradiant.getLayoutParams().width = cell_width;

    }


}
