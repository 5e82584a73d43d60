/*
 * Shows the coin top-up screen: a list of payment options (scratch cards per carrier, SMS, an
 * invite screen and Google Play in-app products) is built when the server calls showNumbers,
 * filtered into visibleOptionIndexes and shown through PaymentMethodAdapter. onCreate sets the
 * header and, when Google IAP is enabled, binds the billing service. onItemClick then routes a
 * tapped option to a card dialog, an SMS dialog or warning, or a purchase. The LotteryView methods
 * are server callbacks that update the shared client status and post dialogs or toasts with
 * runOnUiThread. The three dialog fields are dismissed in onStop and again in onDestroy, which
 * also unbinds the billing service.
 */
package com.telrorix.testdex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddMoneyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener,
		LotteryView {
	/**
	 * Full option list from PaymentOption.createPaymentOptions plus any server extras; onItemClick
	 * indexes it directly by row id.
	 */
	private List<PaymentOption> paymentOptions;
	/**
	 * Carriers named in the SMS warning; when this list is empty, SMS options open their dialog
	 * without the warning.
	 */
	private List<PaymentCarrier> carriers;
	/**
	 * A carrier in this list makes its card option show an outage message instead of the card
	 * dialog.
	 */
	private List<PaymentCarrier> availableCarriers;
	private String cardSubtitle;
	private String cardTitle;
	private String cardNote;
	/**
	 * Indexes into paymentOptions of the rows the adapter shows, in list order.
	 */
	private List<Integer> visibleOptionIndexes;
	private int selectedIndex = 0;
	private InputDialog confirmDialog4 = null;
	private TelcoCreditDialog cardDialog = null;
	private SmsPaymentDialog smsDialog = null;
	/**
	 * Checked by sendIapPurchase and changed only through setLoading.
	 */
	boolean billingSupported = true;
	/**
	 * Set by InventoryQueryListener to the product it reports to the server.
	 */
	Product selectedProduct = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addmoney);

		getResources();
		String headerText = "Nạp tiền - Thẻ cào gấp đôi tin nhắn";
		int bonusPercent;
		// A positive bonus for the current table type is appended, e.g. 20 gives a header ending
		// in " (+20%)"; zero or negative leaves the header unchanged.
		if ((bonusPercent = BonusHelper.getBonusPercent(GameSocketClient
				.getInstance().getTableType())) > 0)
			headerText += " (+" + bonusPercent + "%)";
		// Gates the card options and the server-supplied extras in showNumbers; the value is
		// copied once here, so later changes on the client do not reach this screen.
		showBonus = GameSocketClient
				.getInstance().keepAlive;
		setupHeader(headerText, false);
		paymentListView = (ListView) findViewById(R.id.lv_paymentlist);
		paymentListView.setOnItemClickListener(this);

		// Billing setup is done inline: refuse a second setup, find a service answering the
		// billing bind action, and bind to it, with the outcome reported to BillingSetupListener.
		if (AppConstants.googleIapEnabled) {
			billingKey = String.valueOf(GameUtils.getCpId(this));
			iabHelper = new IabHelper(this, billingKey);
			IabHelper helper = iabHelper;
			BillingSetupListener listener = new BillingSetupListener(this);
			if (helper.isSetUp) {
				throw new IllegalStateException("IAB helper is already set up.");
			}
			Intent serviceIntent = new Intent(
					"com.android.vending.billing.InAppBillingService.BIND");
			helper.serviceConnection = new IabServiceConnection(helper, listener);
			java.util.List<android.content.pm.ResolveInfo> services = helper.context.getPackageManager().queryIntentServices(serviceIntent, 0);
			boolean found = !services.isEmpty();
			// With no resolving service, the listener is told setup failed with response code 3
			// and nothing is bound.
			if (!found)
				listener.onIabSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
			else {
				// Since API 21 a service is bound by an explicit intent: the package that answered.
				serviceIntent.setPackage(services.get(0).serviceInfo.packageName);
				// Flag 1 is Context.BIND_AUTO_CREATE, so the service is created on bind if it is
				// not running.
				helper.context.bindService(serviceIntent, helper.serviceConnection, 1);
			}
		}
	}

	/**
	 * Starts a Play purchase for productId or explains why it cannot: a null billingKey means
	 * onCreate skipped billing setup, and billingSupported false comes from setLoading. The
	 * session token goes to startPurchase together with purchaseListener.
	 */
	private void sendIapPurchase(String productId) {
		if (billingKey == null) {
			getResources();
			String errorMsg = "Không thể thực hiện thanh toán qua Google IAP. Xin vui lòng quay lại sau!";
			runOnUiThread(new ConfirmDialogRunnable(
					this, errorMsg));
		} else if (!billingSupported) {
			getResources();
			String errorMsg = "Phiên bản hiện tại của bạn không hỗ trợ chức năng nạp tiền qua Google IAP. Xin vui lòng tải phiên bản khác để thực hiện chức năng này!";
			runOnUiThread(new ConfirmDialogRunnable(
					this, errorMsg));
		} else {
			String sessionToken = GameSocketClient
					.getInstance().getCurrentSessionInfo().getToken();
			iabHelper.startPurchase(this, productId, purchaseListener, sessionToken);
		}
	}

	/**
	 * Tells the server about a Play product: four strings in this order (a fixed tag, the product
	 * name, its id, this app's package) in a packet with command -9. Called by
	 * InventoryQueryListener after a successful inventory query.
	 */
	protected final void sendIapPurchase2(Product product) {
		String productId = product.productId;
		String title = product.productName;
		String pac = getPackageName();
		PacketReader r = new PacketReader();
		r.writeString("android_ggiap");
		r.writeString(title);
		r.writeString(productId);
		r.writeString(pac);
		Packet2 req = PacketFactory.create(r, -9);
		GameSocketClient.getInstance()
				.sendRequest(req);
	}

	@Override
	protected final void onFirstResume() {
		super.onFirstResume();
		// Posted on the first resume only, not on every resume.
		Runnable loadTask = new ReportLaunchRunnable(
				this);
		postRunnable(loadTask);
	}

	@Override
	protected final ServerMessageHandler createTracker() {
		return new GameMessageHandler(
				this);
	}

	/**
	 * Each call replaces cardDialog, so dismissDialogs closes only the latest card dialog.
	 */
	private void showCardDialog(PaymentCarrier carrier) {
		getResources();
		cardDialog = new TelcoCreditDialog(this,
				R.layout.dlg_credit_payment, DialogHelper.ButtonType.Confirm, "Nhập thông tin thẻ cào",
				carrier);
		cardDialog.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parentAdapter, View v, int position,
			long selectedId) {
		// Builds a readable carrier list for the warning: each carrier adds ", name" and the first
		// two characters are cut, e.g. [VMS, VTE] gives "Mobi phone, Vietel".
		String operatorText = null;
		if (carriers.size() != 0) {
			StringBuilder sb = new StringBuilder();
			Iterator ite = carriers.iterator();
			while (ite.hasNext()) {
				PaymentCarrier carrier = (PaymentCarrier) ite.next();
				switch (carrier) {
				case VMS:
					sb.append(", Mobi phone");
					break;
				case VNP:
					sb.append(", Vina phone");
					break;
				case VTE:
					sb.append(", Vietel");
					break;
				}
			}
			operatorText = sb.toString().substring(2);
		}
		getResources();
		String msgText = String.format(
				"Hiện tại dịch vụ nạp xu bằng tin nhắn của nhà mạng %1$s đang bị lỗi. Nếu bạn đang là thuê bao của nhà mạng %2$s thì sẽ không nạp được xu và có thể mất tiền. Bạn có muốn nạp không?",
				operatorText, operatorText);
		// The option is found by row id, not position, because the list shows only a subset; this
		// works when the adapter reports the paymentOptions index as the id.
		PaymentOption option = this.paymentOptions.get((int) selectedId);
		switch (option.optionId) {
		// Card options map 1 to VMS, 2 to VNP and 3 to VTE.
		case 1:
			if (availableCarriers.contains(PaymentCarrier.VMS)) {
				getResources();
				String errorMsg = "Hiện tại hệ thống nạp thẻ MobiPhone bị lỗi. Xin vui lòng chờ hệ thống làm việc trở lại và nạp sau.";
				runOnUiThread(new ConfirmDialogRunnable(
						this, errorMsg));
			} else {
				showCardDialog(PaymentCarrier.VMS);
			}
			break;
		case 3:
			if (availableCarriers.contains(PaymentCarrier.VTE)) {
				getResources();
				String errorMsg = "Hiện tại hệ thống nạp thẻ Viettel bị lỗi. Xin vui lòng chờ hệ thống làm việc trở lại và nạp sau.";
				runOnUiThread(new ConfirmDialogRunnable(
						this, errorMsg));
			} else {
				showCardDialog(PaymentCarrier.VTE);
			}
			break;
		case 2:
			if (availableCarriers.contains(PaymentCarrier.VNP)) {
				getResources();
				String errorMsg = "Hiện tại hệ thống nạp thẻ VinaPhone bị lỗi. Xin vui lòng chờ hệ thống làm việc trở lại và nạp sau.";
				runOnUiThread(new ConfirmDialogRunnable(
						this, errorMsg));
			} else {
				showCardDialog(PaymentCarrier.VNP);
			}
			break;
		// Option 0 opens the invite screen instead of a payment.
		case 0:
			startActivity(new Intent(this, FacebookInviteActivity.class));
			break;
		// SMS options: when carriers is not empty the confirm dialog shows first and
		// ActivityDialogCallback holds the SmsInfo; the callback is attached after show().
		case 4:
		case 5:
			SmsInfo info = (SmsInfo) option;
			if (carriers.size() == 0) {
				showSmsDialog(info.message, info.title2);
			} else {
				confirmDialog4 = new InputDialog(
						this, R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm, msgText);
				confirmDialog4.show();
				confirmDialog4.callback = new ActivityDialogCallback(
						this, info);
			}
			break;
		// Options 6 to 10 are fixed Play product ids; each depends on billing having been set up
		// in onCreate.
		case 6:
			sendIapPurchase("choibaibk_1usd");
			break;
		case 7:
			sendIapPurchase("choibaibk_5usd");
			break;
		case 8:
			sendIapPurchase("choibaibk_20usd");
			break;
		case 9:
			sendIapPurchase("choibaibk_50usd");
			break;
		case 10:
			sendIapPurchase("choibaibk_100usd");
			break;
		// Other ids, such as server extras, act only when they are SMS type, following the same
		// warning path as 4 and 5; other types do nothing.
		default:
			if (option.type == PaymentOption.PaymentType.Sms) {
				SmsInfo smsInfo = (SmsInfo) option;
				if (carriers.size() == 0) {
					showSmsDialog(smsInfo.message, smsInfo.title2);
				} else {
					confirmDialog4 = new InputDialog(
							this, R.layout.dlg_confirm, DialogHelper.ButtonType.Confirm, msgText);
					confirmDialog4.show();
					confirmDialog4.callback = new ActivityDialogCallback(
							this, smsInfo);
				}
			}
			break;
		}
	}

	// message is the SMS text and title the number (SmsInfo.message, title2); the dialog takes the
	// number first.
	void showSmsDialog(String message, String title) {
		getResources();
		smsDialog = new SmsPaymentDialog(this,
				DialogHelper.ButtonType.Confirm, "Nạp tiền qua tin nhắn", title, message);
		smsDialog.show();
	}

	@Override
	protected void onStop() {
		dismissDialogs();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		dismissDialogs();
		if (paymentOptions != null) {
			paymentOptions.clear();
		}
		this.paymentOptions = null;
		if (visibleOptionIndexes != null) {
			visibleOptionIndexes.clear();
		}
		this.visibleOptionIndexes = null;
		if (iabHelper != null) {
			IabHelper helper = iabHelper;
			helper.isSetUp = false;
			if (helper.serviceConnection != null) {
				if (helper.context != null) {
					helper.context
							.unbindService(helper.serviceConnection);
				}
				helper.serviceConnection = null;
				helper.service = null;
				helper.pendingListener = null;
			}
		}
		iabHelper = null;
		super.onDestroy();
	}

	/**
	 * Nulling each field after dismiss makes a second call, as from onStop then onDestroy, do
	 * nothing.
	 */
	private void dismissDialogs() {
		if (confirmDialog4 != null) {
			confirmDialog4.dismiss();
			confirmDialog4 = null;
		}
		if (cardDialog != null) {
			cardDialog.dismiss();
			cardDialog = null;
		}
		if (smsDialog != null) {
			smsDialog.dismiss();
			smsDialog = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		// Billing sees the result first; only results it does not handle reach the base class.
		if (!iabHelper.
				handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Copied from the client's keepAlive in onCreate.
	 */
	boolean showBonus;

	@Override
	public final void showNumbers(String title, String subtitle, String note,
			ArrayList carriers, ArrayList availableCarriers,
			ArrayList moreOptions) {
		String cardSubtitle = subtitle;
		String cardTitle = title;
		cardNote = note;
		this.cardSubtitle = cardSubtitle;
		this.cardTitle = cardTitle;
		this.carriers = carriers;
		this.availableCarriers = availableCarriers;
		paymentOptions = PaymentOption.createPaymentOptions(
				cardSubtitle, cardTitle, note);
		if (showBonus) {
			// extra options are placed right after the built-in ones
			int index = 4;
			Iterator iter = moreOptions.iterator();
			while (iter.hasNext()) {
				PaymentOption option = (PaymentOption) iter.next();
				this.paymentOptions.add(index++, option);
			}
		}
		// SMS options 4 and 5 show only with showBonus and no extras, so inserted extras take
		// their place.
		boolean hasMoreOptions = moreOptions.size() > 0;
		visibleOptionIndexes = new ArrayList<>();
		boolean iapAvailable = AppConstants.googleIapEnabled;
		int paymentOptionsSize = this.paymentOptions.size();
		// Visibility by id: 0 always, 1 to 3 with showBonus, 6 to 10 when IAP is enabled, and any
		// other id, such as an extra, always.
		for (int optionIdx = 0; optionIdx < paymentOptionsSize; optionIdx++) {
			PaymentOption option = paymentOptions.get(optionIdx);
			switch (option.optionId) {
			case 0:
				visibleOptionIndexes.add(optionIdx);
				break;
			case 1:
			case 2:
			case 3:
				if (showBonus) {
					visibleOptionIndexes.add(optionIdx);
				}
				break;
			case 4:
			case 5:
				if (showBonus && !hasMoreOptions) {
					visibleOptionIndexes.add(optionIdx);
				}
				break;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				if (iapAvailable) {
					visibleOptionIndexes.add(optionIdx);
				}
				break;
			default:
				visibleOptionIndexes.add(optionIdx);
			}
		}

		getResources();
		int fbIvfBonus = AppConstants.fbIvfBonus;

		List<Integer> activeOptions = visibleOptionIndexes;

		List<PaymentOption> options = this.paymentOptions;

		PaymentMethodAdapter adapter = new PaymentMethodAdapter(
				this, activeOptions, options);

		Runnable loadTask = new SetAdapterTask(
				this, adapter);
		// runOnUiThread lets this callback run on any thread while the ListView changes on the
		// main thread.
		runOnUiThread(loadTask);
	}

	@Override
	public final void showCount(int status) {
		if (status < 0) {
			runOnUiThread(new IapVerifyFailedRunnable(
					this));
		} else if (status == 0) {
			runOnUiThread(new ServiceCallTask(
					this));
		} else {
			GameSocketClient.getInstance()
					.setStatus(status);
			Runnable loadTask = new AmountNotifyTask(
					this, status);
			runOnUiThread(loadTask);
		}
	}

	@Override
	public final void showTotal(int status) {
		hideLoading();
		getResources();
		String text = String.format(
				"Bạn đã nhập sai nhiều hơn %s lần liên tiếp, tài khoản của bạn sẽ bị khóa trong vòng 1 tiếng.",
				status);
		runOnUiThread(new ConfirmDialogRunnable(
				this, text));
	}

	@Override
	public final void setLoading(boolean activation) {
		billingSupported = activation;
	}

	@Override
	public final void showProgress() {
		hideLoading();
		Runnable showCard = new ShowCardTopupUnavailable(
				this);
		runOnUiThread(showCard);
	}

	@Override
	public final void showResult(ActivationCode.ActivationStatus status) {
		// Statuses not listed below keep the undefined-error text.
		int resId = R.string.the_cao_undefined_error;
		switch (status) {
		case Unavailable:
			resId = R.string.the_cao_unavaiable;
			break;
		case Used:
			resId = R.string.the_cao_used;
			break;
		case NotActivated:
			resId = R.string.the_cao_not_activated;
			break;
		case Expired:
			resId = R.string.the_cao_expired;
			break;
		case Locked:
			resId = R.string.the_cao_locked;
			break;
		case WrongFormat:
			resId = R.string.the_cao_wrong_format;
			break;
		}
		String msgText = getResources().getString(resId);
		hideLoading();
		runOnUiThread(new ShowToastRunnable(
				this, msgText));
	}

	@Override
	public final void showStatus(int success) {
		GameSocketClient.getInstance().setStatus(
				success);
		hideLoading();
		Runnable loadTask = new DepositSuccessRunnable(
				this, success);
		runOnUiThread(loadTask);
	}

	ListView paymentListView;
	IabHelper iabHelper;
	String billingKey = null;
	/**
	 * These listeners are built with the field initialisers and each keeps this activity;
	 * purchaseListener is the one passed to startPurchase.
	 */
	IabHelper.InventoryCallback inventoryListener = new InventoryQueryListener(
			this);
	IabHelper.PurchaseFinishedListener purchaseListener = new BillingFinishedHandler(
			this);
	IabHelper.ConsumeFinishedListener consumeListener = new ConsumeErrorHandler(
			this);
}
