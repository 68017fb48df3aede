/*
 * Runs the frame editor: it shows a ring frame image loaded from a link, places a picked photo
 * inside a circular mask under it, and saves the combined layout as a JPEG. The link and the pro
 * flag come from the launching intent in onCreate, or later from the static getClicks. Because
 * getClicks is static, it reaches the views, context and preferences through static fields, so
 * onCreate must run first. SharedPreferences holds a "PhotoSelected" flag and one boolean per
 * frame link, and savepoint reads both to decide whether a save may run. A save renders the layout
 * to a bitmap, writes it on an AsyncTask, has the media scanner index the file, opens
 * Activity_View with the path and then shows any interstitial ad already loaded.
 */
package com.calrelio.circlepictureborderframepropic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.ahmadhamwi.tabsync.TabbedListMediator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.calrelio.circlepictureborderframepropic.creation.Activity_View;
import com.calrelio.circlepictureborderframepropic.dragImage.MultiTouchListener;
import com.calrelio.circlepictureborderframepropic.tabdata.AddTabData;
import com.calrelio.circlepictureborderframepropic.tabdata.Category;
import com.calrelio.circlepictureborderframepropic.tabdata.CollectData;
import com.calrelio.circlepictureborderframepropic.tabdata.Item;
import com.calrelio.circlepictureborderframepropic.tabdata.ItemListAdapter;
import com.calrelio.circlepictureborderframepropic.view.MaskableFrameLayout;
import com.bramerel.gallery.pro.GlobalAppData;
import com.bramerel.gallery.pro.PhotoSelectionActivity;
import com.obdelin.recycleviewlib.AddTabScroller;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Several views and values are static so that getClicks, called without an instance, can change
 * the shown frame; they hold whatever the most recent onCreate assigned.
 */
public class MainActivity extends AppCompatActivity {

    
    /**
     * Request code for PhotoSelectionActivity, matched in onActivityResult so that other results
     * are ignored.
     */
    private int REQUEST_CHOOSE_PIC = 2020;

    /**
     * Application context assigned in onCreate; getClicks and LoadRingFrame use it for toasts,
     * resources and Glide.
     */
    public static Context context;
    /**
     * Link of the frame now shown; it is also the SharedPreferences key whose boolean savepoint,
     * getClicks and onCreate read.
     */
    public static String link;
    /**
     * Boxed Boolean that getClicks and savepoint unbox, so it must be assigned before either runs.
     */
    public static Boolean isPro;
    private static ImageView btnSave;


    /**
     * Holds the "PhotoSelected" flag and one boolean per frame link.
     */
    public static SharedPreferences sharedpreferences;
    private MaskableFrameLayout mask_layout;
    private ImageView masking_image;
    public static ImageView img_ring;
    /**
     * Category to open first, taken from the intent with a default of 0, and used as an index into
     * the offset list.
     */
    public static int Position_Category;
    List<Integer> categoryIndexOffsets;
    RecyclerView recyclerView;
    private ProgressDialog saveDialog;
    /**
     * Written by SavedClass on its background thread and read in onPostExecute, where an empty
     * string means the write failed.
     */
    private String strSaveBitmapPath;
    private Bitmap bitmapToSave;
    private InterstitialAd interstitialAd;

    private AddTabScroller attaches;
    TabLayout tabLayout;
    /**
     * Assigned by getCategoryIndexOffsets, so it is the same list as categoryIndexOffsets once
     * LoadBottomData has run.
     */
    private ArrayList<Integer> indexOffsetList;

    public static ProgressBar progress;
    public static AppCompatImageView img_new;

    List<Category> fetchData;
    RelativeLayout rel_cate_bottom;
    public static AppCompatImageView img_back;
    private RelativeLayout relMain_new;
    private RelativeLayout rel_main_center;


    private ItemListAdapter adapter;


