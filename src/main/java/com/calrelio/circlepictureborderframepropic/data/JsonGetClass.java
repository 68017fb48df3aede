/*
 * Reads a whole asset file into memory and decodes it as UTF-8 text. CollectData passes the result
 * straight to JSONObject.
 */
package com.calrelio.circlepictureborderframepropic.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JsonGetClass {

    /**
     * The text of the asset, or null when it can't be read.
     */
    public String loadJSONFromAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1 and writes only the n bytes actually read
            // each time.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once, after all bytes are in, keeps a multi-byte character that is split
            // across two chunks intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
