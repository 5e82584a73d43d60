/*
 * Passes login-stage server packets to the login screen. Each override except onLoginSuccess runs
 * the superclass handler first, then reads fields from the packet's PacketReader payload and calls
 * one GameActionListener method. onLoginSuccess instead copies the whole login reply into the
 * GameSocketClient singleton before telling the screen which step comes next. The listener is the
 * DangnhapActivity given to the constructor, and the code casts it back to that activity and to
 * Context.
 */
package com.telrorix.testdex;

import android.content.Context;

import talmelin.gamehd.DangnhapActivity;

public final class LoginPacketHandler extends ServerMessageHandler {

	private GameActionListener loginView;

	public LoginPacketHandler(
	        DangnhapActivity loginView) {
		super();
		this.loginView = loginView;
	}

	@Override
	public final void onLoginFailed(Packet message) {
		super.onLoginFailed(message);
		PacketReader pr = (PacketReader) message.getPayload();
		// Only code 1 carries a reason string; any other code reaches the view with an empty text.
		byte loginErrorCode = pr.readByte();
		String loginError = "";
		switch (loginErrorCode) {
		case 1:
			loginError = pr.readString();
			break;
		default:
			break;
		}
		loginView.onActionWithText(loginErrorCode, loginError);
	}

	@Override
	public final void onDisconnected(Packet message) {
		super.onDisconnected(message);
		loginView.onReady();
	}

	@Override
	public final void handlePacket(Packet message) {
		super.handlePacket(message);
		int command = message.getCommand();
		PacketReader pr = (PacketReader) message.getPayload();
		switch (command) {

		case -63:
			loginView.onMessage(pr.readString());
			break;

		case -99:
			pr = (PacketReader) message.getPayload();
			// The sub-type byte picks the callback: 2, 5 and 6 pass on a following action byte,
			// and 4 passes a chat string. Any other sub-type is read and dropped.
			switch (pr.readByte()) {
			case 2:
			case 5:
			case 6: {
				loginView.onAction(pr.readByte());
			}
				break;
			case 4:
				loginView.onChat(pr.readString());
				break;
			}
			break;

		}
	}

	@Override
	protected final void onReconnect(Packet message) {
		super.onReconnect(message);
		loginView.onClose();
	}

	@Override
	protected final void onMessage(Packet message) {
		super.onMessage(message);
		PacketReader pr = (PacketReader) message.getPayload();
		loginView.onNameChanged(pr.readString());
	}

	@Override
	public final void onLoginSuccess(Packet message) {
		// Fields are read in the order the reply lays them out, so moving or removing one read
		// shifts every later field.
		PacketReader pr = (PacketReader) message.getPayload();
		byte keepFlag = pr.readByte();
		// A flag of -1 leaves hasKeep false, but keepAlive can still be set by the constant or by
		// a known mobile operator; keepEnabled is true only for a flag of 1.
		boolean hasKeep = keepFlag != -1;
		GameSocketClient.getInstance().keepAlive = AppConstants.alwaysShowPayment
		        || hasKeep
		        || GameUtils.getMobileOperator((Context) loginView) != null;
		boolean keepEnabled = keepFlag == 1;

		byte keep = pr.readByte();
		GameSocketClient.getInstance().setTableType(keep);

		GameSocketClient.getInstance().setStatus(
		        -GameSocketClient.getInstance().getCurrentSessionInfo()
		                .getBalance());
		GameSocketClient.getInstance().setStatus(pr.readInt());

		int pause = pr.readByte();
		GameSocketClient.getInstance().setLoginPending(pause == 1);

		String s1 = pr.readString();
		GameSocketClient.getInstance().getCurrentSessionInfo().setUsername(s1);

		String s2 = pr.readString();
		GameSocketClient.getInstance().getCurrentSessionInfo().setNickname(s2);

		byte role = pr.readByte();
		GameSocketClient.getInstance().setRole(role);

		byte newCode = pr.readByte();
		// When this flag is 1, three code bytes follow, and at the end the screen gets onRefresh
		// instead of onToggle.
		boolean sendCode = newCode == 1;
		if (sendCode) {
			newCode = pr.readByte();
			byte codeNew1 = pr.readByte();
			byte codeNew2 = pr.readByte();
			GameSocketClient.getInstance().setCodes(
			        new byte[] { newCode, codeNew1, codeNew2 });
		}

		StatusSource at = new StatusAdapter(pr);
		GameState2 li = new GameState2();
		li.timestamp = 0L;
		// base-128 varint of at most 10 bytes
		for (int shift = 0; shift < 10; shift++) {
			byte part = at.getStatus();
			// The low seven bits of each byte are shifted into place, and a clear top bit ends the
			// number; bytes 0xAC then 0x02 give 44 + (2 << 7) = 300.
			li.timestamp |= (part & 0x7fL) << shift * 7;
			if ((part & 0x80) != 128) {
				break;
			}
		}

		GameSocketClient.getInstance().setListener(li);

		byte payLen = pr.readByte();
		// A negative length gives an empty array, and the byte-sized length caps the payload at
		// 127 bytes.
		byte[] paylTemp = new byte[Math.max(payLen, 0)];

		for (int index = 0; index < paylTemp.length; index++) {
			paylTemp[index] = pr.readByte();
		}

		AppConstants.defaultPayload = paylTemp;

		if (sendCode) {
			loginView.onRefresh();
		} else {
			loginView.onToggle(keepEnabled, keep);
		}
	}

	@Override
	public final void onLogout(Packet message) {
		super.onLogout(message);
		loginView.onJoin();
	}

	@Override
	protected final void onStop(Packet message) {
		super.onStop(message);
		loginView.onLeave();
	}

	@Override
	public final void onStart(Packet message) {
		super.onStart(message);
		// The network dialog is built on the UI thread; the packet arrives on the session's.
		((DangnhapActivity) loginView).runOnUiThread(loginView::onFinish);
	}

	@Override
	public final void onClose(Packet message) {
		super.onClose(message);
		loginView.onStart2();
	}
}
