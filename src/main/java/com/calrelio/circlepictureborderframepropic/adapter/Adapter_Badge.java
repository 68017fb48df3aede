/*
 * Shows a grid of frame previews from a list of ChildItem entries and launches MainActivity for
 * whichever one is tapped. Rows are inflated from pixabay_items_grid, and Holder keeps references
 * to their child views. Each bind checks a viewed flag in the MyPREFERENCES store to decide the
 * pro badge, and loads the Preview image with Glide while a spinner shows. It then makes the cell
 * a square derived from ScrollableTabsActivity.width and attaches a click that sends category
 * value 3.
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

public class Adapter_Badge extends RecyclerView.Adapter<Adapter_Badge.Holder> {
    /**
     * Kept as the same list object the caller passed, so item count and binding follow its current
     * contents.
     */
    List<ChildItem> array_FrameData;
    /**
     * Serves inflation, the preference read, Glide and startActivity alike, so it has to remain
     * usable for as long as rows are bound.
     */
    Context activity_adapter;
    protected int positions;


    public Adapter_Badge(Context context, List<ChildItem> array_FrameData) {
        this.array_FrameData = array_FrameData;
        this.activity_adapter = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false so the row gets the parent's layout params but RecyclerView
        // performs the attach itself.
        return new Holder(LayoutInflater.from(activity_adapter).inflate(R.layout.pixabay_items_grid, parent, false));
    }


    /**
     * Finds each child view once per inflated row; any missing id or mismatched view type in the
     * layout makes these casts or later calls fail.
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

        // The lookup is keyed by the item's Preview string, and a missing key reads as false (not
        // viewed).
        SharedPreferences mPrefs = activity_adapter.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        Boolean isViewed = mPrefs.getBoolean(array_FrameData.get(position).Preview, false);

        // The badge is visible only when the item is pro and its key is not true: free items hide
        // it regardless, viewed pro items hide it too. All branches set visibility because a
        // recycled holder carries over the last row's setting.
        if (!array_FrameData.get(position).isPro) {
            holder.img_new.setVisibility(View.GONE);
        } else if (isViewed) {
            holder.img_new.setVisibility(View.GONE);
        } else {
            holder.img_new.setVisibility(View.VISIBLE);
        }

        // Empty options, so Glide's default behavior applies to this request.
        RequestOptions requestOptions = new RequestOptions();
        // Shown again on each bind since a reused holder may have had it hidden by an earlier
        // load.
        holder.progress.setVisibility(View.VISIBLE);

        Glide.with(activity_adapter)
                .setDefaultRequestOptions(requestOptions)
                .load(array_FrameData.get(position).Preview.toString())

                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load leaves the spinner showing; returning false lets Glide
                        // continue its usual failure handling.
                        holder.progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false means Glide still sets the drawable on imgItemBorder;
                        // only the spinner is changed here.
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(holder.imgItemBorder);


        holder.view_clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the bind-time position captured by the final parameter.
                positions = position;
                Intent i = new Intent(activity_adapter, MainActivity.class);
                i.putExtra("link", "" + array_FrameData.get(position).Preview);
                // The adapters in this package each pass a different constant here; this one
                // passes 3.
                i.putExtra("Position_Category", 3);
                i.putExtra("isPro", array_FrameData.get(position).isPro);
                activity_adapter.startActivity(i);
            }
        });

        // If width were 1080, then 1080 / 2.15 ≈ 502.3 and the int cast truncates it to 502,
        // leaving 76 pixels beside two cells.
        int cell_width = (int) (ScrollableTabsActivity.width / 2.15);

        // The same value goes to height and width, so the cell is square; it is set on the
        // existing layout params during binding.
        holder.rel_gradiant.getLayoutParams().height = cell_width;
        holder.rel_gradiant.getLayoutParams().width = cell_width;

    }


}
