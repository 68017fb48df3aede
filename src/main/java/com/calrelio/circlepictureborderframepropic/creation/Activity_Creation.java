/*
 * Shows the files found under DCIM/DisplayProfile as a two-column grid, with banner and
 * interstitial ads around it. getData rebuilds the path list and a fresh Adapter_Creation on
 * create and on every resume, so changes to the folder appear on return. SetPhotoSelect opens
 * Activity_Share for a chosen image and then shows the interstitial that loadAd prepared in
 * onCreate, if it is ready. The banner is built after the container is laid out and follows the
 * activity's pause, resume and destroy. Back navigation replaces this screen with
 * MainActivityslsh.
 */
package com.calrelio.circlepictureborderframepropic.creation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.calrelio.circlepictureborderframepropic.MainActivityslsh;
import com.calrelio.circlepictureborderframepropic.R;
import com.calrelio.circlepictureborderframepropic.adapter.Adapter_Creation;

import java.io.File;
import java.util.ArrayList;

public class Activity_Creation extends Activity {
    ImageView img_back;
    RecyclerView recyclerview_Creation;
    /**
     * Screen size in pixels, static so it can be read without an instance, and set only in
     * onCreate.
     */
    public static int height;
    public static int width;
    Adapter_Creation adapter_creation;

    /**
     * Absolute paths of the listed files. Each getData call replaces the list rather than clearing
     * it.
     */
    private ArrayList<String> itemList;

    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Null until a load succeeds, and null again after the ad is dismissed, fails to show or fails
     * to load. showInterstitial checks it before use.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title and setting the fullscreen flags must happen before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_creation);

        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
//Load Interstitial Ad
        loadAd();


        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });

            RequestConfiguration requestConfiguration
                    = new RequestConfiguration.Builder()
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);

            adContainerView = findViewById(R.id.ad_view_container);

            // Load the banner once the container has been laid out.
            adContainerView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after layout, so getAdSize can read the container's real width instead
                    // of 0.
                    loadBanner();
                }
            });
        } catch (Exception e) {
            // A failure here only loses the banner; getData below still runs and fills the grid.
            e.printStackTrace();
        }
        getData();
    }


    protected void onResume() {
        super.onResume();

        // Relists the folder on every return, so new or deleted files show up. Since onResume
        // follows onCreate, the first launch lists the folder twice.
        getData();

        // Resume the AdView.
        try {
            // adView only exists once the posted loadBanner has run, so it can still be null here.
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception e) {
        }

    }

    private void setUpRecyclerView_Creation() {
        recyclerview_Creation = (RecyclerView) findViewById(R.id.recyclerView_creation);
        recyclerview_Creation.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview_Creation.setHasFixedSize(true);

        // A new adapter is built around the current itemList on every call.
        adapter_creation = new Adapter_Creation(this, itemList);
        recyclerview_Creation.setAdapter(adapter_creation);
        recyclerview_Creation.invalidate();
        adapter_creation.notifyDataSetChanged();
    }

    public void getData() {
        itemList = new ArrayList<>();
        try {
            // listFiles returns null when the folder is missing or unreadable. The resulting
            // NullPointerException is caught below, and the grid is not set up. Subfolders are
            // listed too, in whatever order the file system returns.
            for (File f : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "DisplayProfile/").listFiles()) {
                itemList.add(f.getAbsolutePath());
            }
            setUpRecyclerView_Creation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the given string, parsed as a Uri, into the intent data for Activity_Share. It then
     * shows the interstitial if one is loaded.
     */
    public void SetPhotoSelect(String uri) {
        Intent intent =
                new Intent()
                        .setClass(this, Activity_Share.class);
        intent.setData(Uri.parse(uri));
        startActivity(intent);

        showInterstitial();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: starts MainActivityslsh with clearing flags and
        // finishes this activity. Any exception is swallowed.
        try {
            Intent intent = new Intent(this, MainActivityslsh.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }


    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loads one interstitial using the unit id from resources. Within this class loadAd runs
        // only from onCreate, so once that ad is shown and cleared, no other interstitial appears
        // for this activity instance.
        InterstitialAd.load(this, getResources().getString(R.string.g_inr), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference stays null until an ad is loaded.
                        Activity_Creation.this.interstitialAd = interstitialAd;
                        Log.i("interstitialAd==>", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // The reference is cleared so the ad is not shown a second time.
                                Activity_Creation.this.interstitialAd = null;
                                Log.d("interstitialAd==>", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // The reference is cleared so the ad is not shown a second time.
                                Activity_Creation.this.interstitialAd = null;
                                Log.d("interstitialAd==>", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("interstitialAd==>", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("interstitialAd==>", loadAdError.getMessage());
                        // This is the field, because this callback's parameter is loadAdError.
                        interstitialAd = null;
                    }
                });
    }

    private void showInterstitial() {
        try {
            if (interstitialAd != null) {
                interstitialAd.show(Activity_Creation.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Load Banner Ad
    public void loadBanner() {
        // Each call creates a new AdView, and removeAllViews leaves only that one in the
        // container.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.google_baner));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Calculate the width and height of the ad
        AdSize adSize = getAdSize();
        // The size must be set before loadAd, and it depends on the container width measured in
        // getAdSize.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width to use the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels, which is 0 if it has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Adaptive banners take their width in dp. For example, 1080 px at density 2.75 gives
        // 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // Pauses the banner before the superclass pause. adView is null when the banner was never
        // created.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception e) {
        }
        super.onPause();
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                // Releases the banner before the activity is destroyed. The null check covers a
                // banner that was never built.
                adView.destroy();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
