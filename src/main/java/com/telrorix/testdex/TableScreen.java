/*
 * Base stage for a card table. It builds the background, header, overlay, betting buttons, chip
 * reels, balance label and gold-box button, and subclasses supply the seats, player count and
 * first-load work. loadSeats fills tableModel and sets tableReady; after that, applyTableUpdate,
 * setSeatBet, setBalance and seat joins and leaves update the model and refresh tableView.
 * remainingSeconds is shared by awardBonus, requestNewRound and CountdownTask, which lowers it
 * once a second on GameEngine.timer. tableModel is never assigned here, so a subclass must set it
 * before any seat method runs.
 */
package com.telrorix.testdex;

import android.content.Context;

import java.util.List;
import java.util.TimerTask;

public abstract class TableScreen extends Stage implements StateListener2 {
	protected ActionCallback gameContext;
	protected RoomType assetLoader;
	
	protected TextButton balanceLabel;
	
	public ReelLayout chipSet;
	public ScreenLayout betController;
	public PlayerSlots tableModel;
	public TurnTimer viewController;
	public ScoreBanner resultHandler;
	/**
	 * False until loadSeats finishes; before then applyTableUpdate returns false and onSeatClicked
	 * does nothing.
	 */
	public boolean tableReady = false;
	public CountdownTask countdownTask;
	/**
	 * Seconds left before the gold-box bonus can be claimed. It starts at 1, so requestNewRound
	 * only shows the wait message until this reaches 0.
	 */
	public int remainingSeconds = 1;
	/**
	 * Makes onFirstLoad run only on the first accepted table update.
	 */
	boolean initialized = false;
	public boolean interactive = true;
	public Camera dealerButton;
	public TextButton countdownLabel;
	/**
	 * Static, so every new TableScreen rewrites them from the current screen width.
	 */
	public static int countdownLabelX, countdownLabelY,
			bettingButtonX, bettingButtonY;
	public Camera overlay;
	/**
	 * Indexed by a seat's slotCol; the view is hidden while a player sits there and shown again by
	 * clearSeat.
	 */
	public Camera[] seatViews;
	
	Camera rebetButton, clearButton, doubleButton, confirmButton;
	public GameView2 tableView;
	
	/**
	 * createHeader, which calls getPlayerCount, and createSeats run from this constructor, before
	 * the subclass's own field initialisers. The static positions are set first because the
	 * gold-box button and countdown label read them further down.
	 */
	public TableScreen(BaseGameActivity gameView) {
		// For example, on an 800-wide screen the countdown label sits at x 730 and the gold-box
		// button at x 727.
		countdownLabelX = GameEngine.screenWidth - 70;
		countdownLabelY = 92;
		bettingButtonX = GameEngine.screenWidth - 73;
		bettingButtonY = 55;
		tableView = gameView;
		this.gameContext = gameView;
		this.assetLoader = gameView.gameMode;

		addActor(createBackground());
		createHeader();
		overlay = new Camera(0, 0, GameEngine.activeIconRegion());
		overlay.width = 170f;
		overlay.height = 170f;
		overlay.updateBounds();
		addActor(overlay);
		overlay.setVisible(false);
		createButtons();
		createSeats();
		balanceLabel = new TextButton(75, 15, GameEngine.font26Bold, "0$", 50);
		balanceLabel.red = 0.9843137f;
		balanceLabel.green = 0.84313726f;
		balanceLabel.blue = 0.5176471f;
		addActor(balanceLabel);
		
		chipSet = new ReelLayout();
		// The four chip reels and the bonus reel are each drawn and registered for input.
		for (int i = 0; i < 4; i++) {
			LabelButton reel = chipSet.reels[i];
			addActor(reel);
			addListener(reel);
		}
		LabelButton extra = chipSet.bonusReel;
		addActor(extra);
		addListener(extra);
		
		betController = new ScreenLayout();
		viewController = new TurnTimer();
		viewController.draw(this);
		resultHandler = new ScoreBanner(this); 

		// The gold-box button: awardBonus shows grid frame 1 and ResetTimerTask puts frame 0 back.
		dealerButton = new TableTouchSprite(this,
				GameEngine.goldBoxRegion());
		dealerButton.width = 55;
		dealerButton.height = 43;
		dealerButton.updateBounds();
		dealerButton.x = bettingButtonX;
		dealerButton.y = bettingButtonY;
		dealerButton.positionDirty = true;
		dealerButton.boundsDirty = true;
		addListener(dealerButton);
		addActor(dealerButton);
		countdownLabel = new TextButton(0, 0, GameEngine.font18Bold, "", 10);
		countdownLabel.x = countdownLabelX;
		countdownLabel.y = countdownLabelY;
		countdownLabel.positionDirty = true;
		countdownLabel.boundsDirty = true;
		addActor(countdownLabel);
		
		ToggleSprite.enabled = true;
		acceptInput = true;
		paused = false;
	}
	
