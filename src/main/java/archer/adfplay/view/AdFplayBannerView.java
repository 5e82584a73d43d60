/*
 * Holds one clickable image for the in-house banner, plus the banner data it shows and an
 * imageChanged flag that other code sets. ImageLoadTask downloads a banner image in the background
 * and stores it in BitmapCache under its URL. It then posts a BannerImageSetter to the image view
 * so the bitmap is applied on the UI thread.
 */
package archer.adfplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinelor.gamefun.choibaionline.R;
import com.telrorix.testdex.BannerData;
import com.telrorix.testdex.BannerImageSetter;
import com.telrorix.testdex.BitmapCache;
import com.telrorix.testdex.HttpUtil;

public class AdFplayBannerView extends RelativeLayout {
	private Context context;
	/**
	 * Starts true, so the first banner shown counts as a change; showNextBanner sets it again when
	 * the image URL differs.
	 */
	public boolean imageChanged = true;
	/** Set by GameUtils.showBannerAd when a banner kind has been chosen for this slot. */
	public boolean visibleFlag;
	ImageView imageView;
	BannerData bannerData;
	
	public static ImageView getImageView(AdFplayBannerView view) {
		return view.imageView;
	}
	
	public static Context getViewContext(AdFplayBannerView view) {
		return view.context;
	}
	
	public AdFplayBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	public AdFplayBannerView(Context context) {
		super(context);
		
		init(context);
	}
	
	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.fplay_banner_view, this);
		
		// Depends on the inflated layout containing an ImageView with id imageView; every other
		// member uses this reference.
		imageView = (ImageView) findViewById(R.id.imageView);
	}
	
	public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected final Bitmap doInBackground(String... urls) {
			// A null URL skips the download and hands null to onPostExecute, which still posts a
			// setter.
			if (urls[0] != null) {
				Bitmap img = null;
				
				img = HttpUtil.downloadBitmap(urls[0]);
				// The result is cached under the URL even when it is null, so later lookups read
				// that stored value.
				BitmapCache.bitmaps.put(urls[0], img);
				
				return img;
			} else
				return null;
		}
		
		@Override
		protected final void onPostExecute(Bitmap bitmap) {
			AdFplayBannerView.getImageView(AdFplayBannerView.this).post(new BannerImageSetter(this, bitmap));
		}
		
		public static AdFplayBannerView getOwner(ImageLoadTask task) {
			return task.owner();
		}
		
		private AdFplayBannerView owner() {
			return AdFplayBannerView.this;
		}
	}
}
