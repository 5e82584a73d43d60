/*
 * A login dialog opened from DangnhapActivity. The constructor stores a preset name, and initViews
 * looks up the layout's fields and buttons, prefills the name and attaches click and cancel
 * handlers that each receive this dialog. setupWindow sizes the window relative to the screen.
 * Handlers reach the typed name and password through the package-visible fields, and the public
 * listener field holds a LoginListener for callers.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import talmelin.gamehd.DangnhapActivity;

import com.brinelor.gamefun.choibaionline.R;

public final class FbLoginDialog extends BaseDialog 
{
	  public static byte STATE_HIDDEN;
	  public static byte STATE_SHOWN;
	   
	   private String presetName;
	   private RelativeLayout passwordContainer;
	   private Context context4;
	   private ImageView closeButton;
	   /**
	    * Starts at 0, the value of STATE_HIDDEN.
	    */
	   private byte state;
	   
	   private Button okButton;
	   Button cancelButton;
	   
       public LoginListener listener;
       
       EditText nameField; 
       EditText pwdField;
    	
    	@Override
        protected final void initViews() 
    	{
    		{
      		  this.passwordContainer = ((RelativeLayout)this.findViewById(R.id.rl_password_container));
      		  this.nameField = ((EditText)this.findViewById(R.id.edit_fb_login_name));
      		  this.pwdField = ((EditText)this.findViewById(R.id.edit_fb_login_pwd));
      		  this.closeButton = ((ImageView)this.findViewById(R.id.img_soccercuoc_close));
      		  this.nameField.setText(this.presetName);
      		  this.okButton = ((Button)this.findViewById(R.id.btn_ok_dialog));
      		  this.cancelButton = ((Button)this.findViewById(R.id.btn_cancel_dialog));
      		  // Cancel, OK and close each get their own handler object built with this dialog, and
      		  // the cancel listener covers cancels that come from outside the buttons.
      		  this.cancelButton.setOnClickListener(new InputSubmitListener(this));
      		  this.okButton.setOnClickListener(new SubmitPairClickListener(this));
      		  this.closeButton.setOnClickListener(new ForwardClickListener(this));
      		  this.setOnCancelListener(new DialogCancelListener(this));
      	   }

    	}
    	
        public interface LoginListener {
            /**
             * Receives a byte code plus any number of strings.
             */
            void onLogin(byte param1Byte, String... param1VarArgs);
        }
        
    	
    	@Override
        public final void setupWindow() {
            super.setupWindow();
            // Example: a 1280 by 720 screen gives an 896 by 648 window; the int casts drop any
            // fraction.
            int width = (int)((double)GameUtils.getScreenSize(this.context)[0] * 0.7D);
            int height = (int)((double)GameUtils.getScreenSize(this.context)[1] * 0.9D);
            this.getWindow().setLayout(width, height);
            // Touches outside the window no longer cancel it, while the cancel listener set in
            // initViews still handles other cancels.
            this.setCanceledOnTouchOutside(false);
        }
    	

	static 
	{
		   STATE_SHOWN = 1;
		   STATE_HIDDEN =  0 ;
	}
	
	public FbLoginDialog(DangnhapActivity paramDangnhapActivity, String paramString)
    {
	  super(paramDangnhapActivity,R.layout.fb_login_dialog);
	  this.state = 0;
	  this.context4 = paramDangnhapActivity;
	  this.presetName = paramString;
    }
	
	
}
