/*
 * Dispatches server packets by command id, reading each payload from its PacketReader in the order
 * the server writes fields, and turns them into balance updates, stored code bytes and Vietnamese
 * notices on the GameHost. showMessage, onResultDone and onExtraPacket are empty hooks that
 * subclasses fill in. Both constructors bind to the client's current session; the no-argument one
 * leaves gameUi unset, so it must be assigned before a packet that uses it arrives. onKickedOut
 * and requestUserInfo close the screen.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinelor.gamefun.choibaionline.R;

public  class ServerMessageHandler extends BaseMessageHandler {
	protected GameHost gameUi;
	public ServerMessageHandler(GameHost ui) {
		super(GameSocketClient.getInstance().getCurrentSession());
		gameUi = ui;
	}
	public ServerMessageHandler() {
		super(GameSocketClient.getInstance().getCurrentSession());
	} 
	@Override
	public void handlePacket(Packet pk) {
		// Commands with no case are ignored and their payload is not read.
		int Id = pk.getCommand();
		PacketReader reader = (PacketReader)pk.getPayload();
		switch (Id) {
		case -105:
			byte score = reader.readByte();
			GameSocketClient.getInstance().setMode(score);
			break;

		// Payload: user name, a count byte, then that many strings; nothing is read when
		// AppConstants.hasEvent is false.
		case -94:
			if(AppConstants.hasEvent) {
				String userName = reader.readString();
				byte numAlph = reader.readByte();
				StringBuilder letterSet = new StringBuilder();
				for( int i=0; i<numAlph; i++) {
					letterSet.append(String.format("%s ", reader.readString()));
					
				}
				// Each letter is followed by a space, so dropping the last character trims the
				// trailing one, e.g. "A B " becomes "A B"; with a count of 0, substring gets -1
				// and throws StringIndexOutOfBoundsException.
				final String providedLetters =letterSet.substring(0, letterSet.length()-1);
			// The receiving player gets a toast; other players' awards go to showMessage, which is
			// empty here.
			if( userName.equalsIgnoreCase(GameSocketClient.getInstance().getCurrentSessionInfo().getUsername())) {
				String eventText =String.format("Bạn vừa nhận được chữ %s. Chúc bạn may mắn để đạt giải thưởng cao nhất từ PlayZone", providedLetters);
					gameUi.showToast(eventText);
			} else {
				showMessage( String.format("Xin chúc mừng game thủ %1$s vừa nhận được chữ %2$s.",userName,providedLetters ) );
			}
			}
			break; 

		case -92:
			String notice = reader.readString();
			gameUi.showError(notice);
			break;

		case -85:
			EventInfo event = new EventInfo();
			event.id = reader.readInt();
			event.displayCount = reader.readInt();
			// Only id and displayCount come from the packet; url and title are looked up from the
			// id.
			event.url = EventHtmlListActivity.extractEventUrl(event.id);
			event.title = EventHtmlListActivity.extractDescription(event.id);
			gameUi.showError("Notified new event with title:" + event.title + " url:" + event.url + "displayCount:" + event.displayCount);
			break;

		case -79:
			int amount = reader.readInt();
			// The kind byte is present only when the boolean is true; without it the kind stays 0,
			// the admin credit. Kinds other than 0 and 1 show nothing but still reach
			// onResultDone.
			boolean hasGameName = reader.readBoolean();
			byte adminForceKind = 0;
			if(hasGameName)
				adminForceKind = reader.readByte();
			
			if( adminForceKind == 0) {
				// "%,d" groups digits by the default locale, e.g. 1500000 prints as 1,500,000.
				String msg =String.format("Admin vừa cộng vào tài khoản của bạn %s$", String.format("%,d", amount));
				GameSocketClient.getInstance().setStatus(amount);
				gameUi.showError(msg);
				
			} else if( adminForceKind == 1) {
				String msg =String.format("Bạn vừa được nhận %s$ từ Dự Đoán BĐ. Vui lòng xem chi tiết trong mục Thống Kê.", String.format("%,d", amount));
				GameSocketClient.getInstance().setStatus(amount);
				// While getThirdCode() is not -1 the amount goes to setRetryCount and no notice is
				// shown.
				boolean needRecalculateSteps = (GameSocketClient.getInstance().getThirdCode() !=-1);
				if( !needRecalculateSteps)
					gameUi.showError(msg);
				else
					GameSocketClient.getInstance().setRetryCount(amount);
			}
			onResultDone();
			break;
			
		case -78:
			String installId = reader.readString();
			SharedPreferences settings = gameUi.getActivity().getSharedPreferences(
					"ArcherPrefsFile", Context.MODE_PRIVATE);
			  SharedPreferences.Editor sve = settings.edit();
			  // The flag is saved under "install#" plus the normalized id before the bonus int is
			  // read and passed to rewardCoins.
			  sve.putInt("install" + "#" + InputValidator.normalizeName(installId), 1) ;
			  sve.commit();
			rewardCoins(reader.readInt());
			break;

		case -68:
			gameUi.showError("Bạn không được thưởng vì bạn đã sử dụng khuyến mãi trên thiết bị này rồi.");
			break;
			
		case -64:
			// One signed byte, so at most 127 minutes can be announced.
			byte remainMinutes = reader.readByte();
			gameUi.showError(String.format("Máy chủ sẽ khởi động lại trong vòng %s phút, xin vui lòng thoát khỏi chương trình và quay trở lại sau.",remainMinutes));
			break;

		case -59:
			gameUi.showProgress2(); 
			break;

		case -35:
			int balance = reader.readInt();
			GameSocketClient.getInstance().setStatus(balance);
			gameUi.showError(String.format("Bạn vừa được thưởng %s$", balance));
			break;

		case -20:
			String sender = reader.readString();
			int transferred = reader.readInt();
			gameUi.showNotice(String.format("%1$s vừa chuyển cho bạn %2$s$", sender, transferred));
			break;

		case -7:
			int deposit = reader.readInt();
			GameSocketClient.getInstance().setStatus(deposit);
			onResultDone();
			gameUi.showError(String.format("Nạp tiền thành công. Tài khoản của bạn vừa được cộng thêm %s$", deposit));
			break;

		// Cases 9, 62, 70 and 72 each flush the client first, then store 3, 2, 1 or 0 code bytes
		// from the payload, then hide the keyboard.
		case 9:
			GameSocketClient.getInstance().flush();
			byte l1 = reader.readByte();
			byte l2 = reader.readByte();
			byte l3 = reader.readByte();
			GameSocketClient.getInstance().setCodes(new byte[] { l1, l2, l3 });
			gameUi.hideKeyboard();
			break;

		case 62:
			GameSocketClient.getInstance().flush();
			byte f1 = reader.readByte();
			byte f2 = reader.readByte();
			GameSocketClient.getInstance().setCodes(new byte[] { f1, f2 });
			gameUi.hideKeyboard();
			break;

		case 70:
			GameSocketClient.getInstance().flush();
			byte result = reader.readByte();
			GameSocketClient.getInstance().setCodes(new byte[] { result });
			gameUi.hideKeyboard();
			break;

		case 72:
			GameSocketClient.getInstance().flush();
			GameSocketClient.getInstance().setCodes(new byte[0]);
			gameUi.hideKeyboard();
			break;

		case 79:
			// A leading 1 hands the rest of the payload to onExtraPacket and skips both the status
			// handling and onResultDone.
			if (reader.readByte() == 1) {
				onExtraPacket(reader);
				break;
			}
			int status = reader.readInt();
			String mes;

			// Positive status is a lottery win; below -10 a successful bet; 0 to -10 an error
			// whose negation picks a BetError, e.g. -3 gives the name of BetError.values()[3].
			if (status > 0) {
				mes = String.format("Bạn đã thắng Xổ số: %s$. \nXem chi tiết trong Thống Kê Xô\u0309 số!",
					String.format("%,d", status));
				GameSocketClient.getInstance().setStatus(status);
			}
				else {
					if (status < -10 ) {
						mes = String.format("Đặt cược thành công.Chúc mừng bạn!",
								-status);
						GameSocketClient.getInstance().setStatus(status);
				} else {
					int statusId = status*-1;
					// Codes past BetError's end (-6 to -10) show their number.
					String statusName = statusId < BetError.values().length ? BetError.values()[statusId].toString() : String.valueOf(status);
					// Only OverMaxBetMoney reads one more int, the bet limit; other errors read
					// nothing further.
					if(statusId == BetError.OverMaxBetMoney.ordinal()) 
						mes = String.format("Có lỗi xảy ra [%s].\n Đặt cược không thành công. Sô\u0301 tiê\u0300n cươ\u0323c không đươ\u0323c qua\u0301 :%s$",statusName, String.format("%,d", reader.readInt()));
					else
						mes = String.format("Có lỗi xảy ra [%s].\n Đặt cược không thành công.",statusName);

				}
			}

			// A notice is shown and loading hidden when getThirdCode() is -1 or status is not
			// positive; otherwise the amount goes to setSequence silently. The cast requires
			// gameUi to be a BaseActivity.
			if (GameSocketClient.getInstance().getThirdCode() == -1 || status  <= 0) {
				((BaseActivity)gameUi).hideLoading();
				gameUi.showError(mes);
			} else
				GameSocketClient.getInstance().setSequence(status);

			onResultDone();
			break;
		}
	}
	/**
	 * Hook for announcements about other players; does nothing here.
	 */
	protected void showMessage(String message) {
		
	}
	/**
	 * Hook called after a credit, deposit or bet result is handled; empty here.
	 */
	protected void onResultDone() {
	}
	/**
	 * Receives the reader positioned just after command 79's leading byte 1.
	 */
	protected void onExtraPacket(PacketReader reader) {
		
	}
	/**
	 * A positive bonus is credited and announced; zero or negative shows the
	 * already-used-promotion notice that command -68 also shows.
	 */
	protected final void rewardCoins(int giftCodeBonus) {
		if(giftCodeBonus > 0) {
				GameSocketClient.getInstance().setStatus(giftCodeBonus);
				gameUi.showError(String.format("Bạn vừa được thưởng %s$", giftCodeBonus));
		} else {
			gameUi.showError("Bạn không được thưởng vì bạn đã sử dụng khuyến mãi trên thiết bị này rồi.");
		}
	}
	@Override
	public final void onKickedOut(Packet pk) {
		// After the base handling the title becomes the logged-in-elsewhere string and the screen
		// closes.
		super.onKickedOut(pk);
		gameUi.setTitleRes(R.string.login_on_other_machine);
		gameUi.finishActivity();
	}
	@Override
	protected final void requestUserInfo() {
		// Sends command 4 with an empty payload; a null result closes the screen at once,
		// otherwise ReturnToLobbyCallback closes session and screen when the response arrives.
		Packet2 pkRequest = PacketFactory.create(new PacketReader(), 4);
		Response2 userInfoLookup = GameSocketClient.getInstance().sendRequest(pkRequest);
		if (userInfoLookup == null) {
			gameUi.finishActivity();
			return;
		}
		ResponseListener userInfoCallback = new ReturnToLobbyCallback(
				this);
		userInfoLookup.setListener(userInfoCallback);
	}
    
}
