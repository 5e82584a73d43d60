/*
 * Runs a four-seat card table on the client: it sets up the camera, the screen and a GameState
 * config, installs ChanPacketHandler as the socket callback, and then reacts to server events
 * through the GameEventListener3 callbacks. Each callback changes the TableState held by the
 * CardGameScreen (phase, currentIndex, lastCard, piles, scores) and refreshes the view. showDialog
 * later reads that phase to choose which action buttons the chipSet reels show. The phases set
 * here are 2 after a discard or pass, 3 after a draw, 4 after a take, 7 after a win claim and 100
 * after a penalty. When the local seat is on turn and its board is roundOver, some handlers send a
 * packet back at once.
 */
package com.telrorix.testdex;

import java.util.List;
import java.util.Random;

public class ChanActivity extends BaseGameActivity implements GameEventListener3 {
   /**
    * onBackPressed reads this dialog. While it is showing, the back press is swallowed.
    */
   protected BetDialog dialog = null;

   /**
    * Casts the shared gameConfig, which initGameData fills with a GameState. Calling this before
    * initGameData runs yields null.
    */
   protected final GameState getSettings() {
      return (GameState)this.gameConfig;
   }

   @Override
   protected final void initGameData() {
      // The TABLE4 size here matches the one that createTableListener returns.
      this.gameConfig = new GameState(TableConfig2.TableSize.TABLE4);
   }

   @Override
   protected final Camera createCamera() {
      // The width follows the device screen while the height stays at 480. updateBounds must run
      // after both are set so the bounds match the new size.
      Camera camera = new Camera(0.0F, 0.0F, GameEngine.chanTableRegion());
      camera.width = GameEngine.screenWidth;
      camera.height = 480.0F;
      camera.updateBounds();
      return camera;
   }

   @Override
	public final TableScreen createGameView() {
      Engine engine = this.engine;
      // A fresh layer is added to the engine before the screen is built. The screen is kept in
      // game, and every callback below casts it back to CardGameScreen.
      Layer layer = new Layer();
      engine.layers.add(layer);
      this.game = new CardGameScreen(this);
      return this.game;
   }

   @Override
   protected final TableConfig2.TableSize createTableListener() {
      return TableConfig2.TableSize.TABLE4;
   }

   @Override
   public final void onPrepare() {
      GameEngine.loadScreenSheets(this, 2, false);
      int[] sizes = new int[]{5};

      // The loop body runs once and requests the card region for size 5, the only entry in sizes.
      for(int i = 0; i <= 0; ++i) {
         GameEngine.cardRegion(sizes[0]);
      }

   }

   @Override
   public final void onSceneReady() {
      // Routes incoming socket packets to ChanPacketHandler, then lets the base class finish scene
      // setup.
      GameSocketClient.getInstance().setCallback(new ChanPacketHandler(this));
      super.onSceneReady();
   }

   @Override
   public final void setBothFlags(boolean active, boolean canClaim) {
      // With active false, every action reel is cleared. Otherwise the reels are filled, and
      // canClaim chooses between a two-button choice and a single button.
      if (!active) {
         this.game.chipSet.reset();
      } else {
         LabelButton btn;
         if (canClaim) {
            btn = this.game.chipSet.reels[0];
            this.getResources();
            btn.setLabelText("Chíu");
            btn.setListener(new SendRequestAction(this));
            btn = this.game.chipSet.reels[3];
            this.getResources();
            btn.setLabelText("Không chíu");
            btn.setListener(new SendCancelAction(this));
            // In this class the first layoutReels argument always goes with reels counted up from
            // index 0, and the second with reels counted down from index 3. Here (1, 1) shows
            // reels 0 and 3.
            this.game.chipSet.layoutReels(1, 1);
         } else {
            btn = this.game.chipSet.reels[0];
            this.getResources();
            btn.setLabelText("Trả cửa");
            btn.setListener(new ConfirmPickListener(this));
            // Only reel 0 is laid out here, wired to ConfirmPickListener. addScore reaches this
            // branch through setBothFlags(true, false).
            this.game.chipSet.layoutReels(1, 0);
         }
      }

   }

