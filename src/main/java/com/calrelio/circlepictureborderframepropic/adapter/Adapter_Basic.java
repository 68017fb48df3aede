/*
 * Binds a list of ChildItem frame previews into a grid and opens MainActivity when one is tapped.
 * Holder caches the views of each pixabay_items_grid row. On each bind, a viewed flag read from
 * the MyPREFERENCES store decides the pro badge, and Glide loads the Preview image while a spinner
 * shows. The cell is then sized as a square from ScrollableTabsActivity.width, and the click sends
 * category value 2 along with the link and pro flag.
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

public class Adapter_Basic extends RecyclerView.Adapter<Adapter_Basic.Holder> {
    /**
     * Not copied: the adapter works on the caller's list object, so its size and contents are read
     * afresh on each call.
     */
    List<ChildItem> array_FrameData;
    /**
     * Needed for inflating, reading preferences, Glide and starting the activity, so it must
     * outlive the bound rows.
     */
    Context activity_adapter;
    protected int positions;


    public Adapter_Basic(Context context, List<ChildItem> array_FrameData) {
        this.array_FrameData = array_FrameData;
        this.activity_adapter = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i) {
        // Passing false for attachToRoot applies the parent's layout params without attaching,
        // which RecyclerView does on its own.
        return new Holder(LayoutInflater.from(activity_adapter).inflate(R.layout.pixabay_items_grid, parent, false));
    }


    /**
     * Resolves the row's views once at creation; the layout must provide every id with a matching
     * type or the casts throw.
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

        // Items are looked up by their Preview string, and absent entries default to false.
        SharedPreferences mPrefs = activity_adapter.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        Boolean isViewed = mPrefs.getBoolean(array_FrameData.get(position).Preview, false);

        // The badge appears only for a pro item whose key is not set to true; free items and
        // viewed pro items both hide it. Setting it in every branch matters because recycled
        // holders keep the last state otherwise.
        if (!array_FrameData.get(position).isPro) {
            holder.img_new.setVisibility(View.GONE);
        } else if (isViewed) {
            holder.img_new.setVisibility(View.GONE);
        } else {
            holder.img_new.setVisibility(View.VISIBLE);
        }

        // No options are set, so Glide's defaults govern the load.
        RequestOptions requestOptions = new RequestOptions();
        // Set visible on every bind because a recycled row may have hidden it after a previous
        // load.
        holder.progress.setVisibility(View.VISIBLE);

        Glide.with(activity_adapter)
                .setDefaultRequestOptions(requestOptions)
                .load(array_FrameData.get(position).Preview.toString())

                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Failure keeps the spinner visible; returning false leaves the normal
                        // Glide failure handling in place.
                        holder.progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // false lets Glide still display the drawable in imgItemBorder after the
                        // spinner is hidden.
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgItemBorder);


        holder.view_clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the position captured at bind time.
                positions = position;
                Intent i = new Intent(activity_adapter, MainActivity.class);
                i.putExtra("link", "" + array_FrameData.get(position).Preview);
                // Every adapter in this package sends its own constant under this key, and this
                // one sends 2.
                i.putExtra("Position_Category", 2);
                i.putExtra("isPro", array_FrameData.get(position).isPro);
                activity_adapter.startActivity(i);
            }
        });

        // Worked case: with width 1080, 1080 / 2.15 ≈ 502.3, cast down to 502, so two cells use
        // 1004 pixels.
        int cell_width = (int) (ScrollableTabsActivity.width / 2.15);

        // Assigning one value to both sides makes the cell square; the layout params are changed
        // in place.
        holder.rel_gradiant.getLayoutParams().height = cell_width;
        holder.rel_gradiant.getLayoutParams().width = cell_width;

    }


}
