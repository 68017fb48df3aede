/*
 * Serves as the home screen: four image buttons open the tab browser (only when online), open the
 * privacy link in a viewer, open the saved-creations screen, or share the app. It also shows a
 * banner and asks for storage permissions, and once they are granted it has GlobalAppData build
 * its folder list. The start and creation buttons finish this activity after launching, and back
 * finishes every activity in the task affinity. A static helper decrypts a Base64 DES string and
 * returns the input unchanged on any checked crypto or encoding failure it catches.
 */
package com.calrelio.circlepictureborderframepropic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.calrelio.circlepictureborderframepropic.creation.Activity_Creation;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.bramerel.gallery.pro.GlobalAppData;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class MainActivityslsh extends Activity {

    ImageView share_app_image,start_image,creation_image;
    ImageView ivPP;
    /**
     * Storage permissions requested from onCreate; ScrollableTabsActivity declares an identical
     * array of its own.
     */
    public static String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actmain);

        start_image = (ImageView) findViewById(R.id.ivStart);

        creation_image = (ImageView) findViewById(R.id.ivAlubm);

        share_app_image = (ImageView) findViewById(R.id.ivShare);
        ivPP = (ImageView) findViewById(R.id.ivPP);


        // The banner is loaded into the layout's ad view through Ad_class before any listeners are
        // set.
        Ad_class.Show_banner((AdView) findViewById(R.id.adView));

        start_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The tab browser opens only when GlobalAppData reports a connection; the
                    // return skips the toast after a successful launch, and the empty catch keeps
                    // a failed launch from crashing the click.
                    if (GlobalAppData.isNetworkConnected(MainActivityslsh.this.getApplicationContext())) {
                        MainActivityslsh.this.startActivity(new Intent(MainActivityslsh.this, ScrollableTabsActivity.class));
                        MainActivityslsh.this.finish();
                        return;
                    }
                    Toast.makeText(MainActivityslsh.this.getApplicationContext(), "Please Connect Internet....", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });

        ivPP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The privacy address comes from the privacy_link string resource, and ACTION_VIEW
                // lets the system choose the app that shows it.
                Uri uri = Uri.parse(MainActivityslsh.this.getString(R.string.privacy_link));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                MainActivityslsh.this.startActivity(intent);
            }
        });

        creation_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(MainActivityslsh.this, Activity_Creation.class);
                // setFlags replaces all flags and addFlags adds to them, so this order keeps both;
                // reversing it would make setFlags drop CLEAR_TOP.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MainActivityslsh.this.startActivity(it);
                finish();
            }
        });


        share_app_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The shared text is the app name, a blank line, then a store page address built
                // from this package name.
                String shareBody = MainActivityslsh.this.getResources().getString(R.string.app_name);
                if (GlobalAppData.isNetworkConnected(MainActivityslsh.this.getApplicationContext())) {
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n\nhttps://play.google.com/store/apps/details?id=" + MainActivityslsh.this.getPackageName());
                        MainActivityslsh.this.startActivity(sharingIntent);
                    } catch (Exception e) {
                        // Reached when startActivity throws, for example when no installed app
                        // accepts a text/plain send.
                        Toast.makeText(MainActivityslsh.this.getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainActivityslsh.this.getApplicationContext(), "Please Connect Internet....", Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // No rationale or options are passed and only onGranted is overridden, so a denial
            // does nothing here; the folder list is built only after a grant.
            Permissions.check(MainActivityslsh.this, permissions, null, null, new PermissionHandler() {
                public void onGranted() {
                    GlobalAppData.getInstance().getFolderList();

                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the same affinity, so back
        // leaves the app instead of returning to a previous screen.
        MainActivityslsh.this.finishAffinity();
    }

    /**
     * Decrypts with a DES key derived from a fixed byte string and the provider's default DES
     * transformation. Each caught exception returns the input unchanged, so a caller cannot tell a
     * failed decryption from a passthrough. Malformed Base64 makes Base64.decode throw
     * IllegalArgumentException, which no catch here handles, so it reaches the caller.
     */
    public static String eroermys(String encrypted) {
        try {

            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec("".getBytes("UTF8")));
            // Decode base64 to get bytes
            byte[] dec = Base64.decode(encrypted, Base64.DEFAULT);

            // Decrypt
            Cipher c = Cipher.getInstance("DES");
            c.init(Cipher.DECRYPT_MODE, key);
            // The decrypted bytes are turned into text with the platform's default charset.
            String decrypted = new String(c.doFinal(dec));
            return decrypted;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return encrypted;
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return encrypted;
        } catch (InvalidKeySpecException e3) {
            e3.printStackTrace();
            return encrypted;
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
            return encrypted;

        } catch (BadPaddingException e5) {
            e5.printStackTrace();
            return encrypted;

        } catch (NoSuchPaddingException e6) {
            e6.printStackTrace();
            return encrypted;

        } catch (IllegalBlockSizeException e7) {
            e7.printStackTrace();
            return encrypted;
        }

    }

    @Override
    public void onDestroy() {
        // Only delegates to the superclass; nothing is released here.
        super.onDestroy();
    }


}