   @Override
   protected final void showSoloActions() {
      // Sets up the pre-game controls: the bonus reel starts the game, and reels 3 and 2 open
      // settings and the bet amount, laid out with (0, 2).
      LabelButton btn = this.game.chipSet.bonusReel;
      this.getResources();
      btn.setLabelText("Bắt đầu");
      btn.setListener(new StartGameAction(this));
      btn = this.game.chipSet.reels[3];
      this.getResources();
      btn.setLabelText("Thiết lập");
      btn.setListener(new RefreshCallback(this));
      btn = this.game.chipSet.reels[2];
      this.getResources();
      btn.setLabelText("Tiền cược");
      btn.setListener(new ActionTriggerListener(this));
      this.game.chipSet.layoutReels(0, 2);
      ReelLayout reel = this.game.chipSet;
      Actor actor = reel.bonusReel;
      // Centres the bonus reel horizontally at a fixed height of 150. For example, a screen width
      // of 800 and a reel width of 120 give x = 400 - 60 = 340. Both dirty flags are raised so the
      // engine recomputes position and bounds.
      actor.x = (float)(GameEngine.screenWidth / 2) - reel.bonusReel.width / 2.0F;
      actor.y = 150.0F;
      actor.positionDirty = true;
      actor.boundsDirty = true;
   }

   @Override
   public final void finishRound() {
      // Offers the win-report choice on reels 0 and 3: CallReportListener for the report, and
      // BackPressHandler for declining it.
      LabelButton btn = this.game.chipSet.reels[0];
      this.getResources();
      btn.setLabelText("Báo ù");
      btn.setListener(new CallReportListener(this));
      btn = this.game.chipSet.reels[3];
      this.getResources();
      btn.setLabelText("Không ù");
      btn.setListener(new BackPressHandler(this));
      this.game.chipSet.layoutReels(1, 1);
   }

   @Override
   public final void setBoard(int seat, SortedCardList first, SortedCardList second, SortedCardList third, Card2 winningCard) {
      CardGameScreen screen = (CardGameScreen)this.game;
      screen.chipSet.reset();
      // nextInt(length) returns 0 to length - 1, so every drawn index passes the check below. An
      // empty sound array would make nextInt throw.
      int index = (new Random()).nextInt(SoundHolder.uluonSounds.length);
      if (index < SoundHolder.uluonSounds.length) {
         SoundHolder.uluonSounds[index].play();
      }

      screen.viewController.stop();
      screen.startMove(CardGameScreen.dealerX, -100.0F);
      // Seats are refreshed before currentIndex moves to the winner, so the message and timer
      // below refer to the winning seat.
      screen.refreshSeats();
      ((TableState)screen.tableModel).currentIndex = seat;
      screen.clearSeatSprites();
      // If the winner is the local seat, the message panel is hidden. If the local player still
      // had an action pending, the text tells them their win was overtaken by this player.
      // Otherwise it just names the winner.
      if (seat == ((TableState)screen.tableModel).selectedIndex) {
         screen.messageLabel.setText("");
         screen.messagePanel.setVisible(false);
      } else if (screen.actionPending) {
         screen.showMessage("Bạn bị ù đè bởi " + ((GameTable2)((TableState)screen.tableModel).slots[seat]).playerName + ".\n Chờ xướng cước");
      } else {
         screen.showMessage(((GameTable2)((TableState)screen.tableModel).slots[seat]).playerName + " đã ù.\n Chờ xướng cước");
      }

      Actor homeButton = screen.homeButton;
      homeButton.x = (float)(GameEngine.screenWidth / 2 + 200);
      homeButton.y = 60.0F;
      homeButton.positionDirty = true;
      homeButton.boundsDirty = true;
      screen.arrangeCards(((GameTable2)((TableState)screen.tableModel).slots[seat]).anchorX,
                        ((GameTable2)((TableState)screen.tableModel).slots[seat]).anchorY, first, second, third, winningCard);
      ((TableState)screen.tableModel).phase = 7;
      // When the winner is the local seat, queued operations, chats and indices are discarded,
      // because the round now waits only for the result.
      int current = screen.tableModel.currentIndex;
      int selected = screen.tableModel.selectedIndex;
      if (current == selected) {
         screen.pendingOps.clear();
         screen.pendingChats.clear();
         screen.pendingIndices.clear();
      }

      // getCurrent is now the winning seat, because currentIndex was set to seat above. Its timer
      // runs for 58.
      screen.tableModel.getCurrent().startTimer(58.0F);
      screen.overlay.setVisible(true);
      Camera overlay = screen.overlay;
      // Centres the overlay on the winner's anchor. For example, an anchor of (300, 200) and a 100
      // by 60 overlay give x = 250 and y = 170.
      float overlayX = screen.tableModel.getCurrent().anchorX - screen.overlay.width / 2.0F;
      float overlayY = screen.tableModel.getCurrent().anchorY - screen.overlay.height / 2.0F;
      overlay.x = overlayX;
      overlay.y = overlayY;
      overlay.positionDirty = true;
      overlay.boundsDirty = true;
      screen.tableView.refresh();
   }

