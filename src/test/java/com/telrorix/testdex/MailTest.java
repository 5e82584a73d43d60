/*
 * Drives the mailbox screens through a Device's text commands (click, type, item, back) and checks
 * the toasts, dialog fields and the mail list's adapter, pumping time after steps that wait on a
 * reply. The first test sends with a missing title and then an unknown receiver before a valid
 * send and a forward, so each toast it checks is the latest one. The second mails the player's own
 * name so its inbox has one row to mark, open, answer and delete.
 */
package com.telrorix.testdex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.brinelor.gamefun.choibaionline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mailbox: writing (an empty title refused, an unknown player reported, sent), forwarding, then unread marks, opening, answering and deleting. */
@RunWith(RobolectricTestRunner.class)
public class MailTest {

	@Test
	public void writeMailIsCheckedThenSentAndListed() throws Exception {
		// Three accounts: the second takes the first send and the third takes the forward.
		Device device = TopUpTest.homeAmong("player_01", "ban_02", "matkhau2", "ban_03", "matkhau3");
		device.run("click btn_message");
		device.pump(800);
		device.run("click btn_newMail");
		device.run("type edit_mail_receiver ban_02");
		device.run("type edit_mailcontent Choi khong?");
		// The title is still empty, and the refusal toast is read without a pump.
		device.run("click btnOK");
		assertEquals("Chưa nhập tiêu đề", ShadowToast.getTextOfLatestToast());
		// The dialog is reused: only the receiver changes and the title is filled in, so the next
		// refusal comes from the receiver's name.
		device.run("type edit_mail_receiver ai_do");
		device.run("type edit_mail_title Chao");
		device.run("click btnOK");
		// The unknown-player answer comes back later, so time is pumped before the toast is read.
		device.pump(800);
		assertEquals("Người chơi ai_do không tồn tại.", ShadowToast.getTextOfLatestToast());
		// A new dialog is opened, so every field is typed again.
		device.run("click btn_newMail");
		device.run("type edit_mail_receiver ban_02");
		device.run("type edit_mail_title Chao");
		device.run("type edit_mailcontent Choi khong?");
		device.run("click btnOK");
		device.pump(800);
		assertEquals("Thư đã gửi thành công", ShadowToast.getTextOfLatestToast());
		device.run("click btn_sentMail");
		device.pump(800);
		// Exactly one sent mail, so the refused attempts left no row.
		assertEquals(1, ((ListView) device.top().findViewById(R.id.lv_mail)).getAdapter().getCount());
		// forwarded from the sent list: the content goes on to another player
		device.run("item lv_mail 0");
		device.pump(800);
		// The forward button fills in the content, so only the receiver is typed before sending.
		device.run("click \"Chuy\u1ec3n ti\u1ebfp\"");
		assertEquals("Choi khong?", EventsTest.text(device.dialog(), R.id.edit_mailcontent));
		device.run("type edit_mail_receiver ban_03");
		device.run("click btnOK");
		device.pump(800);
		assertEquals("Th\u01b0 \u0111\u00e3 g\u1eedi th\u00e0nh c\u00f4ng", ShadowToast.getTextOfLatestToast());
		device.run("click btn_sentMail");
		ListView sent = (ListView) device.top().findViewById(R.id.lv_mail);
		// The list reloads after btn_sentMail, so the count is polled until both sends show rather
		// than read at once.
		LobbyTest.awaitThat(device, () -> sent.getAdapter().getCount() == 2);
		assertEquals(2, sent.getAdapter().getCount());
		device.stop();
	}

	@Test
	public void inboxMailOpensAnswersAndDeletes() throws Exception {
		// One account is enough because the mail goes to the sender's own name.
		Device device = TopUpTest.home("player_01");
		device.run("click btn_message");
		device.pump(800);
		device.run("click btn_newMail");
		device.run("type edit_mail_receiver player_01");
		device.run("type edit_mail_title Chao");
		device.run("type edit_mailcontent Noi dung");
		device.run("click btnOK");
		device.pump(800);
		device.run("click btn_inbox");
		device.pump(800);
		// A newly received mail shows the unread drawable on its row.
		assertEquals(R.drawable.mail_unread, mark(device));
		device.run("item lv_mail 0");
		device.pump(800);
		assertEquals("Noi dung", EventsTest.text(device.dialog(), R.id.tv_mailcontent));
		// Opening the mail turns its mark to read; mark rebuilds the row, so it sees the adapter's
		// current data.
		assertEquals(R.drawable.mail_read, mark(device));
		device.run("click \"Trả lời\"");
		// Answering fills the receiver with the sender, here the player itself.
		assertEquals("player_01", EventsTest.text(device.dialog(), R.id.edit_mail_receiver));
		// Back closes the answer dialog without sending, so the one mail is still there to delete.
		device.run("back");
		device.run("item lv_mail 0");
		device.pump(800);
		device.run("click \"Xóa\"");
		device.pump(800);
		assertEquals(0, ((ListView) device.top().findViewById(R.id.lv_mail)).getAdapter().getCount());
		device.stop();
	}

	/** The drawable of the first row's read mark. */
	static int mark(Device device) {
		ListView list = (ListView) device.top().findViewById(R.id.lv_mail);
		// A null convertView makes the adapter build a new row from its data instead of reading a
		// row already shown.
		View row = list.getAdapter().getView(0, null, list);
		// getCreatedFromResId gives the drawable resource the background came from, so it can be
		// compared with R.drawable ids.
		return shadowOf(row.findViewById(R.id.img_mail_open).getBackground()).getCreatedFromResId();
	}
}
