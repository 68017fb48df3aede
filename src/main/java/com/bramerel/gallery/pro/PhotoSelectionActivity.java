/*
 * Lets the user pick one image from the device. onCreate first lists every image path once, by
 * walking the folders that GlobalAppData.getFolderList finds and asking getImages for each
 * folder's files. It then shows those paths in a three-column grid whose adapter reads the same
 * list. A tap on a cell ends the activity and hands that cell's path back to the caller.
 */
package com.bramerel.gallery.pro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrelio.circlepictureborderframepropic.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's images, folder by folder as GlobalAppData finds them. A tap returns
 * RESULT_OK with the image's path under "imgUrl"; back returns nothing.
 */
public class PhotoSelectionActivity extends Activity {

    /**
     * Image paths in the order they were found: folder by folder, DCIM before Pictures. The list
     * is filled before the adapter is set and never changes afterwards, so getItemCount stays the
     * same for the activity's life.
     */
    private final ArrayList<String> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getFolderList rebuilds its list on every call, so each launch scans storage anew. The
        // scan and the file listing run on the main thread before the grid exists.
        for (File folder : GlobalAppData.getInstance().getFolderList()) {
            for (File image : GlobalAppData.getImages(folder)) {
                photos.add(image.getAbsolutePath());
            }
        }
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract; the cell needs no fields beyond its itemView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(PhotoSelectionActivity.this).inflate(R.layout.item_photo, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final String path = photos.get(position);
                Glide.with(PhotoSelectionActivity.this).load(path).into((ImageView) holder.itemView.findViewById(R.id.img_photo));
                // The listener is set again on every bind, so a recycled cell always returns the
                // path of the item it now shows, captured in path.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The result intent carries only the path; the caller reads it under
                        // "imgUrl".
                        setResult(RESULT_OK, new Intent().putExtra("imgUrl", path));
                        finish();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        });
        setContentView(grid);
    }
}
