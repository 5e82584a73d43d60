/*
 * Settings dialog with three rows for sound, vibration and the beginner guide, each showing a
 * title and an icon. bindViews looks up the rows and reads each setting from the "ArcherPrefsFile"
 * preferences, where all three default to true. It then sets each row's text and icon to match and
 * gives the row its own click listener. updateToggleState redraws a single row after a change,
 * using the same text and icon pairs as bindViews, so the two must be kept in step.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinelor.gamefun.choibaionline.R;

public final class ConfigDialog
  extends BasePopup {

  /**
   * Package-private like the title and icon views, so other classes in the package, such as the
   * row listeners that receive this dialog, can reach them.
   */
  SharedPreferences prefs;
  ImageView soundIcon;
  ImageView vibrationIcon;
  ImageView guideIcon;
  private RelativeLayout soundRow;
  private RelativeLayout vibrationRow;
  private RelativeLayout guideRow;
  TextView soundTitle;
  TextView vibrationTitle;
  TextView guideTitle;
  BooleanToggleListener listener;

  /**
   * Section codes for updateToggleState; its switch compares against the literals 0, 1 and 2, not
   * these fields.
   */
  private final int sectionSound = 0;
  private final int sectionVibration = 1;
  private final int sectionGuide = 2;

  /**
   * The first activity goes to BasePopup with the layout, and the second is stored as listener.
   * That assignment compiles only because BaseGameActivity is a BooleanToggleListener.
   */
  public ConfigDialog(BaseGameActivity activity, BaseGameActivity paramActivity2) {
    super(activity, R.layout.dlg_game_config);
    this.listener = paramActivity2;
    createContentView();
  }

  @Override
  protected final void bindViews() {
    this.soundRow = ((RelativeLayout)this.contentView.findViewById(R.id.rl_sound));
    this.vibrationRow = ((RelativeLayout)this.contentView.findViewById(R.id.rl_vibration));
    this.guideRow = ((RelativeLayout)this.contentView.findViewById(R.id.rl_guide));
    this.soundTitle = ((TextView)this.soundRow.findViewById(R.id.tv_title_sound));
    this.soundIcon = ((ImageView)this.soundRow.findViewById(R.id.img_icon_sound));
    this.vibrationTitle = ((TextView)this.vibrationRow.findViewById(R.id.tv_title_vibration));
    this.vibrationIcon = ((ImageView)this.vibrationRow.findViewById(R.id.img_icon_vibration));
    this.guideTitle = ((TextView)this.guideRow.findViewById(R.id.tv_title_guide));
    this.guideIcon = ((ImageView)this.guideRow.findViewById(R.id.img_icon_guide));

    // A key that was never saved reads as true, so every setting starts as on.
    this.prefs = context.getSharedPreferences("ArcherPrefsFile", Context.MODE_PRIVATE);
    
	// 音效是否开启
	boolean bool1 = prefs.getBoolean("setsound", true);
	// The same on/off text and icon pairs appear in updateToggleState. If they are changed here
	// but not there, a toggled row will look different from its first display.
	soundTitle.setText(bool1 ? R.string.config_text_sound_off : R.string.config_text_sound_on);
	
	soundIcon.setImageResource(bool1 ? R.drawable.help_sound_icon : R.drawable.help_sound_off_icon);
	
	// 震动是否开启
	boolean bool2 = prefs.getBoolean("setvibrator", true);
	vibrationTitle.setText(bool2 ? R.string.config_text_vibration_off : R.string.config_text_vibration_on);
	vibrationIcon.setImageResource(bool2 ? R.drawable.help_vibration_icon : R.drawable.help_vibration_off_icon);
	
    // 新手指引是否开启
	boolean bool3 = prefs.getBoolean("setguide", true);
	guideTitle.setText(bool3 ? R.string.config_text_guide_off : R.string.config_text_guide_on);
	guideIcon.setImageResource(bool3 ? R.drawable.icon_guide_open : R.drawable.icon_guide_off);
	
	// 绑定切换音效方法
	soundRow.setOnClickListener(new SoundToggleListener(this));
	// 绑定切换震动方法
	vibrationRow.setOnClickListener(new VibratorToggleListener(this));
	// 绑定切换新手指引方法
	guideRow.setOnClickListener(new SetGuideClickListener(this));
  }

  // 按所选项 (0: 音效, 1: 震动, 2: 新手指引) 刷新标题与图标
  static void updateToggleState(ConfigDialog dialog, boolean enabled, int section) {
    // Any section other than 0, 1 or 2 changes nothing. Example: updateToggleState(d, false, 1)
    // sets the vibration title to config_text_vibration_on and the icon to
    // help_vibration_off_icon.
    switch (section) {
      case 0: {
        int textId;
        int iconId;
        if (enabled) {
          textId = R.string.config_text_sound_off;
          iconId = R.drawable.help_sound_icon;
        } else {
          textId = R.string.config_text_sound_on;
          iconId = R.drawable.help_sound_off_icon;
        }
        dialog.soundTitle.setText(textId);
        dialog.soundIcon.setImageResource(iconId);
        return;
      }
      case 1: {
        int textId;
        int iconId;
        if (enabled) {
          textId = R.string.config_text_vibration_off;
          iconId = R.drawable.help_vibration_icon;
        } else {
          textId = R.string.config_text_vibration_on;
          iconId = R.drawable.help_vibration_off_icon;
        }
        dialog.vibrationTitle.setText(textId);
        dialog.vibrationIcon.setImageResource(iconId);
        return;
      }
      case 2: {
        int textId;
        int iconId;
        if (enabled) {
          textId = R.string.config_text_guide_off;
          iconId = R.drawable.icon_guide_open;
        } else {
          textId = R.string.config_text_guide_on;
          iconId = R.drawable.icon_guide_off;
        }
        dialog.guideTitle.setText(textId);
        dialog.guideIcon.setImageResource(iconId);
        break;
      }
      default:
        break;
    }
  }

}
