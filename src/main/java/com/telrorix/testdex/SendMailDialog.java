/*
 * Mail compose dialog. initViews fills the receiver, title and content fields with the constructor
 * values when they are non-null and wires the OK button to a DialogClickListener. validateInput
 * checks that all three fields are non-empty. sendMail writes title, content and receiver into a
 * command 107 packet and sends it through the shared GameSocketClient. onConfirm has an empty
 * body.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.widget.EditText;

import com.brinelor.gamefun.choibaionline.R;

public final class SendMailDialog extends DialogHelper {
	
	private String   receiverName ;
	private String   mailTitle;
	private String   mailContent;
	
	EditText  receiverEdit;
	EditText  titleEdit;
	EditText  contentEdit;
	
	/**
	 * Kept for the toasts in validateInput and for reading the screen size in setupWindow.
	 */
	Context context7;
	
	public SendMailDialog(Context context, String receiverName, String mailTitle, String mailContent) {
		super(context, R.layout.dlg_newemail);
		context7 = context;
		this.receiverName = receiverName;
		this .mailTitle= mailTitle;
		this.mailContent= mailContent;
	}

	@Override
	protected final void onConfirm() {}
	
	@Override
	protected final void initViews() {
		super.initViews();
		this.receiverEdit = (EditText) findViewById(R.id.edit_mail_receiver);
		if (receiverName != null){
			receiverEdit.setText(receiverName);
		}
		this.titleEdit = (EditText) findViewById(R.id.edit_mail_title);
		if (mailTitle != null){
			titleEdit.setText(mailTitle);
		}
		this.contentEdit = (EditText) findViewById(R.id.edit_mailcontent);
		if (mailContent != null){
			contentEdit.setText(mailContent);
		}
		// The OK button is relabeled and handled by DialogClickListener rather than by onConfirm.
		okButton.setText(R.string.mail_send);
		okButton.setOnClickListener(new DialogClickListener(this));
	}
	
	/**
	 * Sends the mail (command 107) to the server.
	 */
	void sendMail() {
		String title = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		String receiver = receiverEdit.getText().toString();
		// A PacketReader is used here as the writer; the order title, content, receiver fixes the
		// packet layout, so reordering these calls changes what each field means on the receiving
		// side.
		PacketReader writer = new PacketReader();
		writer.writeString(title);
		writer.writeString(content);
		writer.writeString(receiver);
		Packet2 packet = PacketFactory.create(writer, 107);
		GameSocketClient.getInstance().sendRequest(packet);
	}
	
	/**
	 * Stops at the first empty field and toasts only for that one; with both receiver and title
	 * empty, only the receiver message appears.
	 */
	boolean validateInput() {
		if (receiverEdit.getText() == null || receiverEdit.getText().length() == 0) {
			Toaster.showToast(context7, "Ch\u01b0a nh\u1eadp t\u00ean ng\u01b0\u1eddi nh\u1eadn");
			return false;
		}
		if (titleEdit.getText() == null || titleEdit.getText().length() == 0) {
			Toaster.showToast(context7, "Ch\u01b0a nh\u1eadp ti\u00eau \u0111\u1ec1");
			return false;
		}
		if (contentEdit.getText() == null || contentEdit.getText().length() == 0) {
			Toaster.showToast(context7, "Ch\u01b0a nh\u1eadp n\u1ed9i dung");
			return false;
		}
		return true;
	}
	
	@Override
	public void setupWindow()
	{
		super.setupWindow();
		// The cast truncates; a 1080-pixel-wide screen, for example, gives 972, and a
		// 1920-pixel-tall one gives 1440 below.
		int width = (int) (GameUtils.getScreenSize(context7)[0] * 0.9);// chiều rộng popup = 90% màn hình
		int height = (int) (GameUtils.getScreenSize(context7)[1] * 0.75);// chiều cao popup = 75% màn hình
		
		getWindow().setLayout(width, height);
		
    }
}
