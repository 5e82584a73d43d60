/*
 * Shows an image ad in a full-screen dialog. After construction records the screen orientation, an
 * ImageLoadTask downloads the vertical and horizontal images in the background and caches each by
 * URL. On the UI thread it keeps both images and shows the one that fits the recorded orientation.
 * Tapping the image opens the ad's URL, and only the close button dismisses the dialog.
 */
package com.telrorix.testdex;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.brinelor.gamefun.choibaionline.R;

public final class ImageAdDialog {

    /**
     * This must be set before showDialog runs, because its url is read there for the image's click
     * handler.
     */
    public BannerData adData;
    public Context context;
    private AdController player;

    /**
     * The orientation is read once in the constructor. A rotation afterwards does not change which
     * image is shown.
     */
    public int orientation;

    /**
     * Both bitmaps are filled by the task's onPostExecute, and either is null when its download
     * failed.
     */
    public Bitmap verticalBitmap;

    public Bitmap horizontalBitmap;

    /**
     * Downloads both images off the UI thread and stores each in BitmapCache.bitmaps under its URL.
     */
    public final class ImageLoadTask extends AsyncTask<Void, Void, Bitmap[]> {
        private BannerData data;

        @Override
        protected final Bitmap[] doInBackground(Void... params) {
            // Without banner data nothing is downloaded and the result is null.
            if (this.data != null) {
                Bitmap[] adt = new Bitmap[2];
                Bitmap txt = HttpUtil.downloadBitmap(this.data.img_vertical);//tai bitmap vertical
                adt[0] = txt;
                // Each image is cached under its own URL, whether or not the download produced a
                // bitmap.
                BitmapCache.bitmaps.put(this.data.img_vertical, txt);
                Bitmap txt2 = HttpUtil.downloadBitmap(this.data.img_horizontal);//tai bitmap horizontal
                adt[1] = txt2;
                BitmapCache.bitmaps.put(this.data.img_horizontal, txt2);
                return adt;
            } else {
                return null;
            }
        }

        @Override
        protected final void onPostExecute(Bitmap[] result) {
            Bitmap[] adt = result;
            ImageAdDialog.this.verticalBitmap = (Bitmap) adt[0];
            ImageAdDialog.this.horizontalBitmap = (Bitmap) adt[1];

            // Portrait uses the vertical image, and any other orientation value uses the
            // horizontal one. If the chosen image is null, for example a failed vertical download
            // while in portrait, no dialog appears even though the other image loaded.
            if (ImageAdDialog.this.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ImageAdDialog.this.showDialog((Bitmap) ImageAdDialog.this.verticalBitmap, ImageAdDialog.this.context);
            } else {
                ImageAdDialog.this.showDialog((Bitmap) ImageAdDialog.this.horizontalBitmap, ImageAdDialog.this.context);
            }

        }

        public ImageLoadTask(BannerData bannerData) {
            super();
            this.data = bannerData;
        }
    }

    public ImageAdDialog(BaseActivity activity, AdController interstitialController) {
        super();
        this.context = activity;
        this.player = interstitialController;
        this.orientation = activity.getResources().getConfiguration().orientation;
    }

    /**
     * Does nothing when the bitmap is null.
     */
    public final void showDialog(Bitmap imgUrl, Context context) {
        if (imgUrl == null) {
            return;
        } else {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.diaglog_image, (ViewGroup) null);

            ImageView imageView = (ImageView) layout.findViewById(R.id.image);
            ImageButton imageButton = (ImageButton) layout.findViewById(R.id.btn_close);
            dialog.setContentView(layout);
            // -1 is MATCH_PARENT for width and height, so the dialog window fills the screen.
            dialog.getWindow().setLayout(-1, -1);
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar while
            // the dialog shows.
            dialog.getWindow().setFlags(1024, 1024);
            // Neither the back key nor a tap outside closes the dialog, so only the close button
            // dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            Resources res = context.getResources();
            BitmapDrawable bd = new BitmapDrawable(res, imgUrl);
            imageView.setImageDrawable(bd);
            imageButton.setOnClickListener(new ImageAdCloseClickListener(this, dialog));

            String url = this.adData.url;
            imageView.setOnClickListener(new OpenUrlClickListener(this, url, context));
            dialog.show();
        }

    }

}
