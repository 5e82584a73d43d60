/*
 * Connects the card table scene to the game's event callbacks and sets up the local player's
 * action buttons. Most callbacks cast the shared game field to CardGameScene and forward the event
 * to it. onEventA does more itself: outside phase 4 it sends a request, and otherwise it adds the
 * dealt cards, animates them, picks the first active seat and moves the table to phase 3.
 * showDialog then shows or hides buttons according to that phase.
 */
package com.telrorix.testdex;

public class GameActivity extends BaseGameActivity implements GameEventListener {
   @Override
   public final TableScreen createGameView() {
      // Registers a fresh layer on the engine before the scene is built; the scene is kept in game
      // and returned.
      Engine gameEngine = engine;
      Layer layer = new Layer();
      gameEngine.layers.add(layer);
      game = new CardGameScene(this);
      return game;
   }

   @Override
   protected final TableConfig2.TableSize createTableListener() {
      return TableConfig2.TableSize.TABLE6;
   }

   @Override
   protected final boolean hasActiveBet() {
      // False when there is no current seat or the selected slot is inactive; only otherwise does
      // the base check decide.
      return this.game.getCurrentSeat() == null?false:(!((PlayerSlotList)((CardGameScene)this.game).tableModel).getSelectedSlot().active?false:super.hasActiveBet());
   }

   @Override
   protected final boolean isTableReady() {
      // Example: a turnCounter of 500 needs a session balance of at least 1000.
      return GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() >= this.game.tableModel.turnCounter * 2;
   }

   @Override
   public final void onCardsDealt(int[] seats, TicketList cards) {
      ((CardGameScene)this.game).startRound(seats, cards);
   }

   @Override
   public final void onEventA(TicketList cards) {
      CardGameScene scene = (CardGameScene)this.game;
      // Outside phase 4 the cards are not used, and a request built with code 59 from an empty
      // reader is sent instead.
      if(scene.tableModel.phase != 4) {
         Packet2 packet = PacketFactory.create(new PacketReader(), 59);
         GameSocketClient.getInstance().sendRequest(packet);
         return;
      }

      PlayerSlotList slotList = (PlayerSlotList)scene.tableModel;
      // The cards join the model's touchHelper list before the seats are refreshed and highlights
      // cleared.
      for(Card card : cards) {
         slotList.touchHelper.add(card);
      }

      scene.refreshSeats();
      scene.clearHighlightedSeats();
      BaseGameTable table = scene;
      // The slide task is built from the game state's total and runs every 20 ms after a 20 ms
      // delay.
      SixSpriteScene.SlideTimerTask slideTask = table.new SlideTimerTask(table.getGameState().total);
      GameEngine.timer.scheduleAtFixedRate(slideTask, 20L, 20L);

      for(Card card : cards) {
         // Each card gets a sprite at cardCenterX and y 187, attached and then appended in deal
         // order.
         ToggleSprite sprite = new ToggleSprite(card.row, card.column, CardViewFactory.cardCenterX, 187.0F);
         SpriteList sprites = scene.cardSprites;
         int size = scene.cardSprites.size();
         sprites.attachSprite(sprite);
         sprites.add(size, sprite);
      }

      scene.cardSprites.startAndWait();
      PlayerSlotList seats = (PlayerSlotList)scene.tableModel;
      // The turn starts at the selected seat, moves once if that seat is empty or in state 2, then
      // keeps moving until it reaches an active seat.
      seats.currentIndex = seats.selectedIndex;
      if(seats.getCurrentSlot() == null || seats.getCurrentSlot().state == 2) {
         seats.currentIndex = seats.nextSeat(seats.currentIndex);
      }

      while(!seats.getCurrentSlot().active) {
         seats.currentIndex = seats.nextSeat(seats.currentIndex);
      }

      // The seat found becomes firstSeat, and phase 3 is what showDialog reads to offer the action
      // buttons.
      seats.firstSeat = seats.currentIndex;
      ((PlayerSlotList)scene.tableModel).phase = 3;
      scene.showOverlay();
      scene.tableView.showDialog();
      scene.reportMilestone();
   }

   @Override
   public final void onEventB(Hand hand, int seat) {
      ((CardGameScene)this.game).onPlayCards(hand, seat);
   }

   @Override
   public final void onPrepare() {
      GameEngine.loadScreenSheets(this, 0, true);
      this.loadSounds();
   }

   @Override
   public final void onReset() {
      ((CardGameScene)this.game).startRound();
   }

   @Override
   public final void onSceneReady() {
      // The packet handler is installed before the base class finishes readying the scene.
      GameSocketClient.getInstance().setCallback(new PokerTablePacketHandler(this));
      super.onSceneReady();
   }

   @Override
   public final void onScore(int value) {
      ((CardGameScene)this.game).switchTurn(value);
   }

   @Override
   public final void onStateChanged(int value) {
      ((CardGameScene)this.game).placeBet(value);
   }

   @Override
   public final void onTimer(int value) {
      ((CardGameScene)this.game).raiseBet(value);
   }

   @Override
   public final void showDialog() {
      super.showDialog();
      // In phase 3 on another player's turn, control falls through to case 4 and hides the
      // buttons; on the local player's turn it returns after showing them.
      switch(this.game.tableModel.phase) {
      case 3:
         PlayerSlots slots = this.game.tableModel;
         // Action buttons are shown only on the local player's turn
         if(slots.currentIndex == slots.selectedIndex) {
            LabelButton button = this.game.chipSet.buttons[3];
            getResources();
            button.setLabelText("\u00dap b\u1ecf");
            button.setListener(new ForfeitConfirmAction(this));
            button = this.game.chipSet.buttons[2];
            getResources();
            button.setLabelText("Theo");
            button.setListener(new ReleaseListener(this));
            // If canAfford holds, all four buttons get labels and listeners and showButtons(2, 2)
            // is called; otherwise only buttons 3 and 2 are set and showButtons(0, 2) is called.
            if(((CardGameScene)this.game).canAfford()) {
               button = this.game.chipSet.buttons[1];
               getResources();
               button.setLabelText("T\u1ed1");
               button.setListener(new RefreshListener(this));
               button = this.game.chipSet.buttons[0];
               getResources();
               button.setLabelText("T\u1ed1 t\u1ea5t");
               button.setListener(new QuitDialogListener(this));
               this.game.chipSet.showButtons(2, 2);
            } else {
               this.game.chipSet.showButtons(0, 2);
            }

            return;
         }
      case 4:
         this.game.chipSet.hideButtons();
         break;
      default:
         break;
      }
   }
}
