/*
 * Lets the user open one of five boxes. A click records which box was hit, and LuckyBoxRequest
 * sends that choice together with the device id. The reply arrives in onCodeResponse, which clears
 * the loading state and hands the result to LuckyBoxResultTask on the UI thread. That task finds
 * the clicked box again through the stored view id.
 */
package com.telrorix.testdex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import archer.adfplay.view.AdCommonBannerView;

import com.brinelor.gamefun.choibaionline.R;

public class LuckyBoxActivity extends BaseActivity implements View.OnClickListener, SmsAuthListener {
    /**
     * View id of the last clicked box, kept for LuckyBoxResultTask; it stays -1 until the first
     * click.
     */
    int selectedViewId;
    TextView resultText;
    /**
     * Box number 1 to 5 that is sent to the server, or 0 when the clicked id matched no box.
     */
    byte selectedIndex;
    private ImageView box1;
    private ImageView box2;
    private ImageView box3;
    private ImageView box4;
    private ImageView box5;

    public LuckyBoxActivity() {
        super();
        this.selectedViewId = -1;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.luckybox);
        this.box1 = (ImageView)this.findViewById(R.id.lucky_box1);
        this.box2 = (ImageView)this.findViewById(R.id.lucky_box2);
        this.box3 = (ImageView)this.findViewById(R.id.lucky_box3);
        this.box4 = (ImageView)this.findViewById(R.id.lucky_box4);
        this.box5 = (ImageView)this.findViewById(R.id.lucky_box5);
        this.resultText = (TextView)this.findViewById(R.id.lucky_text_2);
        this.box1.setOnClickListener(this);
        this.box2.setOnClickListener(this);
        this.box3.setOnClickListener(this);
        this.box4.setOnClickListener(this);
        this.box5.setOnClickListener(this);
        GameUtils.showBannerAd(this, (AdCommonBannerView)this.findViewById(R.id.adCommonBannerView));
    }

    public void onClick(View v) {
        this.selectedViewId = v.getId();
        // Reset before the switch so that an unmatched id sends 0 rather than the previous box.
        this.selectedIndex = 0;
        switch(this.selectedViewId) {
            case R.id.lucky_box1: {
                this.selectedIndex = ((byte) 1);
                break;
            }
            case R.id.lucky_box2: {
                this.selectedIndex = ((byte) 2);
                break;
            }
            case R.id.lucky_box3: {
                this.selectedIndex = ((byte) 3);
                break;
            }
            case R.id.lucky_box4: {
                this.selectedIndex = ((byte) 4);
                break;
            }
            case R.id.lucky_box5: {
                this.selectedIndex = ((byte) 5);
                break;
            }
        }

        // The request reads selectedIndex when it runs, so the index must be set before posting.
        this.postRunnable(new LuckyBoxRequest(this));
    }

    protected final ServerMessageHandler createTracker() {
        return new LuckyBoxPacketHandler(this);
    }

    public final void onCodeResponse(byte result, int amount) {
        this.hideLoading();
        this.runOnUiThread(new LuckyBoxResultTask(this, result, amount));
    }
}
