package com.telrorix.testdex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

@AdComponent
public final class AdWebViewChecker implements Runnable {
    final long retryDelay;
    long retriesLeft;
    final Handler handler;
    protected final AdEnvironment webView;
    AdWebViewClient.LoadListener callback;
    protected boolean stopped;
    protected boolean contentFound;
    final int height;
    final int width;

    public final void loadResponse(com.google.android.gms.internal.fj response) {
      CheckerWebViewClient client = new CheckerWebViewClient(this, webView, response.ˑ);
      webView.setWebViewClient(client);
      webView.loadDataWithBaseURL(TextUtils.isEmpty(response.ˋ) ? null : UrlHelper.normalizeBaseUrl(response.ˋ), response.ˎ, "text/html", "UTF-8", null);
    }

    private AdWebViewChecker(AdRenderTask callback, AdEnvironment webView, int width, int height) {
        this.retryDelay = 200L;
        this.retriesLeft = 50L;
        this.handler = new Handler(Looper.getMainLooper());
        this.webView = webView;
        this.callback = callback;
        this.stopped = false;
        this.contentFound = false;
        this.height = height;
        this.width = width;
    }

    public AdWebViewChecker(AdRenderTask callback, AdEnvironment webView, int width, int height, byte paramByte) {
        this(callback, webView, width, height);
    }

    /**
     * This runnable is called on the UI thread.
     * <p>
     * It takes a snapshot of the provided {@link WebView} off screen and then schedules another snapshot to be
     * taken later if necessary.
     */
    @Override
    public final void run() {
        if (this.webView != null && !isStopped()) {
            new BitmapCheckTask(this.webView).execute(new Void[0]);
        } else {
            this.callback.onWebViewReady(this.webView);
        }
    }

    /**
     * Stop retry attempts.
     */
    public final synchronized void stop() {
        this.stopped = true;
    }

    /**
     * Whether retry attempts have been stopped.
     */
    public final synchronized boolean isStopped() {
        return this.stopped;
    }

    public final boolean hasContent() {
        return this.contentFound;
    }

    /**
     * This task will attempt to draw the provided {@link AdEnvironment} into a {@link Bitmap}. It will then check the
     * number of pixels that have a non-zero color.
     * <p>
     * In the event that the bitmap is blank, the checker is scheduled again in the future.
     */
    protected final class BitmapCheckTask extends AsyncTask {
        /**
         * {@link AdEnvironment} that needs to be analyzed.
         */
        private final WebView webView;

        /**
         * The {@link Bitmap} the web view is drawn into.
         */
        private Bitmap snapshot;

        /**
         * Creates a task that will check the given web view for blank pixels.
         */
        public BitmapCheckTask(AdEnvironment webView) {
            this.webView = webView;
        }

        @Override
        protected final synchronized void onPreExecute() {
            this.snapshot = Bitmap.createBitmap(AdWebViewChecker.this.width, AdWebViewChecker.this.height, Bitmap.Config.ARGB_8888);
            this.webView.setVisibility(View.VISIBLE);
            this.webView.measure(View.MeasureSpec.makeMeasureSpec(AdWebViewChecker.this.width, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(AdWebViewChecker.this.height, View.MeasureSpec.UNSPECIFIED));
            this.webView.layout(0, 0, AdWebViewChecker.this.width, AdWebViewChecker.this.height);
            Canvas localCanvas = new Canvas(this.snapshot);
            this.webView.draw(localCanvas);
            this.webView.invalidate();
        }

        @Override
        protected final void onPostExecute(Object result) {
            --AdWebViewChecker.this.retriesLeft;
            if (((Boolean) result) || (AdWebViewChecker.this.isStopped()) || (AdWebViewChecker.this.retriesLeft <= 0L)) {
                AdWebViewChecker.this.contentFound = ((Boolean) result);
                AdWebViewChecker.this.callback.onWebViewReady(AdWebViewChecker.this.webView);
            } else if (AdWebViewChecker.this.retriesLeft > 0L) {
                Log.isLoggable("Ads", 2);
                AdWebViewChecker.this.handler.postDelayed(AdWebViewChecker.this, AdWebViewChecker.this.retryDelay);
            }
        }

        /**
         * This method is called in the background. It is expensive and should not be called on the UI thread.
         */
        private synchronized Boolean measureContent() {
            int width = snapshot.getWidth();
            int height = snapshot.getHeight();
            // If the width or the height is zero, we don't have any pixels.
            if (width == 0 || height == 0) {
                return false;
            }
            int i = 0;
            for (int k = 0; k < width; k += 10) {
                for (int m = 0; m < height; m += 10) {
                    if (snapshot.getPixel(k, m) != 0) {
                        i++;
                    }
                }
            }
            double d = i / (width * height / 100.0D);
            // If the pixel density is not above 0.1, we decide that it is blank.
            return d > 0.1D;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return measureContent();
        }
    }
}