   @Override
   public final void setHand(int seat, Card2 card, SortedCardList cards) {
      CardGameScreen screen = (CardGameScreen)this.game;
      screen.dealHand(seat, card, cards);
   }

   @Override
   public final void setBet(int seat, Card2 card, int value) {
      CardGameScreen screen = (CardGameScreen)this.game;
      screen.placeCard(seat, card, value);
   }

   @Override
   public final void setResult(int first, int second, int third, int fourth, int fifth, int sixth, int... rest) {
      // The dialog is dismissed on the UI thread through runOnUiThread, while showResult runs on
      // the calling thread. The order between the two is not fixed.
      this.runOnUiThread(new DismissDialogTask(this));
      ((CardGameScreen)this.game).showResult(first, second, third, fourth, fifth, sixth, rest);
   }

   @Override
   public final void updateScore(int seat, int errorCode) {
      CardGameScreen screen = (CardGameScreen)this.game;
      if (!((TableState)screen.tableModel).advancedRules) {
         Toaster.showToast(GameEngine.activity, "Lỗi: " +
                          MoveDescriptions.getMoveDescription(errorCode));
      } else {
         String message;
         if (errorCode < 6 && errorCode > 0 || errorCode == 22) {
            message = "Bạn phạm lỗi: " + MoveDescriptions.getMoveDescription(errorCode);
            Toaster.showToast(GameEngine.activity, message);
         } else {
            if (seat == ((TableState)screen.tableModel).selectedIndex) {
               message = "Bạn phạm lỗi: " + MoveDescriptions.getMoveDescription(errorCode);
            } else {
               message = ((GameTable2)((TableState)screen.tableModel).slots[seat]).playerName + " phạm lỗi: " +
                         MoveDescriptions.getMoveDescription(errorCode);
            }

            message = message + ". Cấm ù và phải đền cho những người chơi khác trong bàn";
            Toaster.showToast(GameEngine.activity, message);
            GameTable2 player = (GameTable2)((TableState)screen.tableModel).slots[seat];
            player.roundOver = true;
            player.marker.setVisible(true);
            player.chipSprite.setVisible(false);
         }

      }
   }