	/**
	 * Lowers remainingSeconds on each tick and shows it as mm:ss. For example, 125 becomes 124 and
	 * shows 02:04. At zero it stops counting and only changes the label colour.
	 */
	public final class CountdownTask extends TimerTask {
		int blinkState = 0;
		@Override
		public final void run() {
			if (remainingSeconds > 0) {
				remainingSeconds--;
				int minutes = remainingSeconds / 60;
				int seconds = remainingSeconds % 60;
				String timeText = String.format("%02d:%02d", minutes, seconds);
				countdownLabel.setText(timeText);
			} else {
				// Blink between red and gold once the countdown has run out
				if (blinkState == 0) {
					countdownLabel.red = 1.0f;
					countdownLabel.green = 0.0f;
					countdownLabel.blue = 0.0f;
				} else {
					countdownLabel.red = 0.9843137f;
					countdownLabel.green = 0.84313726f;
					countdownLabel.blue = 0.5176471f;
				}
				// Flips between 0 and 1, so each colour lasts one tick.
				blinkState = 1 - blinkState;
			}
		}
	}


	/**
	 * A negative argument carries a wait time: -90 sets remainingSeconds to 90 and shows a wait of
	 * 1 minute 30 seconds. Zero or more counts as an award: the gold-box button shows frame 1 for
	 * three seconds, a toast names the amount, "+amount$" is queued over the current seat, and the
	 * amount is added to that seat's score.
	 */
	public final void awardBonus(int j) {
		
		if(j < 0) {
			remainingSeconds = (-j);
			showWaitMessage();
			return;
		}
		
		// Frame 1 is set only when the grid has at least two frames. With one column, index 1
		// gives column 0, row 1.
		if (1 < dealerButton.getGrid().frameCount) {
			dealerButton.getGrid().setFrame(1 % dealerButton.getGrid().columns, 1 / dealerButton.getGrid().columns);
		}
		GameEngine.timer.schedule(new ResetTimerTask(this), 3000);
		
		Toaster.showToast(GameEngine.activity, "Bạn đã nhận được " + j + "$ tiền thưởng từ hộp vàng");

		CardActor seat = getCurrentSeat();
		seat.enqueueMessage("+" + j + "$");
		seat.showNextMessage();
		getCurrentSeat().addScore(j);
	}
	
	/**
	 * Minutes are left out below one minute: 45 gives only "45 giây", and 125 gives 2 minutes and
	 * 5 seconds.
	 */
	protected void showWaitMessage() {
		int minutes = remainingSeconds / 60;
		int seconds = remainingSeconds % 60;
		String timeMessage = "Bạn hãy đợi thêm " + (minutes > 0 ? minutes + " phút " : "") + seconds + " giây để nhận thưởng";
        Toaster.showToast(GameEngine.activity, timeMessage);
	}

	/**
	 * Sends the -101 request only once remainingSeconds has reached 0; otherwise it only shows how
	 * long is left.
	 */
	public final void requestNewRound() {
		if (remainingSeconds > 0) {
			showWaitMessage();
			return;
		}

		Packet2 packet = PacketFactory.create(new PacketReader(), -101);
		GameSocketClient.getInstance().sendRequest(packet);
	}
	
	protected abstract void onFirstLoad();

	protected abstract int getPlayerCount();

	protected abstract void createSeats();

	public int getGameType() {
		return 0;
	}
	/**
	 * Each of the four buttons is built from tableView, drawn, and registered for input.
	 */
	protected void createButtons(){
		rebetButton = CardViewFactory.createLeftButton(tableView);
		addActor(rebetButton);
		addListener(rebetButton);
		doubleButton = CardViewFactory.createRightButton(tableView);
		addActor(doubleButton);
		addListener(doubleButton);
		clearButton = CardViewFactory.createMiddleButton(tableView);
		addActor(clearButton);
		addListener(clearButton);

		confirmButton = CardViewFactory.createFarRightButton(tableView);
		addActor(confirmButton);
		addListener(confirmButton);
	}
	protected Camera createBackground() {
		Camera background = new Camera(0f, 0f, GameEngine.tableRegion());
		background.width = GameEngine.screenWidth;
		background.height = 480f;
		background.updateBounds();
		return background;
	}

	/**
	 * The header image depends on getPlayerCount, and its right edge sits at 63% of the screen
	 * width. For example, on an 800-wide screen an image 200 wide starts at x 304.
	 */
	protected void createHeader() {
		Camera street = new Camera(0f, 0f, GameEngine.textRegion(getPlayerCount()));
		street.x = GameEngine.screenWidth * 0.63f - street.width;
		street.y = 240f;
		street.positionDirty = true;
		street.boundsDirty = true;

		addActor(street);
	}

