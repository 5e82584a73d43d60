/*
 * Dialog with three tabs for changing the display name, linking the account and changing the
 * password, each built from a header layout and a content panel. The constructor only records
 * which tabs to offer and whether the password page is in change mode. initViews must run before
 * selectTab, because it looks up the headers and panels that selectTab toggles; it then attaches
 * the tab and button listeners and opens the first offered tab. The tab listeners, such as
 * TabChangeNameClickListener, call back into selectTab. setupWindow sizes the window to 80% of the
 * screen in each direction.
 */
package com.telrorix.testdex;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class ChangeUserInfoDialog extends DialogHelper {
     @Override
     protected final void onConfirm() {
     }
	    /**
	     * Both start as empty strings rather than null.
	     */
	    public String currentName = "";
	    public String currentLink = "";
	    private Button changeUserNameButton;
	    private Button linkDialogButton;
	    private Button changePassButton;
	    EditText nameEdit;
	    EditText linkNameEdit;
	    EditText linkPwdEdit;
	    EditText currentPassEdit;
	    EditText newPassEdit;
	    EditText renewPassEdit;
	    private TextView changePassLabel;
	    private TextView changePassDescription;
	    private LinearLayout tabChangeNameLayout;
	    private LinearLayout tabLinkLayout;
	    private LinearLayout tabChangePassLayout;
	    View changeNamePanel;
	    View linkPanel;
	    View changePassPanel;
	    TextView currentNameText;
	    private View newPasswordContainer;
	    /**
	     * The two show flags decide whether the name and link headers are visible and which tab
	     * opens first; only the constructor sets them.
	     */
	    private boolean showChangeName = false;
	    private boolean showLink = false;
	    /**
	     * Also decides whether the new-password container is shown and whether the password label
	     * and description texts are replaced.
	     */
	    boolean isChangingPassword = false; //Display password page

	    /**
	     * All three panels are hidden and all headers reset before one is highlighted, so at most
	     * one panel is ever visible. An id that matches no case leaves every panel hidden.
	     */
	    final void selectTab(int selectedId) {
	    	//Close all tabs
	    	changeNamePanel.setVisibility(View.GONE);
	    	linkPanel.setVisibility(View.GONE);
	    	changePassPanel.setVisibility(View.GONE);
	    	
	    	//Reset background
	    	tabChangeNameLayout.setBackgroundResource(R.drawable.header_center);
	    	tabLinkLayout.setBackgroundResource(R.drawable.header_center);
	    	tabChangePassLayout.setBackgroundResource(R.drawable.header_center);
	    	
	    	switch(selectedId) {
	    	case R.id.tabChangeName:
	    		tabChangeNameLayout.setBackgroundResource(R.drawable.header_center_pressed);
	    		changeNamePanel.setVisibility(View.VISIBLE);
	    		break;
	    	case R.id.tabLink:
	    		tabLinkLayout.setBackgroundResource(R.drawable.header_center_pressed);
	    		linkPanel.setVisibility(View.VISIBLE);
	    		break;
	    	case R.id.tabChangePass:
	    		tabChangePassLayout.setBackgroundResource(R.drawable.header_center_pressed);
	    		changePassPanel.setVisibility(View.VISIBLE);
	    		break;
	    	}
	    }

	    public ChangeUserInfoDialog(final FragmentActivity context
	    		, boolean showChangeName, boolean showLink, boolean isChangingPassword) {
	        super(context, R.layout.setup_user_dialog);
	        
	        this.showChangeName = showChangeName;
	        this.isChangingPassword = isChangingPassword;
	        this.showLink = showLink;
	    }

	    @Override
	    protected final void initViews() {
	    	
	    	newPasswordContainer = findViewById(R.id.rl_new_password_container);
	    	
	    	this.tabChangeNameLayout = (LinearLayout) findViewById(R.id.tabChangeName);
	    	this.tabLinkLayout = (LinearLayout) findViewById(R.id.tabLink);
	    	this.tabChangePassLayout = (LinearLayout) findViewById(R.id.tabChangePass);

	    	this.changeNamePanel = findViewById(R.id.plnChangeName);
	    	this.linkPanel = (LinearLayout) findViewById(R.id.plnLink);
	    	this.changePassPanel = (LinearLayout) findViewById(R.id.plnChangePass);

	    	// Only the name and link headers can be hidden. The password header stays visible,
	    	// which makes it the fallback tab when both flags are false.
	    	this.tabChangeNameLayout.setVisibility(this.showChangeName ? View.VISIBLE : View.GONE);
	    	this.tabLinkLayout.setVisibility(this.showLink ? View.VISIBLE : View.GONE);
	    	
	    	// When isChangingPassword is true the new-password container is gone; otherwise it is
	    	// visible.
	    	this.newPasswordContainer.setVisibility(this.isChangingPassword ? View.GONE : View.VISIBLE);
	    	
        	this.changePassLabel = (TextView) findViewById(R.id.lableChangePass);
	    	this.changePassDescription = (TextView) findViewById(R.id.txt_changePassDescription);

        	// Outside change mode the label and description keep the text from the layout.
        	if (this.isChangingPassword) {
        		this.changePassLabel.setText("Thay đổi mật khẩu");
        		this.changePassDescription.setText("Mật khẩu dài từ 6 đến 20 ký tự, nên chứa ít nhất một chữ in hoa và một chữ số.");
        	}
	        
	    	this.tabChangeNameLayout.setOnClickListener(new TabChangeNameClickListener(this));
	    	this.tabLinkLayout.setOnClickListener(new TabLinkClickListener(this));
	    	this.tabChangePassLayout.setOnClickListener(new TabClickListener(this));
	        
	        this.currentNameText = (TextView) this.findViewById(R.id.tv_current_name);	     
	        this.changeUserNameButton = (Button) this.findViewById(R.id.btn_change_userName);
	        this.linkDialogButton= (Button)this.findViewById(R.id.btn_Link_dialog);
	        this.changePassButton = (Button) this.findViewById(R.id.btn_change_pass);     
	        this.nameEdit = (EditText) this.findViewById(R.id.edit_name);
	        this.linkNameEdit=(EditText)this.findViewById(R.id.edit_link_name);
	        this.linkPwdEdit= (EditText)this.findViewById(R.id.edit_link_pwd);
	        //Nhập mật khẩu hiện tại
	        this.currentPassEdit = (EditText) this.findViewById(R.id.edit_currentpass);
	        //Nhập mật khẩu mới
	        this.newPassEdit = (EditText) this.findViewById(R.id.edit_new_pwd);
	        //Nhập lại mật khẩu mới
	        this.renewPassEdit = (EditText) this.findViewById(R.id.edit_renew_pwd);
	        //Hiển thị tên hiện tại của người dùng
	        this.currentNameText.setText(GameSocketClient.getInstance().getCurrentSessionInfo().getUsername());
	        // The three action buttons each get a listener that holds this dialog, so those
	        // listeners can read the edit fields stored above.
	        this.changeUserNameButton.setOnClickListener(new LoginClickListener(this));
	        this.linkDialogButton.setOnClickListener(new RegisterClickListener(this));
	        this.changePassButton.setOnClickListener(new PasswordChangeClickListener(this));	        
	        // Priority is name, then link, then password, matching the header visibility set
	        // earlier, so the tab that opens is always one whose header is shown.
	        if (showChangeName) {
	        	selectTab(R.id.tabChangeName);
	        }
	        else if (showLink) {
	        	selectTab(R.id.tabLink);
	        }
	        else {
	        	selectTab(R.id.tabChangePass);
	        }
	    }

	    @Override
	    public final void setupWindow() {
	        super.setupWindow();
	        // On a 1280 by 720 screen this gives a 1024 by 576 window; the int cast truncates any
	        // fraction.
	        int width = (int) (GameUtils.getScreenSize(context)[0] * 0.8);
	        int height = (int) (GameUtils.getScreenSize(context)[1] * 0.8);
	        this.getWindow().setLayout(width, height);
	    }

	}