   @Override
   public final void setDice(byte rank, byte suit, byte gameOver) {
      CardGameScreen screen = (CardGameScreen)this.game;
      Random rand = new Random();
      // The index is one of 0 to 4. Index 0 plays sound 0 when currentValue is below 20, index 1
      // plays sound 1 at four active seats, and index 2 plays the sound numbered by the card rank
      // when rank is below 10. Indexes 3 and 4 play nothing.
      int index = rand.nextInt(5);
      if (index == 0 && screen.currentValue < 20) {
         SoundHolder.dinotSounds[index].play();
      } else if (index == 1 && ((TableState)screen.tableModel).activeCount == 4) {
         SoundHolder.dinotSounds[index].play();
      } else if (index == 2 && rank < 10) {
         SoundHolder.dinotSounds[rank].play();
      }

      TableState state = (TableState)screen.tableModel;
      state.lastCard = new Card2(rank, suit);
      // The board only changes when the local seat is the one discarding.
      if (state.currentIndex == state.selectedIndex) {
         state.getBoard().removeCard(rank, suit);
      }

      screen.refreshSeats();
      // The previous highlight goes back to the normal 35 by 140 size and a white tint before the
      // new card takes over as selectedCard.
      if (screen.selectedCard != null) {
         CardSprite previous = screen.selectedCard;
         previous.width = 35.0F;
         previous.height = 140.0F;
         previous.updateBounds();
         previous.red = 1.0F;
         previous.green = 1.0F;
         previous.blue = 1.0F;
      }

      Actor tile = null;
      // For the local seat, the new sprite starts at the matching tile in the centre pile.
      // Otherwise it starts at the round's anchor.
      if (screen.tableModel.currentIndex == screen.tableModel.selectedIndex) {
         tile = ((TableState)screen.tableModel).getBoard().centerPile.findTile(rank, suit);
         ((TableState)screen.tableModel).getBoard().centerPile.layoutCards();
         ((TableState)screen.tableModel).getBoard().centerPile.refresh();
      }

      float poolX = ((TableState)screen.tableModel).getRound().anchorX;
      float poolY = ((TableState)screen.tableModel).getRound().anchorY;
      if (tile != null) {
         poolX = tile.x;
         poolY = tile.y;
      }

      CardSprite newCard = new CardSprite(rank, suit, poolX, poolY);
      CardHand5 cards = ((TableState)screen.tableModel).getRound().rightPile;
      cards.attach(newCard);
      cards.add(newCard);
      ((TableState)screen.tableModel).getRound().rightPile.layoutCards();
      screen.selectedCard = newCard;
      CardSprite selected = screen.selectedCard;
      // The selected discard is drawn larger, at 40 by 160, with a reduced green tint. addDice
      // uses a reduced blue tint, so a discard and a draw look different.
      selected.width = 40.0F;
      selected.height = 160.0F;
      selected.updateBounds();
      selected.red = 1.0F;
      selected.green = 0.7F;
      selected.blue = 1.0F;
      ((TableState)screen.tableModel).phase = 2;
      ((TableState)screen.tableModel).advanceTurn();
      // A gameOver of 1 ends the round instead of showing the next turn.
      if (gameOver == 1) {
         screen.finishRound();
      } else {
         screen.showOverlay();
         screen.tableView.refresh();
         int current = ((TableState)screen.tableModel).currentIndex;
         int selectedIndex = ((TableState)screen.tableModel).selectedIndex;
         // After advanceTurn, if the local seat is now on turn and its board is roundOver, packet
         // 30 is sent without waiting for input. clearSelection does the same.
         if (current == selectedIndex && ((TableState)screen.tableModel).getBoard().roundOver) {
            Packet2 packet = PacketFactory.create(new PacketReader(), 30);
            GameSocketClient.getInstance().sendRequest(packet);
         }

      }
   }

   @Override
   public final void addDice(byte rank, byte suit, byte gameOver) {
      CardGameScreen screen = (CardGameScreen)this.game;
      screen.refreshSeats();
      // Decrements the remaining count, for example from 20 to 19. setDice compares this value
      // with 20 when it picks a sound.
      screen.setValue(screen.currentValue - 1);
      if (screen.selectedCard != null) {
         CardSprite previous = screen.selectedCard;
         previous.width = 35.0F;
         previous.height = 140.0F;
         previous.updateBounds();
         previous.red = 1.0F;
         previous.green = 1.0F;
         previous.blue = 1.0F;
      }

      TableState state = (TableState)screen.tableModel;
      state.lastCard = new Card2(rank, suit);
      ++state.moveCount;
      // A drawn card has no source tile, so its sprite starts from the middle of the screen at
      // height 240.
      float poolX = GameEngine.screenWidth / 2;
      float poolY = 240.0F;

      CardSprite newCard = new CardSprite(rank, suit, poolX, poolY);
      CardHand5 cards = ((TableState)screen.tableModel).getRound().rightPile;
      cards.attach(newCard);
      cards.add(newCard);
      ((TableState)screen.tableModel).getRound().rightPile.layoutCards();
      screen.selectedCard = newCard;
      CardSprite selected = screen.selectedCard;
      selected.width = 40.0F;
      selected.height = 160.0F;
      selected.updateBounds();
      selected.red = 1.0F;
      selected.green = 1.0F;
      selected.blue = 0.7F;
      ((TableState)screen.tableModel).phase = 3;
      if (gameOver == 1) {
         screen.finishRound();
      } else {
         screen.showOverlay();
         screen.tableView.refresh();
         int current = ((TableState)screen.tableModel).currentIndex;
         int selectedIndex = ((TableState)screen.tableModel).selectedIndex;
         // Same automatic reply as in setDice, but with packet 117 and without a turn change.
         if (current == selectedIndex && ((TableState)screen.tableModel).getBoard().roundOver) {
            Packet2 packet = PacketFactory.create(new PacketReader(), 117);
            GameSocketClient.getInstance().sendRequest(packet);
         }

      }
   }

