/*
 * Shows a saved picture and lets the user share it. The file is taken from the path of the
 * starting intent's data. Glide shows it without caching, so a file written again under the same
 * path appears fresh. The share button wraps the file in a FileProvider content URI and sends it
 * as an image with read access granted.
 */
package com.calrelio.circlepictureborderframepropic.creation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calrelio.circlepictureborderframepropic.R;

import java.io.File;

/**
 * Shows the saved picture whose path is the intent's data, and shares it as an image.
 */
public class Activity_Share extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The intent's data must carry the file's path, as the URI's path; the editor's save
        // passes such a URI.
        final File picture = new File(getIntent().getData().getPath());
        // Both caches are skipped so that Glide does not reuse an earlier bitmap stored under the
        // same file path.
        Glide.with(this)
                .load(picture)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into((ImageView) findViewById(R.id.img_picture));

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The authority is the package name plus ".provider". It must match a FileProvider
                // declared for that authority, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(Activity_Share.this, getPackageName() + ".provider", picture);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant, the app that receives the share could not open the content
                // URI.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(sharingIntent);
            }
        });
    }
}
