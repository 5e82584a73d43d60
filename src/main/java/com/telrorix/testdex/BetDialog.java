/*
 * Shows a full-screen bet-picking dialog. The twenty option names feed a list adapter, list taps
 * go to a separate click listener that is given this dialog, and the chosen option ids and amounts
 * build up in two parallel lists. Submit hands both lists to the listener, cancel empties them,
 * and the countdown started in initViews is cancelled on dismiss. The static buildBetText turns
 * such a pair of lists into one comma-separated summary by joining a base part, a special-hand
 * part and an amount part.
 */
package com.telrorix.testdex;

import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;

public final class BetDialog extends BaseDialog implements View.OnClickListener {
    /**
     * onSubmit receives the dialog's own selection lists, not copies, so a later cancel empties
     * lists the listener may still hold.
     */
    public interface BetListener {
        void onSubmit(ArrayList<Integer> options, ArrayList<Integer> amounts);
    }

    StringBuilder builder;
    private Button cancelButton;
    private CountDownTimer countDownTimer;
    public BetListener listener;
    private ListView listView;

    TextView selectionText;
    private String[] optionNames = new String[]{
        "Xuông", "Chì", "Thông", "Tôm", "Lèo", "Bạch Thủ", "Bạch Định",
        "Tám Đỏ", "Bạch Thủ Chi", "Chíu", "Thiên Khai", "Bòn",
        "Thiên Ù", "Địa Ù", "Chíu Ù", "Ù Bòn", "Thập Thành",
        "Kính Tứ Chi", "Hoa Rơi Cửa Phật", "Cá Lội Sân Đình"
    };
    /**
     * Parallel lists: the amount at index i belongs to the option id at index i, and buildBetText
     * reads both by the same index, so entries must be added and removed in pairs.
     */
    ArrayList<Integer> selectedOptions = new ArrayList<Integer>();
    ArrayList<Integer> selectedAmounts = new ArrayList<Integer>();

    private Button submitButton;
    TextView timeoutText;
    private int timeoutMillis = 60000;

    private AdapterView.OnItemClickListener itemClickListener = new NumberPickItemClickListener(this);

    public BetDialog(ChanActivity activity) {
        super(activity, R.layout.dlg_cuocchan);
    }