   @Override
   public final void clearSelection() {
      CardGameScreen screen = (CardGameScreen)this.game;
      // Drawing from twice the array length means a sound plays only when the index lands in the
      // lower half. For example, with 3 sounds the indexes run 0 to 5 and only 0 to 2 play.
      int index = (new Random()).nextInt(SoundHolder.duoiSounds.length * 2);
      if (index < SoundHolder.duoiSounds.length) {
         SoundHolder.duoiSounds[index].play();
      }

      screen.refreshSeats();
      ((TableState)screen.tableModel).phase = 2;
      ((TableState)screen.tableModel).advanceTurn();
      screen.showOverlay();
      screen.tableView.refresh();
      int current = ((TableState)screen.tableModel).currentIndex;
      int selected = ((TableState)screen.tableModel).selectedIndex;
      if (current == selected && ((TableState)screen.tableModel).getBoard().roundOver) {
         Packet2 packet = PacketFactory.create(new PacketReader(), 30);
         GameSocketClient.getInstance().sendRequest(packet);
      }

   }

   @Override
   public final void setPlayer(Card2 card) {
      CardGameScreen screen = (CardGameScreen)this.game;
      int index = (new Random()).nextInt(SoundHolder.chanSounds.length * 2);
      if (index < SoundHolder.chanSounds.length) {
         SoundHolder.chanSounds[index].play();
      }

      screen.refreshSeats();
      TableState state = (TableState)screen.tableModel;
      byte rank = card.rank;
      byte suit = card.suit;
      if (state.currentIndex == state.selectedIndex) {
         state.getBoard().removeCard(rank, suit);
      }

      Actor tile = null;
      // For the local seat, the hand card's sprite starts at its tile in the centre pile, as in
      // setDice.
      if (screen.tableModel.currentIndex == screen.tableModel.selectedIndex) {
         tile = ((TableState)screen.tableModel).getBoard().centerPile.findTile(card.rank, card.suit);
         ((TableState)screen.tableModel).getBoard().centerPile.layoutCards();
         ((TableState)screen.tableModel).getBoard().centerPile.refresh();
      }

      float poolX = ((TableState)screen.tableModel).getRound().anchorX;
      float poolY = ((TableState)screen.tableModel).getRound().anchorY;
      if (tile != null) {
         poolX = tile.x;
         poolY = tile.y;
      }

      CardSprite takenCard;
      // In phase 2 the turn was already advanced past the discarder, so the card comes from the
      // previous seat's rightPile. In phase 3 it is the current seat's own draw. Either way the
      // last sprite is removed, so that pile must not be empty.
      if (((TableState)screen.tableModel).phase == 2) {
         int previousSeat = ((TableState)screen.tableModel).prevSeat(((TableState)screen.tableModel).currentIndex);
         takenCard = ((GameTable2)((TableState)screen.tableModel).slots[previousSeat]).rightPile.remove(((GameTable2)((TableState)screen.tableModel).slots[previousSeat]).rightPile
               .size() - 1);
      } else {
         takenCard = ((TableState)screen.tableModel).getRound().rightPile.remove(((TableState)screen.tableModel).getRound().rightPile
               .size() - 1);
      }

      CardHand5 cards = ((TableState)screen.tableModel).getRound().leftPile;
      cards.attach(takenCard);
      cards.add(takenCard);
      CardSprite newCard = new CardSprite(card.rank, card.suit, poolX, poolY);
      CardHand5 eatenCards = ((TableState)screen.tableModel).getRound().leftPile;
      eatenCards.attach(newCard);
      eatenCards.add(newCard);
      ((TableState)screen.tableModel).getRound().leftPile.layoutCards();
      ((TableState)screen.tableModel).phase = 4;
      screen.showOverlay();
      screen.tableView.refresh();
   }

