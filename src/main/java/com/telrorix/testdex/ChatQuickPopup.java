/*
 * Builds a full-screen chat popup from the dlg_chat_new layout: two tab images, a centred chat
 * history list backed by the caller's list, a text field with a send button, a grid of quick
 * phrases and a smiley widget. Each click and pick handler is a separate listener object handed
 * this popup, and callers set the public emotionListener and textListener fields for those
 * handlers to reach. The constructor measures and lays out the content at the screen size, so
 * height and width hold real values before the popup is shown.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import archer.client.widget.SmileyWidget;

import com.brinelor.gamefun.choibaionline.R;

import java.util.ArrayList;
import java.util.List;

public final class ChatQuickPopup extends PopupWindow {
    /**
     * Set by the caller; this class never assigns it, so it stays null until then.
     */
    public SelectionListener emotionListener;
    public TextPickListener textListener;
    ImageView image1;
    ImageView image2;
    EditText contentInput;
    public int height;
    GridView fastTextGrid;
    private int width;
    private byte style;
    List<String> fastTexts;
    private Context context;
    private ListView chatHistory;
    private ArrayAdapter<String> historyAdapter;
    private Button sendButton;
    private ViewGroup contentView;
    /**
     * Replaced in the constructor by the caller's list, which then backs the chat history adapter,
     * not the phrase grid.
     */
    private List<String> quickTexts = new ArrayList();

    public interface SelectionListener {
        void onSelected(int i);
    }

    public interface TextPickListener {
        void onTextPicked(String str);
    }

    public ChatQuickPopup(BaseGameActivity baseGameActivity, List list, byte b) {
        super(baseGameActivity);
        this.context = baseGameActivity;
        this.quickTexts = list;
        this.style = b;
        setOutsideTouchable(true);
        setFocusable(true);
        this.contentView = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.dlg_chat_new, null);
        // -1 is MATCH_PARENT for both sizes, so the popup covers the whole window.
        setWidth(-1);
        setHeight(-1);
        this.image1 = (ImageView) this.contentView.findViewById(R.id.img1);
        this.image2 = (ImageView) this.contentView.findViewById(R.id.img2);
        // The first tab image starts out marked as the selected one.
        this.image1.setBackgroundResource(R.drawable.border_iconchat_selected);
        HorizontalScrollView hs = (HorizontalScrollView) this.contentView.findViewById(R.id.rl_emotions);
        this.fastTextGrid = (GridView) this.contentView.findViewById(R.id.gv_fasttext);
        this.chatHistory = (ListView) this.contentView.findViewById(R.id.lv_chathistory);
        // History list is 60% of the screen width and full height; e.g. a 1280-pixel-wide screen
        // gives (int) (1280 * 0.6) = 768.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (((double) getScreenSize()[0]) * 0.6d), -1);
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL, which centres that narrower list.
        params.addRule(14);
        this.chatHistory.setLayoutParams(params);
        this.historyAdapter = new ChatLogAdapter(this.context, this.quickTexts);
        this.chatHistory.setAdapter(this.historyAdapter);
        this.contentInput = (EditText) this.contentView.findViewById(R.id.edit_chatcontent);
        this.sendButton = (Button) this.contentView.findViewById(R.id.btnSend);
        this.sendButton.setOnClickListener(new QuickChatSendClickListener(this));
        String[] asList = new String[]{"Xin chào, rất vui được gặp mọi người", "Ê bồ tèo, chơi hay nghỉ đây", "Mạng lag quá, hix", "Tưởng chú thế nào", "Xin lỗi, mình vừa có điện thoại", "Sẵn sàng nhanh nào", "Xin lỗi, mình vừa ra ngoài một tí", "Cao thủ, kính phục", "Bình tĩnh, phải biết kiềm chế", "Lần sau chơi tiếp nhé, mình phải đi có chút việc", "Chơi nhỏ chán quá. To lên chút đi", "Chán thế, nay đen quá"};
        // The twelve fixed phrases pass through PhraseListBuilder with the style byte given to the
        // constructor, and its result fills the grid.
        this.fastTexts = new PhraseListBuilder(this.style).buildPhrases(asList);
        ArrayAdapter adapter = new ArrayAdapter(this.context, R.layout.fasttext_item, this.fastTexts);
        this.fastTextGrid.setAdapter(adapter);
        this.fastTextGrid.setOnItemClickListener(new PickerItemClickListener(this));
        this.image1.setOnClickListener(new ChatTabClickListener(this, hs));
        this.image2.setOnClickListener(new SwitchToTextTabListener(this, hs));
        ((SmileyWidget) this.contentView.findViewById(R.id.wg_smiley)).setListener(new SmileyPickedListener(this));
        setContentView(this.contentView);
        // Measuring and laying out here lets height and width be read before the popup is shown.
        this.contentView.measure(View.MeasureSpec.makeMeasureSpec(getScreenSize()[0], View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(getScreenSize()[1], View.MeasureSpec.EXACTLY));
        this.contentView.layout(0, 0, this.contentView.getMeasuredWidth(), this.contentView.getMeasuredHeight());
        this.height = this.contentView.getMeasuredHeight();
        // width is still 0 at this point, so it always takes the measured width.
        if (this.width == 0) {
            this.width = this.contentView.getMeasuredWidth();
        }
    }

    /**
     * Returns {width, height} of the default display, read anew on each call; the constructor
     * calls it three times.
     */
    public final int[] getScreenSize() {
        int[] screenSize = new int[2];
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        screenSize[0] = windowManager.getDefaultDisplay().getWidth();
        screenSize[1] = windowManager.getDefaultDisplay().getHeight();
        return screenSize;
    }
}
