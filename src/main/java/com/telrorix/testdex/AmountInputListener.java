package com.telrorix.testdex;

/**
 * Listener for amount input confirmation dialog.
 * Validates the bet amount and places the bet.
 */
final class AmountInputListener implements DialogHelper.ResultListener {

	final BaseGameActivity owner;

	AmountInputListener(BaseGameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onSelected(int buttonIndex) {
		// The TYPE_INFORMATION button closes without a bet. Any other index goes on to validation.
		if (buttonIndex == DialogHelper.TYPE_INFORMATION) {
			return;
		}

		String betAmountString = this.owner.betDialog.getInputValue();
		// Blank input is ignored with no message. Unparsable or negative text shows a toast. Zero
		// passes and is sent.
		if (!InputValidator.isBlank(betAmountString)) {
			int betAmount = -1;

			try {
				betAmount = Integer.parseInt(betAmountString);
			} catch (NumberFormatException e) {
				betAmount = -1;
			}

			// Validate bet amount is not negative
			if (betAmount < 0) {
				BaseGameActivity activity = this.owner;
				activity.getResources();
				Toaster.showToast(activity, "Số tiền cược không hợp lệ!");
				return;
			}

			// Place bet
			PacketFactory2.sendIntByteString(betAmount,
				this.owner.gameConfig.tableSize,
				this.owner.gameConfig.name);
		}
	}
}