   @Override
   public final void setScore(int seat, int amount) {
      CardGameScreen screen = (CardGameScreen)this.game;
      screen.refreshSeats();
      TableState state = (TableState)screen.tableModel;
      state.resetCounters();
      int shareTotal = -amount * (state.activeCount - 1);
      int winnerShare = (int)((float)amount * 0.95F);
      ((GameTable2)state.slots[seat]).addScore(shareTotal);

      for(int i = 0; i < state.capacity; ++i) {
         if (state.slots[i] != null && ((GameTable2)state.slots[i]).state != 2 && i != seat) {
            state.slots[i].addScore(winnerShare);
         }
      }

      GameTable2 table = (GameTable2)((TableState)screen.tableModel).slots[seat];
      GameEngine.activity.getResources();
      String prefix = "Phạt";
      // The total is shown with grouping separators, so 3000 renders as 3,000 in a locale that
      // uses commas.
      table.enqueueMessage(prefix + "\n" + String.format("%,d", ((GameTable2)((TableState)screen.tableModel).slots[seat]).totalScore) + " $");
      table.showNextMessage();

      // The same filter as the credit loop, so only seats that were credited get a "+" message.
      for(int i = 0; i < ((TableState)screen.tableModel).capacity; ++i) {
         if (((TableState)screen.tableModel).slots[i] != null &&
        		 (((GameTable2)((TableState)screen.tableModel).slots[i]).state != 2) && i != seat) {
            GameTable2 otherTable = (GameTable2)((TableState)screen.tableModel).slots[i];
            otherTable.enqueueMessage("+" + String.format("%,d",
            		((GameTable2)((TableState)screen.tableModel).slots[i]).totalScore) + " $");
            otherTable.showNextMessage();
         }
      }

      ((TableState)screen.tableModel).phase = 100;
      ((TableState)screen.tableModel).getBoard().updateLayout();
      screen.tableView.refresh();
   }

   @Override
   public final void addScore(int seat, int quantity) {
      CardGameScreen screen = (CardGameScreen)this.game;
      screen.viewController.stop();
      screen.startMove(CardGameScreen.dealerX, -100.0F);
      screen.resultShown = false;
      if (quantity == 0) {
         screen.showOverlay();
         screen.tableView.refresh();
      } else {
         SoundHolder.laughSound.play();
         // The view controller is started only when the taker is the local seat.
         if (seat == ((TableState)screen.tableModel).selectedIndex) {
            screen.viewController.start(10);
         }

         byte rank = ((TableState)screen.tableModel).lastCard.rank;
         byte suit = ((TableState)screen.tableModel).lastCard.suit;
         SoundHolder.alertSound.play();
         CardSprite tile = null;

         // three matching cards go to the eater's pile
         for(int i = 0; i < 3; ++i) {
            // For the local seat, each of the three copies is removed from the board and its
            // sprite starts at the matching tile position.
            if (seat == ((TableState)screen.tableModel).selectedIndex) {
               ((TableState)screen.tableModel).getBoard().removeCard(rank, suit);
               tile = ((TableState)screen.tableModel).getBoard().centerPile.findTile(rank, suit);
            }

            float poolX = ((TableState)screen.tableModel).getRound().anchorX;
            float poolY = ((TableState)screen.tableModel).getRound().anchorY;
            if (tile != null) {
               poolX = tile.x;
               poolY = tile.y;
            }

            tile = new CardSprite(rank, suit, poolX, poolY);
            tile.red = 0.6F;
            tile.green = 1.0F;
            tile.blue = 1.0F;
            CardHand5 pile = ((GameTable2)((TableState)screen.tableModel)
                  .slots[seat]).leftPile;
            pile.attach(tile);
            pile.add(tile);
         }

         CardSprite takenCard;
         // Picks the source pile by phase, as in setPlayer. A discard in phase 2 sits with the
         // previous seat.
         if (((TableState)screen.tableModel).phase == 2) {
            int previousSeat = ((TableState)screen.tableModel).prevSeat(((TableState)screen.tableModel).currentIndex);
            takenCard = ((GameTable2)((TableState)screen.tableModel)
                  .slots[previousSeat])
                  .rightPile
                  .remove(((GameTable2)((TableState)screen.tableModel)
                        .slots[previousSeat])
                        .rightPile.size() - 1);
         } else {
            takenCard = ((TableState)screen.tableModel).getRound().rightPile.remove(((TableState)screen.tableModel).getRound().rightPile
                  .size() - 1);
         }

         // The taken sprite drops its highlight size, then gets the 0.6 red tint that the three
         // copies use, so all four read as one group.
         takenCard.width = 35.0F;
         takenCard.height = 140.0F;
         takenCard.updateBounds();
         takenCard.red = 1.0F;
         takenCard.green = 1.0F;
         takenCard.blue = 1.0F;
         takenCard.red = 0.6F;
         takenCard.green = 1.0F;
         takenCard.blue = 1.0F;
         CardHand5 pile = ((GameTable2)((TableState)screen.tableModel)
               .slots[seat]).leftPile;
         pile.attach(takenCard);
         pile.add(takenCard);
         // For the local seat, the centre pile is laid out again after the removals, and the
         // single follow-up button is shown through setBothFlags(true, false).
         if (seat == ((TableState)screen.tableModel).selectedIndex) {
            ((TableState)screen.tableModel).getBoard().centerPile.layoutCards();
            ((TableState)screen.tableModel).getBoard().centerPile.refresh();
            screen.tableView.setBothFlags(true, false);
         }

         ((GameTable2)((TableState)screen.tableModel)
               .slots[seat]).leftPile
               .layoutCards();
      }
   }

