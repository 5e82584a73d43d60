/*
 * Settings dialog for a chess table with two parts: a sound toggle, stored in SharedPreferences
 * and reported to the hosting activity, and an optional rule RadioGroup preset from
 * FlipRuleSettings. OK and Cancel share one ConfirmDialogClickListener, and tapping the sound text
 * toggles through a ToggleClickListener.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class ChessConfigDialog
  extends BaseDialog
{
  private Context context;
  FlipRuleSettings config;
  public DialogHelper.ResultListener listener;
  RadioGroup ruleGroup;
  boolean showRules = false;
  boolean soundOn = true;
  private TextView soundText;
  private SharedPreferences prefs;
  private View.OnClickListener clickListener = new ConfirmDialogClickListener(this);
  
  public ChessConfigDialog(BaseGameActivity paramActivity, FlipRuleSettings paramFlipRuleSettings, boolean paramBoolean)
  {
    super(paramActivity, R.layout.chess_table_config);
    this.context = paramActivity;
    this.config = paramFlipRuleSettings;
    this.showRules = paramBoolean;
    this.prefs = this.context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
  }
  
  @Override
  protected final void initViews()
  {
    this.soundText = ((TextView)findViewById(R.id.tv_sounds));
    this.ruleGroup = ((RadioGroup)findViewById(R.id.rg_chessrule));
    // The rule group is made visible only when showRules is set; otherwise it keeps the visibility
    // the layout gives it.
    if (this.showRules) {
      this.ruleGroup.setVisibility(View.VISIBLE);
    }
    Button localButton1 = (Button)findViewById(R.id.btnOK);
    Button localButton2 = (Button)findViewById(R.id.btnCancel);
    localButton1.setOnClickListener(this.clickListener);
    localButton2.setOnClickListener(this.clickListener);
    this.soundText.setOnClickListener(new ToggleClickListener(this));
    // The stored flag, defaulting to on, is read before updateSoundState so the icon and text
    // match it.
    this.soundOn = this.prefs.getBoolean("setsound", true);
    updateSoundState();
    if (this.showRules)
    {
      // Child 0 stands for LatQuanAn and child 1 for every other mode, so the order of the radio
      // buttons in the layout must match.
      int i = this.config.flipMode == FlipRuleSettings.FlipMode.LatQuanAn ? 0 : 1;
      ((RadioButton)this.ruleGroup.getChildAt(i)).setChecked(true);
    }
  }
  
  /**
   * Applies soundOn to the icon and label, writes it back with a synchronous commit, and notifies
   * the context, which must implement BooleanToggleListener or the cast throws ClassCastException.
   */
  final void updateSoundState()
  {
    Drawable localDrawable = this.context.getResources().getDrawable(this.soundOn ? R.drawable.help_sound_icon : R.drawable.help_sound_off_icon);
    this.soundText.setCompoundDrawablesWithIntrinsicBounds(localDrawable, null, null, null);
    // The label names the opposite state: with sound on it shows the turn-off text.
    this.soundText.setText(this.soundOn ? R.string.config_text_sound_off : R.string.config_text_sound_on);
    this.prefs.edit().putBoolean("setsound", this.soundOn).commit();
    ((BooleanToggleListener)this.context).onEnabledChanged(this.soundOn);
  }
}
