/*
 * Shows a dialog with two images that must be touched at the same time; when one touch event has a
 * pointer inside each image, it marks itself authenticated and posts a NotifyServerRunnable on the
 * host activity, after which touches skip the check. sendCommandWithArg hides the loading
 * indicator, sets role 0 and the amount as status on GameSocketClient, and swaps this dialog for a
 * confirm dialog that shows the amount. sendCommand just closes this dialog, and load closes
 * whichever of the two is still open.
 */
package com.telrorix.testdex;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.Random;

public final class AuthenticateMultiTouchDialog extends BaseDialog implements Loadable {
	private ImageView closeButton;
	private TextView resultText;
	private ImageView leftImage;
	private ImageView rightImage;
	private Rect leftBounds;
	private Rect rightBounds;
	Random random;
	boolean authenticated;
	private InputDialog confirmDialog = null;

	public AuthenticateMultiTouchDialog(FragmentActivity paramBaseActionBarActivity) {
		super(paramBaseActionBarActivity, R.layout.authenticatemultitouchdialog);
		random = new Random();
		authenticated = false;
	}

	@Override
	public final void setupWindow() {
		super.setupWindow();
		// Taps outside the window do not cancel it; the close button or the callbacks below close
		// it.
		setCanceledOnTouchOutside(false);
		// The window takes 90% of the screen width and 75% of its height, truncated to whole
		// pixels.
		int width = (int) (0.9 * GameUtils.getScreenSize(this.context)[0]);
		int height = (int) (0.75 * GameUtils.getScreenSize(this.context)[1]);
		getWindow().setLayout(width, height);
	}

	@Override
	protected final void initViews() {
		leftImage = (ImageView) findViewById(R.id.AuthenticateMultiTouch_img1);
		rightImage = (ImageView) findViewById(R.id.AuthenticateMultiTouch_img2);
		resultText = (TextView) findViewById(R.id.tvResult);
		closeButton = (ImageView) findViewById(R.id.img_close_news_dialog);
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
		if (authenticated)
			return super.onTouchEvent(paramMotionEvent);
		try {
			int i;
			// Single-pointer events change nothing and only pass through.
			if ((i = paramMotionEvent.getPointerCount()) > 1) {
				boolean bool1 = false;
				boolean bool2 = false;

				// Bounds are measured on the first multi-pointer event and then reused, so they
				// keep the positions the images had at that moment.
				if (leftBounds == null) {
					int[] ai = new int[2];
					leftImage.getLocationInWindow(ai);
					int left = ai[0], top = ai[1];
					leftBounds = new Rect(left, top, left + leftImage.getWidth(),
							top + leftImage.getHeight());
				}
				if (rightBounds == null) {
					int[] ai1 = new int[2];
					rightImage.getLocationInWindow(ai1);
					int left2 = ai1[0], top2 = ai1[1];
					rightBounds = new Rect(left2, top2, left2 + rightImage.getWidth(),
							top2 + rightImage.getHeight());
				}

				// both images must be touched at the same time
				for (int i2 = 0; i2 < i; i2++) {
					int i4 = (int) paramMotionEvent.getX(i2), i5 = (int) paramMotionEvent.getY(i2);

					bool1 |= leftBounds.contains(i4, i5);
					bool2 |= rightBounds.contains(i4, i5);
				}
				if ((bool1) && (bool2)) {
					// Set before posting, so later touches return at the top and the runnable is
					// posted only once.
					authenticated = true;
					((FacebookBaseActivity) context).postRunnable(new NotifyServerRunnable(this));
				} else {
					resultText.setText("Mời bạn vui lòng thử lại!");
				}
			}
		} catch (Exception paramInt) {
			return super.onTouchEvent(paramMotionEvent);
		}
		return super.onTouchEvent(paramMotionEvent);
	}


	@Override
	public final void sendCommandWithArg(byte code, int amount) {
		((FacebookBaseActivity) context).hideLoading();
		GameSocketClient.getInstance().setRole((byte) 0);
		GameSocketClient.getInstance().setStatus(amount);
		context.getResources();
		InputDialog confirm = new InputDialog(
				context,
				R.layout.dlg_confirm,
				DialogHelper.ButtonType.Information,
				String.format("Bạn đã hoàn thành đăng ký. Bạn đã nhận được số tiền %s xu.",
						Integer.toString(amount)));
		confirm.show();
		// Kept so load can dismiss the confirm dialog after this one is gone.
		confirmDialog = confirm;
		dismiss();
	}

	@Override
	public final void sendCommand(byte code) {
		((FacebookBaseActivity) context).hideLoading();
		dismiss();
	}

	@Override
	public final void load() {
		if ((confirmDialog != null) && (confirmDialog.isShowing())) {
			confirmDialog.dismiss();
		}
		dismiss();
	}
}