   /**
    * Passes the drawn card to the screen for display.
    */
   @Override
   public final void addPlayer(Card2 card) {
      ((CardGameScreen)this.game).showDraw(card);
   }

   @Override
   protected final String getLeaveWarningMessage() {
      this.getResources();
      String template = "Bạn sẽ bị phạt %s$. Bạn có chắc chắn muốn thoát?";
      Object format = String.format("%,d", this.game.getGameType());
      return String.format(template, format);
   }

   @Override
   protected final boolean isTableReady() {
      CredentialStore info = GameSocketClient.getInstance().getCurrentSessionInfo();
      // The table is ready only when the balance covers five per turn. For example,
      // turnCounter 2 needs at least 10.
      return info.getBalance() >= this.game.tableModel.turnCounter * 5;
   }

   /**
    * Forwards to the screen's tableView, cast to GameEventListener3, and calls its finishRound.
    */
   @Override
   public final void askWin() {
      ((GameEventListener3)((CardGameScreen)this.game).tableView).finishRound();
   }

   @Override
   protected final void showConfirmDialog() {
      // The dialog gets the current GameState so it can edit the settings. Its callback is set
      // after show, so the listener is in place only once the dialog is already visible.
      this.confirmDialog = new ChanTableConfigDialog(GameEngine.activity,
                                                  (GameState)this.gameConfig);
      this.confirmDialog.show();
      ((ChanTableConfigDialog)this.confirmDialog).callback = new SettingsSendListener(this);
   }

   @Override
   public final void setFlags3(boolean gameOver, boolean soundOn, int... values) {
      ((GameState)this.gameConfig).gameOver = gameOver;
      ((GameState)this.gameConfig).soundOn = soundOn;
      ((GameState)this.gameConfig).redScore = values[0];
      ((GameState)this.gameConfig).blackScore = values[1];
      ((GameState)this.gameConfig).turnCount = values[2];
      ((GameState)this.gameConfig).moveCount = values[3];
      CardGameScreen screen = (CardGameScreen)this.game;
      ((TableState)screen.tableModel).advancedRules = !soundOn;
      ((TableState)screen.tableModel).requiresMinimum = gameOver;

      for(int i = 0; i < 4; ++i) {
         ((TableState)screen.tableModel).options[i] = values[i];
      }

      // The info label shows the rule mode. A second line is added only when requiresMinimum is
      // set.
      String text = "";
      if (((TableState)screen.tableModel).advancedRules) {
         text = text + "Luật nâng cao";
      } else {
         text = text + "Luật cơ bản";
      }

      if (((TableState)screen.tableModel).requiresMinimum) {
         text = text + "\nÙ 4-11";
      }

      screen.infoLabel.setText(text);
      Actor button = screen.actionButton;
      // Places the action button directly under the info label at x 10. For example, a label at y
      // 40 with height 30 puts the button at y 70.
      float buttonY = screen.infoLabel.y + screen.infoLabel.height;
      button.x = 10.0F;
      button.y = buttonY;
      button.positionDirty = true;
      button.boundsDirty = true;

      // The change toast appears only when animate is false and a board exists in a non-zero
      // state. animate is cleared right after, so a true value suppresses exactly one toast.
      if (!screen.animate &&
         ((TableState)screen.tableModel).getBoard() != null &&
         ((TableState)screen.tableModel).getBoard().state != 0) {
         Toaster.showToast(GameEngine.activity,
         "Chủ bàn vừa thay đổi cấu hình trong bàn");
      }

      screen.animate = false;
   }