	/**
	 * Adds value to the score of the seat with this name; if no seat has that name, it does
	 * nothing.
	 */
	public final void setSeatValue(String seatName, int value) {
		CardActor item = tableModel.findByName(seatName);
		if (item != null) {
			item.addScore(value);
		}
	}

	/**
	 * Hides the turn overlay and stops the timer of every occupied seat whose state is not 2.
	 */
	public void refreshSeats() {
		overlay.setVisible(false);
		for (int i=0; i < tableModel.capacity; i++) {
			if (tableModel.slots[i] != null && getSeat(i).state != 2) {
				getSeat(i).stopTimer();
			}
		}
	}

	/**
	 * Starts the current seat's timer with 30 and centres the overlay on its picture. For example,
	 * the 170-square overlay over a 100-square picture at x 50 lands at x 15.
	 */
	public void showOverlay() {
		tableModel.getCurrent().startTimer(30);
		overlay.setVisible(true);
		Camera picture = tableModel.getCurrent().rootNode;
		overlay.x = picture.x + (picture.width - overlay.width) / 2;
		overlay.y = picture.y + (picture.height - overlay.height) / 2;
	}

	/**
	 * Clears the busy flag on the four chip reels, and onClose sets it again; neither one changes
	 * the bonus reel.
	 */
	@Override
	public final void onOpen() {
		for (LabelButton button : chipSet.reels) {
			button.busy = false;
		}
	}

	@Override
	public final void onClose() {
		for (LabelButton button : chipSet.reels) {
			button.busy = true;
		}
	}

	public CardActor getCurrentSeat() {
		return tableModel.getSelected();
	}

	/**
	 * The slot must be occupied, because its seat is read and disposed. The empty-seat view is
	 * shown again only when slotCol is a valid index.
	 */
	public final void clearSeat(int index) {

		if (getSeat(index).slotCol >= 0 && getSeat(index).slotCol < seatViews.length) {
			seatViews[getSeat(index).slotCol].setVisible(true);
		}
		tableModel.slots[index].dispose();
		tableModel.slots[index] = null;
		tableModel.countActive();
	}

	/**
	 * Reads one byte, the table phase; phases 1 and 100 are the betting phases. Outside them, a
	 * player whose seat state is 2 is asked to wait for the next round. Before loadSeats it reads
	 * nothing and returns false.
	 */
	public boolean applyTableUpdate(PacketReader reader) {
		
		if(!tableReady){
            Toaster.showToast(GameEngine.activity, "load table incomplete");
			return false;
		}
		tableModel.phase = reader.readByte();
		boolean isBettingPhase = (tableModel.phase == 1 || tableModel.phase == 100);
		if (!isBettingPhase && getCurrentSeat().state == 2) {
			Context context = GameEngine.activity;
            context.getResources();
            Toaster.showToast(context, "Ván chơi đang diễn ra. Bạn vui lòng đợi đến ván tiếp theo");
		}
		if(!initialized){
			onFirstLoad();
			initialized = true;
		}
		
		return true;
	}

	public CardActor getSeat(int index) {
		return tableModel.getSlot(index);
	}

	/**
	 * The clicked view's index in seatViews is compared with 0, and a view that is not found also
	 * stays at 0; index 0 shows the player's own name. Other indexes go through findSlotById. A
	 * found slot passes canBet and that slot's faceUp flag to setFlags2. canBet is true only in a
	 * betting phase, and only when the player's state is 0 or a login is pending. If no slot is
	 * found, the loading view is shown.
	 */
	public void onSeatClicked(ActionButton card) {
        if (!tableReady) {
            return;
        }

        if (tableModel.getSelected() == null) {
            return;
        }

        int seatIndex = 0;
        for (int i = 0; i < seatViews.length; i++) {
            if (seatViews[i] == card) {
                seatIndex = i;
                break;
            }
        }

        if (seatIndex == 0) {
            tableView.showText(tableModel.getSelected().playerName);
            return;
        }

        int slotIndex = tableModel.findSlotById(seatIndex);

        if (slotIndex != -1) {
            boolean canBet = (tableModel.getSelected().state == 0 || GameSocketClient.getInstance().isLoginPending()) &&
                            (tableModel.phase == 1 || tableModel.phase == 100);

            tableView.setFlags2(slotIndex, canBet, tableModel.getSlot(slotIndex).faceUp);
        } else {
            tableView.showLoading();
        }
    }

