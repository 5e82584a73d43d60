/*
 * Blocking HTTP helpers, which Android requires to run off the main thread. One downloads and
 * decodes an image. The other posts a form body and returns the response text, and both give null
 * on failure.
 */
package com.telrorix.testdex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpUtil {
    /**
     * Returns null when the URL is malformed, when connecting or reading throws an IOException
     * (which is discarded), or when the bytes do not decode as an image.
     */
    public static Bitmap downloadBitmap(String server_url) {

        Bitmap bitmap = null;
        try {
            URL url = new URL(server_url);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (IOException e) {
            e.getMessage();
        }
        return bitmap;
    }

    /**
     * params is written as-is, so it must already be URL-encoded key=value pairs joined by &. The
     * response lines come back joined without line breaks, so "a\nb" becomes "ab". Any exception,
     * including the one getInputStream throws for an error status, gives null.
     */
    public static String postForm(String url, String params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            // Connecting is limited to 3000 ms, and no read timeout is set here.
            conn.setConnectTimeout(3000);
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(params.getBytes());
            out.close();
            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            try {
                StringBuffer data = new StringBuffer();
                String temp;
                while ((temp = in.readLine()) != null) {
                    data.append(temp);
                }
                return data.toString();
            } finally {
                in.close();
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