   @Override
   public void onBackPressed() {
      // The back press goes to the base class only when no BetDialog is showing.
      if (this.dialog == null || !this.dialog.isShowing()) {
         super.onBackPressed();
      }

   }

   @Override
   public final void showItemList(int roomId, List<ItemInfo> seats) {
      // Sound clips are loaded after the base list is shown. The SoundHolder arrays that the other
      // handlers play are filled here.
      super.showItemList(roomId, seats);
      SoundHolder.loadSounds(this);
   }

   @Override
   public final void showDialog() {
      super.showDialog();
      CardGameScreen screen = (CardGameScreen)this.game;
      switch(screen.tableModel.phase) {
      case 2:
         if (screen.tableModel.currentIndex == screen.tableModel.selectedIndex) {
            LabelButton button = screen.chipSet.reels[0];
            this.getResources();
            button.setLabelText("Bốc bài");
            button.setListener(new SendHeartbeatAction(this));
            // The second layoutReels call replaces the first. When the round is not roundOver,
            // reels 0 and 1 both show with (2, 0). Otherwise only the draw button shows.
            screen.chipSet.layoutReels(1, 0);
            if (!((TableState)screen.tableModel).getRound().roundOver) {
               button = screen.chipSet.reels[1];
               this.getResources();
               button.setLabelText("Ăn bài");
               button.setListener(new EatSelectedCardAction(this));
               screen.chipSet.layoutReels(2, 0);
            }
         } else {
            screen.chipSet.reset();
         }
         break;
      case 3:
         if (screen.tableModel.currentIndex == screen.tableModel.selectedIndex) {
            LabelButton reel = screen.chipSet.reels[3];
            this.getResources();
            reel.setLabelText("Dưới");
            reel.setListener(new SendStatusAction(this));
            // After a draw, reel 3 is always offered. Reel 0 is added with (1, 1) only when the
            // round is not roundOver.
            screen.chipSet.layoutReels(0, 1);
            if (!((TableState)screen.tableModel).getRound().roundOver) {
               reel = screen.chipSet.reels[0];
               this.getResources();
               reel.setLabelText("Ăn bài");
               reel.setListener(new EatSelectedCardAction(this));
               screen.chipSet.layoutReels(1, 1);
            }
         } else {
            screen.chipSet.reset();
         }
         break;
      case 4:
         if (screen.tableModel.currentIndex == screen.tableModel.selectedIndex) {
            LabelButton reel = screen.chipSet.reels[0];
            this.getResources();
            reel.setLabelText("Đánh bài");
            reel.setListener(new WordSelectionSubmitListener(this));
            // Phase 4 follows a take, so the only option is a discard through reel 0.
            screen.chipSet.layoutReels(1, 0);
         } else {
            screen.chipSet.reset();
         }
         break;
      case 7:
         screen.chipSet.reset();
         if (screen.tableModel.currentIndex == screen.tableModel.selectedIndex) {
            // The result dialog is opened on the UI thread, because this method may run off it.
            this.runOnUiThread(new DialogShowRunnable(this));
         }
         break;
      default:
         break;
      }

      Engine engine = GameEngine.engine;
      RefreshViewRunnable refreshTask = new RefreshViewRunnable(this);
      // The refresh is posted to the engine's poster instead of being run directly.
      engine.poster.postRunnable(refreshTask);
   }

}
