/*
 * Builds a banner slot holding two children, a Google ad view and an in-house image banner, both
 * hidden at first along with the slot itself. The size attribute picks the ad size and whether the
 * image banner gets a fixed 320x50 dp box or shares the full-width, centered params. refresh()
 * shows only the image banner and starts a BannerRefreshLoop thread with a fresh TaskHandle.
 * Handles stay in a concurrent list so the next refresh can drop the ones at 2 and set the rest to
 * 0. showNextBanner copies cached banner data into the image view and then sleeps the calling
 * thread.
 */
package archer.adfplay.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.brinelor.gamefun.choibaionline.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telrorix.testdex.BannerData;
import com.telrorix.testdex.BannerRefreshLoop;
import com.telrorix.testdex.BitmapCache;
import com.telrorix.testdex.ConfigCache;
import com.telrorix.testdex.ImageUpdater;
import com.telrorix.testdex.TaskHandle;
import com.telrorix.testdex.UrlClickListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class AdCommonBannerView extends RelativeLayout {
	/**
	 * Read from the attribute set before init() runs; the one-argument constructor leaves it null,
	 * which init treats as SMART_BANNER.
	 */
	private String sizeType = null;
	public AdView adView;
	public AdFplayBannerView fplayBannerView;
	private CopyOnWriteArrayList<TaskHandle> refreshTasks = new CopyOnWriteArrayList<TaskHandle>();
	
	public static AdView getAdView(AdCommonBannerView view) {
		return view.adView;
	}
	
	public static AdFplayBannerView getFplayBannerView(AdCommonBannerView view) {
		return view.fplayBannerView;
	}
	
	public AdCommonBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Must be assigned before init(context), which reads sizeType to pick both the ad size and
		// the image banner's layout.
		sizeType = attrs.getAttributeValue(null, "sizetype"); // attribute "sizetype" with no namespace
		
		init(context);
	}
	
	public AdCommonBannerView(Context context) {
		super(context);
		
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.common_banner_view, this, true);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// prepare admob banner view
		adView = new AdView(context);
		// Only the exact string "BANNER" selects the fixed size; any other value or no value falls
		// back to SMART_BANNER.
		if (sizeType != null) {
			if (sizeType.equals("BANNER")) {
				adView.setAdSize(AdSize.BANNER);
			} else {
				adView.setAdSize(AdSize.SMART_BANNER);
			}
		} else {
			adView.setAdSize(AdSize.SMART_BANNER);
		}
		// With no config a fixed unit id is used; with a config whose inner config is null, no
		// unit id is set at all.
		if (ConfigCache.getConfig() == null) {
			adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
		} else if (ConfigCache.getConfig().config != null) {
			adView.setAdUnitId(ConfigCache.getConfig().config.admodID_banner);
		}
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		this.addView(adView, lp);
		adView.setVisibility(View.GONE);
		
		// prepare fplay banner view
		fplayBannerView = new AdFplayBannerView(context);
		fplayBannerView.setVisibility(View.GONE);
		// For "BANNER", 320x50 dp is turned into pixels with rounding; at density 2.0 that is
		// 640.5 -> 640 by 100.5 -> 100 px. Otherwise the image banner reuses the ad view's params
		// object, including its CENTER_IN_PARENT rule.
		if (sizeType != null) {
			if (sizeType.equals("BANNER")) {
				lp = new RelativeLayout.LayoutParams(
						(int) (320 * getContext().getResources().getDisplayMetrics().density + 0.5f), (int) (50 * getContext().getResources().getDisplayMetrics().density + 0.5f));
				lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				fplayBannerView.setLayoutParams(lp);
				this.addView(fplayBannerView, lp);
			} else {
				this.addView(fplayBannerView, lp);
			}
		} else {
			this.addView(fplayBannerView, lp);
		}
		
		// set default value
		this.setVisibility(View.GONE);
	}
	
	// shows the current fplay banner, then waits for the refresh interval (in seconds)
	public static void showNextBanner(AdCommonBannerView view, Integer refreshSeconds) {
		// A null banner returns at once without sleeping; otherwise the call blocks for the full
		// interval, so it belongs on a background thread.
		BannerData banner = ConfigCache.getBannerData();
		if (banner != null) {
			AdFplayBannerView bannerView = view.fplayBannerView;
			// imageChanged is raised only when both old and new banners have image URLs and they
			// differ; it is never cleared here.
			if (bannerView.bannerData != null && banner != null && banner.img_banner != null && bannerView.bannerData.img_banner != null
					&& !banner.img_banner.equals(bannerView.bannerData.img_banner)) {
				bannerView.imageChanged = true;
			}
			if (banner != null) {
				bannerView.bannerData = banner;
				// A cached bitmap is posted to the UI thread. On a miss the image is downloaded,
				// using the thread pool on API 11+ so loads run in parallel rather than on the
				// default serial executor.
				Bitmap bitmap = BitmapCache.bitmaps.get(banner.img_banner);
				if (bitmap != null) {
					bannerView.imageView.post(new ImageUpdater(bannerView, bitmap));
				} else if (Build.VERSION.SDK_INT >= 11) {
					bannerView.new ImageLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{banner.img_banner});
				} else {
					bannerView.new ImageLoadTask().execute(new String[]{banner.img_banner});
				}
				String url = banner.url;
				bannerView.imageView.setOnClickListener(new UrlClickListener(bannerView, url));
			}
			try {
				// Seconds become milliseconds, e.g. 30 -> 30000 ms of sleep.
				Thread.sleep(refreshSeconds.intValue() * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Only the image banner is made visible here; the ad view stays GONE.
	 */
	public final void refresh() {
		adView.setVisibility(View.GONE);
		fplayBannerView.setVisibility(View.VISIBLE);
		this.setVisibility(View.VISIBLE);
		
		if (ConfigCache.getConfig() != null) {
			Integer refreshBanner = ConfigCache.getConfig().config.refresh_banner;
			
			// tat ca cac task sau khi shouldfinish se bi xoa
			for (TaskHandle t: refreshTasks)
				if (t.value == 2) // shouldFinish
					refreshTasks.remove(t);
			
			// tat ca cac task con lai se duoc danh dau voi gia tri ko lam gi
			for (TaskHandle t: refreshTasks)
				t.value = 0; // do nothing
			
			// tao 1 task moi
			TaskHandle newTask = new TaskHandle(1);
			
			// gop task moi vao trong 1 thread moi
			Thread t = new Thread(new BannerRefreshLoop(this, newTask, refreshBanner));
			t.start();
			
			// gan gia tri cho task moi voi thread dang chay
			newTask.thread = t;
			// The handle gets its thread only after start(), so the loop briefly sees a handle
			// whose thread field is not yet set.
			refreshTasks.add(newTask);
		}
	}
}