    /**
     * Switches to another frame. When the device is offline it only warns and carries on. link and
     * isPro are always replaced, but for a pro frame whose key is false the ring keeps its old
     * image. Save rules still use the new values.
     */
    public static void getClicks(String link, Boolean isPro) {


        // Only the connectivity check is guarded; an exception there is printed and the frame
        // switch still runs.
        try {
            if (!GlobalAppData.isNetworkConnected(context)) {

                Toast.makeText(context, context.getResources().getString(R.string.internet_warning1), Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MainActivity.link = link;
        MainActivity.isPro = isPro;


        if (!MainActivity.isPro) {

            img_new.setVisibility(View.GONE);
            LoadRingFrame();


        } else {
            // Pro frames are only shown once they are unlocked
            if (sharedpreferences.getBoolean(MainActivity.link, false)) {


                LoadRingFrame();
                img_new.setVisibility(View.GONE);


            }
        }
    }

    /**
     * Shows the spinner and loads link into img_ring with the application context. Both listener
     * paths hide the spinner, and a successful load also spins the ring once.
     */
    private static void LoadRingFrame() {
        RequestOptions requestOptions = new RequestOptions();
        progress.setVisibility(View.VISIBLE);
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(MainActivity.link)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure too. Returning false lets Glide apply
                        // its default failure handling to img_ring.
                        MainActivity.progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                        MainActivity.progress.setVisibility(View.GONE);
                        // Pivot 0.5 RELATIVE_TO_SELF on both axes turns the ring about its own
                        // center; with the linear interpolator it makes one full turn at constant
                        // speed in 1000 ms.
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(1000);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        MainActivity.img_ring.startAnimation(rotateAnimation);
                        // Returning false leaves Glide to set the drawable on img_ring itself, so
                        // the animation starts on the view that is about to show it.
                        return false;                 }
                }).into(MainActivity.img_ring);
    }

    /**
     * Has the public void (View) signature of a layout onClick handler and only reveals the bottom
     * category panel.
     */
    public void stastuaker(View view) {
        rel_cate_bottom.setVisibility(View.VISIBLE);

    }


    /**
     * Hides the panel before opening the picker; the chosen photo comes back through
     * onActivityResult with REQUEST_CHOOSE_PIC.
     */
    public void photogalery(View view) {
        rel_cate_bottom.setVisibility(View.GONE);
        startActivityForResult(new Intent(this, PhotoSelectionActivity.class), REQUEST_CHOOSE_PIC);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_making);






        // The completion callback is empty, and loadAd is called right after without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAd();


        // Must be set before any later code in onCreate reaches getClicks or Glide through the
        // static context.
        context = getApplicationContext();



        AdView adView = findViewById(R.id.adView);
        Ad_class.Show_banner(adView);


        // Resets PhotoSelected to false on every creation, so a photo picked in an earlier run
        // does not allow a save. commit writes synchronously, so the flag is false before any
        // click can read it.
        sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("PhotoSelected", false);
        editor.commit();
        // Clears the shared picked-photo path along with the flag.
        GlobalAppData.SelectPath = null;

        rel_cate_bottom = findViewById(R.id.rel_cate_bottom);

        img_back = findViewById(R.id.img_back);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        View img_gallery = findViewById(R.id.img_gallery);

