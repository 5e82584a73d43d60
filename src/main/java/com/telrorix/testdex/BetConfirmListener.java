/*
 * Validates the selected numbers when a bet is confirmed and, if they pass, opens the amount
 * dialog. The checks run in a fixed order and the first failure wins: an empty selection, more
 * than 10 numbers, a balance under 500, too many numbers for the balance, and then an exact count
 * for Xien2, Xien3 and Xien4. A failure puts its message in the screen's title and shows it in a
 * confirm dialog. On success the selection is copied into the screen's numbers array, which
 * SubmitBetTask later sends.
 */
package com.telrorix.testdex;

import android.view.View;

final class BetConfirmListener implements View.OnClickListener {
    final BetLodeActivity table;

    BetConfirmListener(BetLodeActivity table) {
        this.table = table;
    }

    public final void onClick(View view) {
        // Cleared first so that a message from an earlier failed confirm is not shown again.
        this.table.title = null;
        boolean valid = true;
        if(BetLodeActivity.selectedNumbers.size() == 0) {
            this.table.title = "B\u1ea1n ch\u01b0a ch\u1ecdn s\u1ed1 n\u00e0o.M\u1eddi b\u1ea1n ch\u1ecdn l\u1ea1i!";
            valid = false;
        }
        else if(BetLodeActivity.selectedNumbers.size() > 10) {
            this.table.title = String.format("B\u1EA1n ch\u1EC9 \u0111\u01B0\u1EE3c ch\u1ECDn t\u1ED1i \u0111a %d con cho 1 l\u01B0\u1EE3t \u0111\u1EB7t!", Integer.valueOf(10));
            valid = false;
        }
        else {
            // The balance is read from the socket client's current session on each click and is
            // not cached on the screen.
            int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
            if(balance < 500) {
                this.table.title = String.format("B\u1EA1n ph\u1EA3i c\u00F3 t\u1ED1i thi\u1EC3u %d$ \u0111\u1EC3 \u0111\u1EB7t c\u01B0\u1EE3c!", Integer.valueOf(500));
                valid = false;
            }
            else {
                // Each 500 of balance allows one number, except for Xien bets
                int maxCount = balance / 500;
                // Example: a balance of 1200 gives maxCount 2, so three numbers fail for a normal
                // type. A Xien2 pick of three passes this check but then fails in the switch
                // below.
                if(maxCount < BetLodeActivity.selectedNumbers.size() && this.table.betType != LodeType.Xien2 && this.table.betType != LodeType.Xien3 && this.table.betType != LodeType.Xien4) {
                    this.table.title = String.format("B\u1EA1n ch\u1EC9 c\u00F3 th\u1EC3 \u0111\u1EB7t t\u1ED1i \u0111a %d con v\u1EDBi s\u1ED1 ti\u1EC1n hi\u1EC7n c\u00F3.\n M\u1EDDi b\u1EA1n \u0111\u1EB7t l\u1EA1i!", Integer.valueOf(maxCount));
                    valid = false;
                }
                else {
                    switch(this.table.betType) {
                        case Xien2: {
                            if(BetLodeActivity.selectedNumbers.size() != 2) {
                                this.table.title = "B\u1EA1n \u0111\u00E1nh L\u00F4 Xi\u00EAn 2. B\u1EA1n ph\u1EA3i ch\u1ECDn 2 con.";
                                valid = false;
                            }
                            break;
                        }
                        case Xien3: {
                            if(BetLodeActivity.selectedNumbers.size() != 3) {
                                this.table.title = "B\u1EA1n \u0111\u00E1nh L\u00F4 Xi\u00EAn 3. B\u1EA1n ph\u1EA3i ch\u1ECDn 3 con.";
                                valid = false;
                            }
                            break;
                        }
                        case Xien4: {
                            if(BetLodeActivity.selectedNumbers.size() != 4) {
                                this.table.title = "B\u1EA1n \u0111\u00E1nh L\u00F4 Xi\u00EAn 4. B\u1EA1n ph\u1EA3i ch\u1ECDn 4 con.";
                                valid = false;
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }

                    if(valid) {
                        // The numbers are copied into an array only when every check has passed.
                        // SubmitBetTask sends this array, so it must be filled before the dialog
                        // reports an amount.
                        this.table.numbers = new String[BetLodeActivity.selectedNumbers.size()];
                        int index = 0;
                        while(index < BetLodeActivity.selectedNumbers.size()) {
                            this.table.numbers[index] = BetLodeActivity.selectedNumbers.get(index);
                            ++index;
                        }
                    }
                }
            }
        }

        if(!valid) {
            // On failure nothing else happens here, and selectedNumbers is left as it was, so the
            // user can adjust the picks.
            this.table.runOnUiThread(new ConfirmDialogRunnable(this.table, this.table.title));
        }
        else {
            int count;
            // Xien types count as a single bet whatever the picks. Other types count one bet per
            // number, so 4 picks give a count of 4.
            switch(this.table.betType) {
                case Xien2:
                case Xien3:
                case Xien4: {
                    count = 1;
                    break;
                }
                default: {
                    count = BetLodeActivity.selectedNumbers.size();
                    break;
                }
            }

            // The dialog is kept in confirmDialog3. Its listener receives the chosen amount and
            // starts the send.
            this.table.confirmDialog3 = new BetMoneyDialog(this.table, count, this.table.maxBet);
            this.table.confirmDialog3.listener = new BetAmountListener(this.table);
            this.table.confirmDialog3.show();
        }
    }
}
