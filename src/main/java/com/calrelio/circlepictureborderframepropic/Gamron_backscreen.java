/*
 * Displays a screen with a close button, a return button and a WebView for an HTML ad page. When
 * GlobalAppData reports a network connection, the WebView is configured and loads
 * banneradsgameron.html from the base address returned by
 * MainActivityslsh.eroermys(GlobalAppData.ADS); otherwise the WebView is hidden. Close only
 * finishes this activity, while return reopens MainActivityslsh and then finishes.
 */
package com.calrelio.circlepictureborderframepropic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bramerel.gallery.pro.GlobalAppData;

public class Gamron_backscreen extends Activity {

    ImageView closeButton;
    ImageView returnButton;
    WebView adWebView;
    int displayWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamron_xml_backads);

        closeButton = (ImageView) findViewById(R.id.imgvicalcle);
        returnButton = (ImageView) findViewById(R.id.imgviewreturen);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        returnButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Gamron_backscreen.this, MainActivityslsh.class);
                // setFlags replaces any flags on the intent with CLEAR_TASK, and addFlags then ORs
                // in CLEAR_TOP.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // Any exception during WebView setup is swallowed, leaving the screen with just its two
        // buttons.
        try {

            adWebView = (WebView) findViewById(R.id.adswebads);
            Display display = getWindowManager().getDefaultDisplay();
            displayWidth = display.getWidth();
            if (GlobalAppData.isNetworkConnected(getApplicationContext())) {
                LayoutParams layoutParams = adWebView.getLayoutParams();
                adWebView.setLayoutParams(layoutParams);
                WebSettings settings = adWebView.getSettings();

                settings.setJavaScriptEnabled(true);
                // Overview mode with a wide viewport scales the page to the WebView's width, and
                // DOM storage lets the page's scripts use web storage.
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setDomStorageEnabled(true);

                adWebView.loadUrl(MainActivityslsh.eroermys(GlobalAppData.ADS) + "banneradsgameron.html");
                // A transparent background lets the layout show through wherever the page paints
                // nothing.
                adWebView.setBackgroundColor(Color.TRANSPARENT);
                adWebView.setVisibility(View.VISIBLE);
            } else {

                adWebView.setVisibility(View.GONE);

            }

        } catch (Exception e) {

        }

    }

}
