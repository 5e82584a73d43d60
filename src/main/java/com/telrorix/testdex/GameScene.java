package com.telrorix.testdex;

/**
 * Manages visual elements of the gameplay screen.
 */
public final class GameScene extends BetPanel {
	public GameScene(ItemInfo roomInfo) {
		super(roomInfo);
	}

	@Override
	public final boolean startRound() {
		if (!super.startRound()) {
			return false;
		}

		// The score model is applied on the scene's poster, and the bet list is refreshed on the
		// stage's queue, which this waits for.
		scene.taskQueue.postRunnable(new ApplyModelRunnable(panel,
				scene));

		GameUtils.runAndWait(moves.seatListener, new BetListRefresher(moves));

		return true;
	}

	@Override
	public final void attachScene(Stage stage) {
		super.attachScene(stage);
		// The seat listener is set after super has attached the stage.
		moves.setListener(stage);
	}

	@Override
	protected final void initStage0() {
		super.initStage0();

		// Every stage places the seats 80 from anchorX: stages 0, 3, 4 and 5 at +80, stages 1 and
		// 2 at -80. Only stage 0 also sits 10 above anchorY. Default bet and rotation are the same
		// in all stages.
		moves.centerX = anchorX + 80;
		moves.centerY = anchorY - 10;
		moves.spacingX = DEFAULT_MIN_BET;
		moves.spacingY = 0;// sắp xếp các ghế
	}

	@Override
	protected final void initStage1() {

		super.initStage1();
		moves.centerX = anchorX - 80;
		moves.centerY = anchorY;
		moves.spacingX = DEFAULT_MIN_BET;
		moves.spacingY = 0;// sắp xếp các ghế
	}

	@Override
	protected final void initStage2() {

		super.initStage2();
		moves.centerX = anchorX - 80;
		moves.centerY = anchorY;
		moves.spacingX = DEFAULT_MIN_BET;
		moves.spacingY = 0;// sắp xếp các ghế
	}

	@Override
	protected final void initStage3() {
		super.initStage3();
		moves.centerX = anchorX + 80;
		moves.centerY = anchorY;
		moves.spacingX = DEFAULT_MIN_BET;
		moves.spacingY = 0;
	}

	@Override
	protected final void initStage4() {
		super.initStage4();
		moves.centerX = anchorX + 80;
		moves.centerY = anchorY;
		moves.spacingX = DEFAULT_MIN_BET;
		moves.spacingY = 0;
	}

	@Override
	protected final void initStage5() {

		super.initStage5();
		moves.centerX = anchorX + 80;
		moves.centerY = anchorY;
		moves.spacingX = DEFAULT_MIN_BET;
		moves.spacingY = 0;
	}

}
