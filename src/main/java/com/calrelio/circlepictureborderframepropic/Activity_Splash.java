/*
 * Shows a full-screen splash layout, requests the two storage permissions and starts loading an
 * AdMob interstitial. After a fixed delay, a Handler runnable opens MainActivityslsh, finishes
 * this screen and then shows the interstitial, but only if the asynchronous load has already
 * stored an ad in the interstitialAd field. The load callbacks and the full-screen callbacks are
 * the only code that sets or clears that field. An idle local broadcast receiver is registered
 * only while the activity is resumed.
 */
package com.calrelio.circlepictureborderframepropic;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

public class Activity_Splash extends Activity {

    /**
     * Delay in milliseconds before the main screen opens, so 5000 gives the ad load five seconds
     * to finish before showInterstitial is tried.
     */
    private static final int SPLASH_TIME = 5000;
    public static String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Static handle to the most recently created splash instance, assigned in onCreate.
     */
    public static Activity activity;
    RelativeLayout relSplash, relStart;
    ImageView ivStart, ivAlubm, ivShare,ivPP;

    private AppCompatTextView img_app_start;
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls have to stay
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cut_splash);

        relSplash = findViewById(R.id.relSplash);
        relStart = findViewById(R.id.relStart);

        relSplash.setVisibility(View.VISIBLE);
        relStart.setVisibility(View.GONE);

        ivStart = findViewById(R.id.ivStart);
        ivAlubm = findViewById(R.id.ivAlubm);
        ivShare = findViewById(R.id.ivShare);
        ivPP = findViewById(R.id.ivPP);
        activity = this;

        // Initialization completion is not awaited: loadAd runs straight after this call, and the
        // empty listener ignores the status.
        MobileAds.initialize(Activity_Splash.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        loadAd();
        img_app_start = (AppCompatTextView) findViewById(R.id.img_app_start);
        ivStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Repeats the startup permission request on tap, but the granted callback is
                // empty, so the tap does nothing further here.
                Permissions.check(Activity_Splash.this, permissions, null, null, new PermissionHandler() {
                    public void onGranted() {

                    }
                });
            }
        });

        Permissions.check(this, permissions, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
            }
        });
        // The timer is posted whatever the permission result is, and the Handler, created along
        // with the activity, runs it on the main thread's looper.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Order matters: the main screen starts, this one finishes, then the ad is
                    // tried. If the ad has not loaded yet, nothing is shown. If startActivity
                    // throws, the exception is swallowed before finish runs, so the splash stays.
                    startActivity(new Intent(Activity_Splash.this, MainActivityslsh.class));
                    finish();
                    showInterstitial();


                } catch (Exception e) {
                }
            }
        }, SPLASH_TIME);
    }

    /**
     * onReceive is empty, so this receiver only exists to be registered in onResume and
     * unregistered in onPause.
     */
    private final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        }
    };

    protected void onResume() {
        // Only broadcasts sent through LocalBroadcastManager within this app with action
        // ACTION_UPDATE_DATA reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateReceiver, new IntentFilter("ACTION_UPDATE_DATA"));
        super.onResume();
    }

    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateReceiver);
        super.onPause();
    }

    // Leaving the splash before SPLASH_TIME cancels the timer, so the main screen does not open.
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously with the ad unit id from the g_inr string resource, and the
        // callback may arrive before or after the splash timer fires.
        InterstitialAd.load(this, getResources().getString(R.string.g_inr), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                Activity_Splash.this.interstitialAd = interstitialAd;
                Log.i("interstitialAd==>", "onAdLoaded");
                // Dismissal and failure to show both clear the field, so showInterstitial skips an
                // interstitial that has already been used.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Activity_Splash.this.interstitialAd = null;


                        Log.d("interstitialAd==>", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Activity_Splash.this.interstitialAd = null;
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
                // Handle the error
                Log.i("interstitialAd==>", loadAdError.getMessage());
                // No parameter shadows the name here, so this clears the activity's field and
                // makes showInterstitial a no-op.
                interstitialAd = null;
            }
        });
    }

    public void showInterstitial() {
        try {
            // The field is null when the load failed, has not returned yet, or the ad was already
            // dismissed; exceptions from show are only printed.
            if (interstitialAd != null)
                interstitialAd.show(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