        img_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainActivity.this, PhotoSelectionActivity.class), REQUEST_CHOOSE_PIC);

            }
        });
        progress = findViewById(R.id.progres);

        mask_layout = findViewById(R.id.mask_main);
        masking_image = findViewById(R.id.mask_img_1);
        img_ring = findViewById(R.id.img_ring);
        relMain_new = findViewById(R.id.rel_main_new);
        rel_main_center = findViewById(R.id.rel_main_center);

        // Square editing area: screen width minus the side margin
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Worked case: on a 1080 px wide screen where _20sdp resolves to 60 px, squareSize is
        // 1020, and both layouts become 1020 by 1020.
        int squareSize = displayMetrics.widthPixels - (int) getResources().getDimension(R.dimen._20sdp);


        rel_main_center.getLayoutParams().height = squareSize;
        rel_main_center.getLayoutParams().width = squareSize;
        // The LayoutParams are changed in place, which does not trigger a layout pass by itself,
        // so requestLayout makes the new size take effect.
        rel_main_center.requestLayout();

        relMain_new.getLayoutParams().height = squareSize;
        relMain_new.getLayoutParams().width = squareSize;
        relMain_new.requestLayout();


        // Touches on the masked photo go to MultiTouchListener rather than to the frame above it.
        masking_image.setOnTouchListener(new MultiTouchListener());


        // Intent extras from the launching screen; isPro defaults to false and Position_Category
        // to 0 when absent.
        link = getIntent().getStringExtra("link");
        isPro = getIntent().getBooleanExtra("isPro", false);

        Position_Category = getIntent().getIntExtra("Position_Category", 0);
        Log.e("Position_Category", "" + Position_Category);
        img_new = findViewById(R.id.img_new);

        // img_new is shown only for a pro frame whose link key is false; a non-pro frame or an
        // unlocked pro frame hides it.
        Boolean isSaved = sharedpreferences.getBoolean(link, false);

        if (!isPro) {
            img_new.setVisibility(View.GONE);
        } else {
            if (isSaved) {
                img_new.setVisibility(View.GONE);
            } else {
                img_new.setVisibility(View.VISIBLE);
            }

        }

        btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savepoint(v);
            }
        });
        // Same load and spin as LoadRingFrame but with the activity context, and unlike getClicks
        // it loads the frame even when it is a pro frame whose key is false.
        RequestOptions requestOptions = new RequestOptions();
        progress.setVisibility(View.VISIBLE);
        Glide.with(MainActivity.this)
                .setDefaultRequestOptions(requestOptions)
                .load(link)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        progress.setVisibility(View.GONE);
                        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(1000);
                        rotateAnimation.setInterpolator(new LinearInterpolator());
                        img_ring.startAnimation(rotateAnimation);
                        return false;                }
                }).into(img_ring);

        // Clears any mask, then applies the circular mask that clips the picked photo.
        mask_layout.setMask(null);
        mask_layout.setMask(R.drawable.mask_circle);
        // Runs last because it needs the layout inflated and Position_Category read from the
        // intent.
        LoadBottomData();


    }

    /**
     * Hides the bottom panel so it stays out of the capture, renders rel_main and starts the save.
     * Any exception, including one from bitmap creation, is swallowed with no message.
     */
    public void SavePhotoDialog() {
        try {
            rel_cate_bottom.setVisibility(View.GONE);
            final Bitmap getBitmap = getImageFromRel();
            if (getBitmap != null) {
                saveImage(getImageFromRel());
            } else {
                Toast.makeText(getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();


            }
        } catch (Exception e) {

        }

    }

    /**
     * Flattens all categories into one list in category order; the adapter positions then line up
     * with the offsets built from the same categories.
     */
    private final List<Item> getAllItems(List<Category> categories) {
        List<Item> items = new ArrayList<>();

        for (Category category : categories) {
            items.addAll(category.getItemList());
        }

        return items;
    }

    // Leading 0 followed by the running item count, so entry i is category i's first position
    private final List<Integer> getCategoryIndexOffsets(List<Category> categories) {
        indexOffsetList = new ArrayList<>();
        indexOffsetList.add(0);

        for (Category category : categories) {
            // Each new entry is the previous entry plus this category's item count.
            indexOffsetList.add(indexOffsetList.get(indexOffsetList.size() - 1) + category.getItemList().size());
        }

        return indexOffsetList;
    }

    private void LoadBottomData() {
        fetchData = CollectData.INSTANCE.fetchData(this);
        adapter = new ItemListAdapter();
        // The adapter receives the flattened list, and tabs are built from the same fetchData so
        // tab i matches offset entry i.
        adapter.setItems(getAllItems(fetchData));
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        AddTabData.INSTANCE.loadTabs((TabLayout) findViewById(R.id.tabLayout), fetchData);


        categoryIndexOffsets = getCategoryIndexOffsets(fetchData);
        for (int i = 0; i < categoryIndexOffsets.size(); i++) {
            Log.e("indexOffsets", "" + categoryIndexOffsets.get(i));

        }

        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // AddTabScroller receives the same tabs, list and offsets; it is attached before its
        // config is asked to scroll to the starting category.
        attaches = new AddTabScroller(tabLayout, recyclerView, categoryIndexOffsets);
        attaches.attach();
        attaches.config.scrollSmoothly(Position_Category);
        attaches.config.scrollDirectly();

        tabLayout.setSmoothScrollingEnabled(true);


        // Scrolls to the first frame of category Position_Category. The offset list holds a
        // leading 0 and then the running item count, so with three categories Position_Category
        // must be 0 to 3, or get throws IndexOutOfBoundsException.
        recyclerView.scrollToPosition(indexOffsetList.get(Position_Category));
        // Keep the selected tab in step with the list while scrolling
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // On every scroll state change the current selected tab index is handed back to
                // scrollSmoothly.
                attaches.config.scrollSmoothly(attaches.getSelectedTabIndex());
            }
        });

        initMediator();
    }


    /**
     * Needs recyclerView, tabLayout and categoryIndexOffsets, so it runs at the end of
     * LoadBottomData after all three are assigned. The last argument is passed as true.
     */
    private void initMediator() {
        TabbedListMediator mediator = new TabbedListMediator(recyclerView, tabLayout, categoryIndexOffsets, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with RESULT_OK and a non-null intent is used; a cancelled pick
        // leaves the photo and PhotoSelected as they were.
        if (requestCode == REQUEST_CHOOSE_PIC && resultCode == RESULT_OK && data != null) {
            // The "imgUrl" extra goes into the shared SelectPath and is then drawn into the masked
            // image view.
            GlobalAppData.SelectPath = data.getStringExtra("imgUrl");
            Glide.with(context).load(GlobalAppData.SelectPath).into(masking_image);
            this.attaches.config.scrollSmoothly(this.attaches.getSelectedTabIndex());
            this.attaches.config.scrollDirectly();

            // Redraws every list item after a photo is picked.
            adapter.notifyDataSetChanged();

            // Setting PhotoSelected to true is what lets savepoint allow a save for a non-pro
            // frame or an unlocked pro frame.
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putBoolean("PhotoSelected", true);
            editor.commit();

        }
    }


    /**
     * Draws rel_main at its current size into an ARGB_8888 bitmap. At 1020 by 1020 that is 4 bytes
     * per pixel, about 4.2 MB. If the layout has zero width or height, createBitmap throws
     * IllegalArgumentException, which SavePhotoDialog catches.
     */
    private Bitmap getImageFromRel() {
        RelativeLayout relativeLayout = findViewById(R.id.rel_main);

        Bitmap bitmap = Bitmap.createBitmap(
                relativeLayout.getWidth(),
                relativeLayout.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        relativeLayout.draw(canvas);

        return bitmap;
    }

    /**
     * The bitmap is handed over through bitmapToSave, which the background task reads. Only one
     * save should run at a time.
     */
    private void saveImage(Bitmap bitmap) throws FileNotFoundException {

        bitmapToSave = bitmap;
        new SavedClass().execute();

    }

    /**
     * Runs on the background thread. It writes bitmapToSave as a JPEG under DCIM/DisplayProfile
     * and returns its path, or "" if opening or writing the file fails.
     */
    public String saveToSdCard() throws InterruptedException {

        String path = "";
        String strDirectory = "";
        String strFileName = "DisplayProfile";

        strDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + "/";
        File f = new File(strDirectory, strFileName);
        if (!f.exists()) {
            Log.d("TAG", "Folder doesn't exist, creating it...");
            // The result of mkdirs is only logged; if creation failed, the stream below fails and
            // the path becomes "".
            boolean created = f.mkdirs();
            Log.d("TAG", "Folder creation " + (created ? "success" : "failed"));
        } else {


            Log.d("TAG", "Folder already exists.");
        }
        // The name is the current time in milliseconds, for example 1234567890123.jpg, so two
        // saves only collide within the same millisecond.
        path = f + "/" + System.currentTimeMillis() + ".jpg";
        File f2 = new File(path);
        f2.getParentFile().mkdirs();
        try {

            FileOutputStream fos = new FileOutputStream(path);
            // JPEG at quality 100, the highest setting the compress call accepts.
            bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Empty path is the failure signal that onPostExecute checks.
            path = "";
        } catch (IOException e) {
            e.printStackTrace();
            path = "";
        }
        return path;
    }

    /**
     * The save rules of both Save buttons. A pro frame whose link key is false saves without a
     * picked photo; once the key is true it needs PhotoSelected, as non-pro frames do.
     */
    public void savepoint(View view) {
        // Both flags are read fresh on each click, so a pick in onActivityResult counts at once.
        Boolean isPhotoSelected = sharedpreferences.getBoolean("PhotoSelected", false);
        Boolean isSaved = sharedpreferences.getBoolean(link, false);
        if (isPro) {

            if (!isSaved || isPhotoSelected) {
                SavePhotoDialog();
            } else {
                Toast.makeText(getApplicationContext(), "Please Select Photo...", Toast.LENGTH_SHORT).show();
            }

        } else {
            if (isPhotoSelected) {
                SavePhotoDialog();

            } else {
                Toast.makeText(getApplicationContext(), "Please Select Photo...", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * AsyncTask with three stages: onPreExecute shows a wait dialog on the UI thread,
     * doInBackground writes the file, and onPostExecute, back on the UI thread, reports the
     * result.
     */
    public class SavedClass extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            MainActivity.this.saveDialog = new ProgressDialog(MainActivity.this);
            MainActivity.this.saveDialog.setMessage("Please wait ...");
            // Touches outside the dialog do not close it while the file is being written.
            MainActivity.this.saveDialog.setCanceledOnTouchOutside(false);
            MainActivity.this.saveDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {


            try {
                // saveToSdCard declares InterruptedException; if it is thrown, strSaveBitmapPath
                // keeps whatever value it had before.
                strSaveBitmapPath = saveToSdCard();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;


        }

        @Override
        public void onPostExecute(Void result) {
            if (MainActivity.this.saveDialog != null && MainActivity.this.saveDialog.isShowing()) {
                MainActivity.this.saveDialog.dismiss();
            }
            // Empty path means saveToSdCard hit a file error.
            if (MainActivity.this.strSaveBitmapPath.equals("")) {
                Toast.makeText(MainActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                // Constructing the client starts the scanner connection; the scan and the
                // disconnect happen in its callbacks.
                MediaScannerConnection.MediaScannerConnectionClient client = new MyMediaScannerConnectionClient(MainActivity.this.getApplicationContext(), new File(MainActivity.this.strSaveBitmapPath), "0");


                Intent intent2 = new Intent().setClass(MainActivity.this, Activity_View.class);
                // The saved file path is passed to Activity_View as the intent data.
                intent2.setData(Uri.parse(MainActivity.this.strSaveBitmapPath));
                startActivity(intent2);
                // Shows the ad only if one was loaded and has not been used yet.
                showInterstitial();
            }
            super.onPostExecute(result);
        }
    }

    // Makes the saved image visible to the media store
    static final class MyMediaScannerConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
        /**
         * Absolute path handed to scanFile once the scanner connects.
         */
        private String mFilename;
        private String mMimetype;
        private MediaScannerConnection mConn;

        /**
         * Connects at once; onMediaScannerConnected starts the scan and onScanCompleted closes the
         * connection.
         */
        public MyMediaScannerConnectionClient(Context ctx, File file, String mimetype) {

            mFilename = file.getAbsolutePath();
            mConn = new MediaScannerConnection(ctx, this);
            mConn.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            mConn.scanFile(mFilename, mMimetype);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mConn.disconnect();
        }
    }


    /**
     * Loads one interstitial using the ad unit id from the g_inr string. The dismiss and
     * show-failure callbacks clear the field, so each loaded ad is shown at most once. Only
     * onCreate calls loadAd, so no new ad loads until the activity is created again.
     */
    public void loadAd() {
        InterstitialAd.load(this,
                getResources().getString(R.string.g_inr),
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("interstitialAd==>", "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                Log.d("interstitialAd==>", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("interstitialAd==>", loadAdError.getMessage());
                        // Clearing the field makes showInterstitial do nothing when no ad is
                        // available.
                        interstitialAd = null;
                    }
                });


    }


    /**
     * Shows the loaded ad over this activity if there is one; any exception from show is printed
     * and ignored.
     */
    public void showInterstitial() {

        try {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
