/*
 * Builds a table-settings dialog that stacks three panels in one FrameLayout: general settings
 * (bet, password, player count), four ChanCuocGa selectors, and two ChanUType toggles. initViews
 * reads the room type from the socket client's second code. In SOLO mode the general panel and the
 * btn_group1 button are hidden, and the selector panel shows first. When a GameState is supplied,
 * its fields pre-fill the widgets. All five buttons share one ChanSettingClickListener built in
 * the constructor, and setupWindow sizes the window from the screen size.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import archer.client.widget.ChanCuocGa;
import archer.client.widget.ChanUType;

import com.brinelor.gamefun.choibaionline.R;

public final class ChanTableConfigDialog extends BaseDialog {
	/**
	 * Supplied settings to pre-fill from; the pre-fill block in initViews runs only when this is
	 * non-null.
	 */
	GameState tableConfig;
	private Context dialogContext;
	View gameSettingView;
	View chanTab2View;
	View chanTab3View;
	public DialogHelper.ResultListener callback;
	RoomType tableMode;
	/**
	 * These three widgets are looked up only outside SOLO mode, so in SOLO mode they stay null and
	 * must not be read.
	 */
	EditText betMoneyInput;
	EditText passwordInput;
	RadioGroup playerCountGroup;
	private View.OnClickListener clickListener;

	public ChanTableConfigDialog(final BaseActivity activity, final GameState tableConfig) {
		super(activity, R.layout.chan_table_config);
		// The listener is created before any view exists; setupButton attaches it to each button
		// once initViews has inflated the layout.
		clickListener = new ChanSettingClickListener(this);
		dialogContext = activity;
		this.tableConfig = tableConfig;
	}

	@Override
	protected final void initViews() {
		// The mode decides which panel and which button start visible, so it is read before
		// anything is inflated.
		tableMode = RoomTypeMapper
				.typeForLevel(GameSocketClient.getInstance().getSecondCode());
		final FrameLayout container = (FrameLayout) findViewById(R.id.fm_container);
		gameSettingView = LayoutInflater.from(dialogContext).inflate(R.layout.base_gamesetting, null);
		container.addView(gameSettingView);
		// The general settings panel is added in every mode but is kept hidden in SOLO mode.
		gameSettingView.setVisibility((tableMode == RoomType.SOLO) ? View.GONE : View.VISIBLE);
		if (tableMode != RoomType.SOLO) {
			passwordInput = (EditText) findViewById(R.id.txtPassword);
			betMoneyInput = (EditText) findViewById(R.id.txtBetMoney);
			tableMode = RoomTypeMapper.typeForLevel(GameSocketClient.getInstance().getSecondCode());
			playerCountGroup = (RadioGroup) findViewById(R.id.radio_container);
			if (tableMode == RoomType.SOLO) {
				playerCountGroup.setVisibility(View.GONE);
				findViewById(R.id.txtNumberOfPlayer).setVisibility(View.GONE);
			} else if (tableConfig.tableType == TableConfig2.TableSize.TABLE6) {
				((RadioButton) findViewById(R.id.radiobt_5player)).setVisibility(View.VISIBLE);
				((RadioButton) findViewById(R.id.radiobt_6player)).setVisibility(View.VISIBLE);
			}
		}
		// Highlights the button of the panel shown first: btn_group2 in SOLO mode, where the
		// selector panel is visible, otherwise btn_group1.
		findViewById((tableMode == RoomType.SOLO) ? R.id.btn_group2 : R.id.btn_group1)
				.setBackgroundResource(R.drawable.btn_chantab_selected);
		chanTab2View = LayoutInflater.from(dialogContext).inflate(R.layout.chan_tab2, null);
		container.addView(chanTab2View);
		// The selector panel starts visible only in SOLO mode, which matches the highlighted
		// button.
		chanTab2View.setVisibility((tableMode == RoomType.SOLO) ? View.VISIBLE : View.GONE);
		chanTab3View = LayoutInflater.from(dialogContext).inflate(R.layout.chan_tab3, null);
		container.addView(chanTab3View);
		// The toggle panel always starts hidden.
		chanTab3View.setVisibility(View.GONE);
		setupButton(R.id.btn_group1);
		setupButton(R.id.btn_group2);
		setupButton(R.id.btn_group3);
		setupButton(R.id.btn_chansetting_ok);
		setupButton(R.id.btn_chansetting_cancel);
		if (tableConfig != null) {
			// Player count becomes a child index of tableSize - 2, so a 4-player table checks
			// child 2; that child is cast to RadioButton.
			if (tableMode != RoomType.SOLO) {
				betMoneyInput.setText(String.valueOf(tableConfig.limit));
				if (tableConfig.name != null) {
					passwordInput.setText(tableConfig.name);
				}
				// Radio buttons start at two players
				((RadioButton) playerCountGroup
						.getChildAt(tableConfig.tableSize - 2)).setChecked(true);
			}
			// Each score is narrowed to a byte before it is passed to its selector, so values
			// outside -128..127 wrap around.
			final byte redScore = (byte) tableConfig.redScore;
			((ChanCuocGa) chanTab2View.findViewById(R.id.cuocga1)).setSelectedItem(redScore);
			final byte blackScore = (byte) tableConfig.blackScore;
			((ChanCuocGa) chanTab2View.findViewById(R.id.cuocga2)).setSelectedItem(blackScore);
			final byte turnCount = (byte) tableConfig.turnCount;
			((ChanCuocGa) chanTab2View.findViewById(R.id.cuocga3)).setSelectedItem(turnCount);
			final byte moveCount = (byte) tableConfig.moveCount;
			((ChanCuocGa) chanTab2View.findViewById(R.id.cuocga4)).setSelectedItem(moveCount);
			final boolean gameOver = tableConfig.gameOver;
			((ChanUType) this.chanTab3View.findViewById(R.id.chan_utype1)).setChecked(gameOver);
			// Inverted on purpose: the second toggle is checked when soundOn is false.
			final boolean soundOn = !tableConfig.soundOn;
			((ChanUType) this.chanTab3View.findViewById(R.id.chan_utype2)).setChecked(soundOn);
		}
	}

	/**
	 * Attaches the shared click listener to the button with this id. In SOLO mode it hides
	 * btn_group1, because that button's panel is never shown there.
	 */
	private void setupButton(final int n) {
		final Button button;
		(button = (Button) findViewById(n)).setOnClickListener(clickListener);
		if (tableMode == RoomType.SOLO && n == R.id.btn_group1) {
			button.setVisibility(View.GONE);
		}
	}

	@Override
	public final void setupWindow() {
		super.setupWindow();
		// The window gets 60% of screen size element 0 and 80% of element 1; for example, 1280 and
		// 720 give 768 by 576.
		final int n = (int) (0.6 * GameUtils.getScreenSize(dialogContext)[0]);
		final int n2 = (int) (0.8 * GameUtils.getScreenSize(dialogContext)[1]);
		getWindow().setLayout(n, n2);
	}
}