    @Override
    protected final void initViews() {
        this.listView = (ListView) this.findViewById(R.id.lv_listcuoc);
        this.selectionText = (TextView) this.findViewById(R.id.tv_xuongcuoc);
        this.selectionText.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.timeoutText = (TextView) this.findViewById(R.id.tv_timeout_uchan);
        this.builder = new StringBuilder();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_lv_textview_simple, this.optionNames);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        this.submitButton = (Button) this.findViewById(R.id.btn_submitcuoc);
        this.cancelButton = (Button) this.findViewById(R.id.btn_cancel);
        this.submitButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // The label first shows the raw millisecond value, 60000, and then the countdown timer
        // starts with this dialog and the same duration.
        this.timeoutText.setText(String.valueOf(this.timeoutMillis));
        this.countDownTimer = new CountdownTextTimer(this, this.timeoutMillis);
        this.countDownTimer.start();
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submitcuoc:
                // A null listener makes this line throw a NullPointerException, so listener must
                // be set before submit is pressed.
                this.listener.onSubmit(this.selectedOptions, this.selectedAmounts);
                return;
            case R.id.btn_cancel:
                // Cancel resets the text buffer, the shown selection and both lists, but leaves
                // the countdown running and the dialog open.
                this.builder = new StringBuilder();
                this.selectionText.setText("");
                this.selectedOptions.clear();
                this.selectedAmounts.clear();
                return;
            default:
                return;
        }
    }

    @Override
    public final void show() {
        // Starts from a copy of the current window attributes and overrides only the size with the
        // screen width and height; these attributes and a colour-0, fully transparent background
        // are applied only after super.show() returns.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(this.getWindow().getAttributes());
        params.width = GameUtils.getScreenSize(this.context)[0];
        params.height = GameUtils.getScreenSize(this.context)[1];
        super.show();
        this.getWindow().setAttributes(params);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    /**
     * Left empty, so the back key neither dismisses nor cancels the dialog.
     */
    @Override
    public final void onBackPressed() {
    }

    /**
     * Precondition: betAmounts holds at least as many entries as orderArray. An empty selection
     * gives an empty builder, and a single entry is shown alone through optionLabel. Otherwise the
     * base, special and amount parts are joined with commas, and empty parts are skipped.
     */
    public static StringBuilder buildBetText(ArrayList<Integer> orderArray, ArrayList<Integer> betAmounts) {
        int hasModifier;
        StringBuilder bet = new StringBuilder();
        if (orderArray.size() == 0) {
            return bet;
        }
        if (orderArray.size() == 1) {
            bet.append(optionLabel(orderArray.get(0), betAmounts.get(0)));
            return bet;
        }

        StringBuilder primaryBet = new StringBuilder();
        // hasModifier keeps the index of id 2, so it later tells whether "Thông" was appended.
        // Base options always appear as Thông, Chì, Xuông in that order, whatever the selection
        // order; ids [0, 2] give the base part "Thông,Xuông".
        if ((hasModifier = orderArray.indexOf(Integer.valueOf(2))) != -1) {
            primaryBet.append("Thông");
        }
        if (orderArray.indexOf(Integer.valueOf(1)) != -1) {
            primaryBet.append(hasModifier != -1 ? ",Chì" : "Chì");
        }
        if (orderArray.indexOf(Integer.valueOf(0)) != -1) {
            primaryBet.append(primaryBet.length() > 0 ? ",Xuông" : "Xuông");
        }
        String primaryBetText = primaryBet.toString();
        String specialBetText = buildSpecialText(orderArray);
        String amountText = buildAmountText(orderArray, betAmounts);
        if (primaryBetText.length() > 0) {
            bet.append(primaryBetText);
        }

        // Special entries each start with a comma unless the merged "Địa Chíu Ù" leads. A leading
        // comma is kept after a base part and dropped when there is none, and a part without one
        // gets a comma only after a base part.
        if (specialBetText.length() > 0) {
            if (primaryBetText.length() > 0) {
                if (specialBetText.charAt(0) == ',') {
                    bet.append(specialBetText);
                } else {
                    bet.append(",").append(specialBetText);
                }
            } else if (specialBetText.charAt(0) == ',') {
                bet.append(specialBetText.substring(1));
            } else {
                bet.append(specialBetText);
            }
        }
        // The amount part has no leading comma, so one is added only when something precedes it.
        if (amountText.length() > 0) {
            if (bet.length() != 0) {
                bet.append(",").append(amountText);
            } else {
                bet.append(amountText);
            }
        }
        if (bet.charAt(0) == ',') {
            return bet.replace(0, 0, "");
        }
        return bet;
    }

    private static String optionLabel(int optionId, int amount) {
        String args;
        switch (BetOption.values()[optionId]) {
            case Tom:
            case Leo:
            case TamDo:
            case Chiu:
            case ThienKhai:
            case Bon:
                // For these options the enum's toString() is used as a format string with one
                // argument: "Có" when the amount is 1, otherwise the number, so amount 3 fills in
                // "3".
                args = String.format(
                        BetOption.values()[optionId].toString(),
                        amount == 1 ? "Có" : String.valueOf(amount));
                break;
            default:
                args = BetOption.values()[optionId].toString();
                break;
        }
        return args;
    }

    // Special hands; Địa Ù and Chíu Ù together are shown as a single entry
    private static String buildSpecialText(ArrayList<Integer> orderArray) {
        int indexChiuU;
        // Every entry other than the merged label is appended with a leading comma, which
        // buildBetText strips or keeps.
        StringBuilder retBet = new StringBuilder();
        boolean merged = false;
        int indexDiaU = orderArray.indexOf(Integer.valueOf(13));
        indexChiuU = orderArray.indexOf(Integer.valueOf(14));
        if (indexDiaU != -1 && indexChiuU != -1) {
            merged = true;
            retBet.append("Địa Chíu Ù");
        }
        for (int i = 0; i < orderArray.size(); i++) {
            // When merged, the indexes of the first 13 and the first 14 are skipped, so neither
            // appears again beside the combined label.
            if (!merged || !(i == indexChiuU || i == indexDiaU)) {
                int oId = orderArray.get(i);
                switch (BetOption.values()[oId]) {
                    case BachThu:
                    case BachThuChi:
                    case ThienU:
                    case UBon:
                        retBet.append("," + optionLabel(oId, 1));
                        break;
                    case DiaU:
                    case ChiuU:
                        if (!merged) {
                            retBet.append("," + optionLabel(oId, 1));
                            break;
                        }
                        break;
                    case ThapThanh:
                    case HoaRoiCuaPhat:
                    case CaLoiSanDinh:
                        retBet.append("," + optionLabel(oId, 1));
                        break;
                    default:
                        break;
                }
            }
        }
        return retBet.toString();
    }

    /**
     * Walks both lists together. Five options are formatted with their amount as in optionLabel,
     * three are appended as plain labels, and the rest are left to the other parts. Each entry
     * gets a trailing comma.
     */
    private static String buildAmountText(ArrayList<Integer> orderArray, ArrayList<Integer> betAmounts) {
        StringBuilder amountBet = new StringBuilder();
        for (int i = 0; i < orderArray.size(); i++) {
            int oId = orderArray.get(i);
            int amount = betAmounts.get(i);
            switch (BetOption.values()[oId]) {
                case Tom:
                case Leo:
                case Chiu:
                case ThienKhai:
                case Bon:
                    amountBet.append(String.format(BetOption.values()[oId].toString(), amount == 1 ? "Có" : String.valueOf(amount))).append(",");
                    break;
                case BachDinh:
                case TamDo:
                case KinhTuChi:
                    amountBet.append(BetOption.values()[oId].toString()).append(",");
                    break;
                default:
                    break;
            }
        }
        // Drops the final comma, so entries A and B give "A,B"; with no matching entry the result
        // is empty.
        if (amountBet.length() > 0) {
            return amountBet.substring(0, amountBet.length() - 1);
        }
        return "";
    }
}
