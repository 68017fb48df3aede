/*
 * Shows images from a list of file paths in a grid and hands the tapped path back to the
 * Activity_Creation that created the adapter. Rows come from items_grid_creation. Each bind loads
 * its path through Glide with caching turned off and sizes the square cell from
 * Activity_Creation.width. It then sets a click that calls SetPhotoSelect with that path.
 */
package com.calrelio.circlepictureborderframepropic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrelio.circlepictureborderframepropic.R;
import com.calrelio.circlepictureborderframepropic.creation.Activity_Creation;

import java.util.ArrayList;

public class Adapter_Creation extends RecyclerView.Adapter<Adapter_Creation.Holder> {
    ArrayList<String> array_ImagePaths;
    /**
     * Typed as Activity_Creation rather than Context because the click handler calls its
     * SetPhotoSelect method.
     */
    Activity_Creation activity_adapter;
    protected int positions;


    public Adapter_Creation(Activity_Creation context, ArrayList<String> array_ImagePaths) {
        this.array_ImagePaths = array_ImagePaths;
        this.activity_adapter = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int i) {
        return new Holder(LayoutInflater.from(activity_adapter).inflate(R.layout.items_grid_creation, parent, false));
    }


    /**
     * Holds only the image, its container and the click target; this layout has no badge or
     * spinner.
     */
    public class Holder extends RecyclerView.ViewHolder {

        ImageView imgItemBorder;
        RelativeLayout rel_gradiant;
        View view_clickable;

        public Holder(View view) {
            super(view);
            view_clickable = view.findViewById(R.id.click);
            rel_gradiant = (RelativeLayout) view.findViewById(R.id.rel_gradiant);
            imgItemBorder = (ImageView) view.findViewById(R.id.imgItemBorder);
        }
    }

    @Override
    public int getItemCount() {
        return array_ImagePaths.size();
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // With the disk cache off and the memory cache skipped, every bind decodes the file again,
        // so a file rewritten under the same path shows its current content.
        Glide.with(activity_adapter)
                .load(array_ImagePaths.get(position))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(holder.imgItemBorder);

        // For width 720, 720 / 2.15 ≈ 334.9, truncated to 334 pixels per side.
        int cell_width = (int) (Activity_Creation.width / 2.15);

        holder.rel_gradiant.getLayoutParams().height = cell_width;
        holder.rel_gradiant.getLayoutParams().width = cell_width;


        holder.view_clickable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                positions = position;
                // Hands over the path string captured at bind time rather than the index.
                activity_adapter.SetPhotoSelect(array_ImagePaths.get(position));
            }
        });

    }

}