	/**
	 * addPlayer may return null, and then nothing more is set up. Otherwise the seat is attached
	 * to this stage and gets gameContext as its callback. When its slotCol is valid, that
	 * empty-seat view is hidden.
	 */
	protected CardActor seatPlayer(ItemInfo playerInfo) {
		CardActor item = tableModel.addPlayer(this, playerInfo);
		if (item != null) {
			item.attachScene(this);
			item.callback = gameContext;
			if(item.slotCol >= 0 && item.slotCol < seatViews.length){
				seatViews[item.slotCol].setVisible(false);
				Camera area = seatViews[item.slotCol];
				// The seat's tap area lies over its picture, which a seat may draw off its slot (Phỏm's side seats).
				area.x = item.rootNode.x + (item.rootNode.width - area.width) / 2;
				area.y = item.rootNode.y + (item.rootNode.height - area.height) / 2;
			}
		}
		return item;
	}

	/**
	 * The join sound plays on every call, but a player is seated only when slot intB is empty;
	 * true is returned in both cases.
	 */
	public boolean trySeatPlayer(ItemInfo playerInfo) {
		SoundHolder.joinGameSound.play();
		if (tableModel.slots[playerInfo.intB] == null) {
			seatPlayer(playerInfo);
		}
		return true;
	}

	/**
	 * In phase 1 the value goes through setState; in other phases it is written to state directly.
	 * The dialog refreshes only for the player's own seat in a betting phase, and the active count
	 * is recomputed in every case.
	 */
	public boolean setSeatBet(int seatNumber, int bet) {
		if (tableModel.phase == 1) {
			tableModel.getSlot(seatNumber).setState(bet);
		} else {
			tableModel.getSlot(seatNumber).state = bet;
		}

		if (seatNumber == tableModel.selectedIndex && (tableModel.phase == 1 || tableModel.phase == 100)) {
			tableView.showDialog();
		}

		tableModel.countActive();
		return true;
	}

	/**
	 * turnCounter holds the stake last shown, so a repeated value returns early. The change is
	 * toasted only when the table is ready and the player's state is not 0. The label groups
	 * digits by locale, for example 1,500,000$.
	 */
	public void setBalance(int amount) {
		if (amount == tableModel.turnCounter) {
			return;
		}

		if (tableReady && getCurrentSeat() != null && getCurrentSeat().state != 0) {
			Context context = GameEngine.activity;
            context.getResources();
            Toaster.showToast(context, String.format("Tiền cược hiện tại của bàn là %1$d$", amount));
		}

		balanceLabel.setText(String.format("%,d", amount) + "$");
		tableModel.turnCounter = amount;
	}

	/**
	 * Works only while betting is open. It cancels any running CountdownTask first, so two never
	 * tick at once, and the new one first ticks after one second. Returns whether a countdown was
	 * started.
	 */
	public boolean startCountdown(int seconds, TicketList tickets) {
		boolean canStart = isBettingOpen();
		if (canStart) {
			if (countdownTask != null) {
				countdownTask.cancel();
				countdownTask = null;
			}
			countdownTask = new CountdownTask();
			GameEngine.timer.scheduleAtFixedRate(countdownTask, 1000, 1000);
		}
		return canStart;
	}

	/**
	 * Open only in phase 1, and only while the player's own seat state is not 2.
	 */
	protected boolean isBettingOpen() {
		if (tableModel.phase != 1 || getCurrentSeat().state == 2) {
			return false;
		}
		return true;
	}

	public boolean onSeatLeft(int seatNumber) {
		clearSeat(seatNumber);
		tableView.showDialog();
		return true;
	}

	/**
	 * The subclass's onRoundReset runs first; the model is then updated and reset before the
	 * dialog is refreshed.
	 */
	public void resetTable() {
		onRoundReset();
		tableModel.updateAll();
		tableModel.reset();
		tableView.showDialog();
	}

	protected void onRoundReset() {
	}

	/**
	 * Does nothing when no countdown is scheduled; setting the field to null lets startCountdown
	 * and release see that nothing is running.
	 */
	public void cancelCountdown() {
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
	}

	/** Stops the table's timers as its activity ends; unlike a round's cancelCountdown, it settles nothing. */
	public final void release() {
		if (countdownTask != null) {
			countdownTask.cancel();
			countdownTask = null;
		}
		viewController.stop();
	}

	/**
	 * tableModel.selectSelf sees the whole list before anyone is seated. tableReady becomes true
	 * only after every player is seated and counted, and only then does onTableReady run.
	 */
	public boolean loadSeats(List<ItemInfo> players) {
		tableModel.selectSelf(players);
		for (ItemInfo p : players) {
			seatPlayer(p);
		}
		tableModel.countActive();
		tableReady = true;
		onTableReady();
		return true;
	}

	/**
	 * Runs once the seat list is in place, so the room-type buttons for the player's seat show.
	 */
	protected void onTableReady() {
		tableView.showDialog();
	}
}
