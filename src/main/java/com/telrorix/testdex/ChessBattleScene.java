/*
 * Runs a two-seat board game table on top of TableScreen. The constructor derives a static layout
 * from the screen size, builds 32 piece sprites plus marker, banner, overlay and panel sprites,
 * and starts a timer that spins the selection marker. Server events arrive through the other
 * public methods: applyTableUpdate stores playerId and turnState, sendIntPair starts a game
 * through startGame, sendFourBytesInt replays one move and hands over the turn, sendBytePair shows
 * notices, and sendByte settles stakes and sets phase 100. currentSeat holds the side to move (0
 * or 1) and is matched against each seat panel's elapsed field, which startGame sets to the side
 * that seat plays. Pieces store a horizontal index 0 to 8 in their row field and a vertical index
 * 0 to 9 in their column field, and columnX and rowY turn these into pixels.
 */
package com.telrorix.testdex;

import java.util.List;
import java.util.TimerTask;

public abstract class ChessBattleScene extends TableScreen {
   /**
    * Static layout values shared by every instance and overwritten by each constructor; the ones
    * without initializers stay 0 until the first scene is built.
    */
   public static float marginLeft;
   public static float marginTop;
   public static float riverGap;
   public static float rowSpacing;
   public static float boardWidth;
   public static float boardHeight;
   public static float boardCenterY;
   public static float tileWidth;
   public static float panelHeight;
   public static float dotWidth;
   public static float dotHeight;
   public static float tileHeight;
   public static float boardOffsetX;
   public static float indicatorX;
   public static float indicatorY;
   public static float warningX;
   public static float warningTopY;
   public static float warningBottomY;
   public static float columnSpacing;
   /**
    * Scales piece size from columnSpacing. The constructor raises it to 1.04 on narrow screens,
    * and because it is static it keeps that value for later scenes.
    */
   public static float pieceScale = 0.96F;
   public static int chipHeight = 50;
   public static int chipWidth = 180;
   public static int indicatorWidth = 140;
   public static int indicatorHeight = 40;
   public static float shakeSpeed = 2.0F;
   public static float frameWidth = 240.0F;
   public static float frameHeight = 240.0F;
   /**
    * Static initializers run in textual order, so frameWidth and frameHeight must stay declared
    * above these two. frameX works out to 240 − 120 = 120, centring the 240-wide result panel on x
    * 240, and frameY centres it on half of GameEngine.screenWidth.
    */
   public static float frameX = 240.0F - frameWidth / 2.0F;
   public static float frameY = (float)(GameEngine.screenWidth / 2) - frameHeight / 2.0F;
   /**
    * Seat indexes as passed to startGame.
    */
   public int selfSeat;
   public int opponentSeat;
   /**
    * True when the board model's selectedIndex is the opponent's seat. resetPieces copies it into
    * every piece, and sendFourBytesInt uses it to mirror incoming coordinates.
    */
   public boolean flipped;
   /**
    * Read from each table update and passed to setRemainingSeconds of every seated panel; nothing
    * in this class uses it as an id.
    */
   public int playerId;
   /**
    * Read from table updates and passed to startPlayerTimer as the seconds for each turn.
    */
   public int turnState;
   public TouchButton menuButton;
   public TouchButton resignButton;
   /**
    * Side to move, 0 or 1. It is compared with each panel's elapsed field and toggled by
    * sendFourBytesInt after every move.
    */
   public int currentSeat;
   /**
    * Indexed as side * 16 + i: 0–15 for side 0 and 16–31 for side 1, which canMoveToCell and
    * hideMarkers rely on. Board lookups skip hidden pieces.
    */
   public BoardPieceSprite[] pieces = new BoardPieceSprite[32];
   /**
    * Index of the piece being moved, or -1. sendFourBytesInt sets it from the origin cell and
    * clears it once the move is drawn.
    */
   public int selectedIndex = -1;
   /**
    * startGame sets this to 0 when the local seat is playing and to -1 otherwise. sendFourBytesInt
    * sets it to -1 for the length of a move and restores the saved value afterwards.
    */
   public int savedSelection = -1;
   /**
    * Pool of 20 hint sprites; hideMarkers parks them at y -200 when they are not in use.
    */
   public Camera[] dotEffects = new Camera[20];
   public Camera boardSprite;
   public LabelButton redCannonSprite;
   public LabelButton blackCannonSprite;
   public LabelButton extraCannonSprite;
   /**
    * moveMarker surrounds the selected piece and is spun by RefreshTask. fromMarker and toMarker
    * mark the origin and destination of the last move.
    */
   public Camera moveMarker;
   public Camera fromMarker;
   public Camera toMarker;
   public Camera indicatorSprite;
   /**
    * Shown for two seconds by sendBytePair on result 2, either above or below the board centre.
    */
   public Camera warningSprite;
   public Camera turnIndicator;
   /**
    * Grey tint at z 999 with the result panel at z 1000 on top; sendIntPair shows both when a game
    * starts.
    */
   public Camera dimOverlay;
   public Camera resultPanel;

   /**
    * Delegates to getCurrentPlayer, which calls super.getCurrentSeat explicitly, so this override
    * does not recurse.
    */
   @Override
   public final CountdownPanel getCurrentSeat() {
      return this.getCurrentPlayer();
   }

   /**
    * Delegates to getPlayer, which calls super.getSeat, so there is no recursion.
    */
   @Override
   public final CountdownPanel getSeat(int index) {
      return this.getPlayer(index);
   }

   /**
    * Static, so callers need no scene instance; shows a fixed toast.
    */
   public static void showHandshakeToast() {
      Toaster.showToast(GameEngine.activity, "Hai đối thủ đã bắt tay nhau đồng ý hòa");
   }

   /**
    * Static like showHandshakeToast; shows a fixed toast.
    */
   public static void showDrawRefusedToast() {
      Toaster.showToast(GameEngine.activity, "Đối phương đã từ chối hòa");
   }

   /**
    * Recomputes every static layout value, then creates the sprites. Each sprite that is not part
    * of the board starts parked at a negative y or hidden until game events move it or show it.
    */
   public ChessBattleScene(BaseGameActivity activity) {
      super(activity);
      boardWidth = 480.0F;
      boardCenterY = (float)(GameEngine.screenWidth / 2);
      // Requires yForPhase(0) + 24 + 0.63 × boardWidth to fit within half of
      // GameEngine.screenWidth. Example: with yForPhase(0) at 80 and a half of 400, 80 + 24 +
      // 302.4 exceeds 400. On a wide enough screen boardWidth then becomes (400 − 80 − 24) × 10 /
      // 6.3 ≈ 469.8. Otherwise it is fixed at 440, and the pillar width, centre and piece scale
      // are adjusted instead.
      if (CountdownPanel.yForPhase(0) + 24.0F + boardWidth * 6.3 / 10.0 > GameEngine.screenWidth / 2) {
         if (GameEngine.screenWidth((BaseGameActivity)this.tableView) > 440.0F) {
            boardWidth = ((float)(GameEngine.screenWidth / 2) - CountdownPanel.yForPhase(0) - 24.0F) * 10.0F / 6.3F;
         } else {
            boardWidth = 440.0F;
            CountdownPanel.pillarWidth = 40.0F;
            boardCenterY += 10.0F;
            pieceScale = 1.04F;
         }
      }

      // Keeps a 625:734 width-to-height ratio. With boardWidth 480, boardHeight ≈ 563.7,
      // columnSpacing = (480 − 55.2) / 8 = 53.1 for nine columns, and rowSpacing = 563.7 × 0.752 /
      // 8 ≈ 53.0.
      boardHeight = boardWidth * 734.0F / 625.0F;
      boardOffsetX = boardWidth * 0.057F;
      marginLeft = boardWidth * 0.115F;
      marginTop = boardHeight * 0.073F;
      riverGap = boardHeight * 0.098F;
      panelHeight = boardHeight * 0.248F;
      columnSpacing = (boardWidth - marginLeft) / 8.0F;
      rowSpacing = (boardHeight - panelHeight) / 8.0F;
      // Square tiles a third of the board wide (160 at width 480), centred on x 240, the middle of
      // the 480-wide layout used throughout.
      tileWidth = boardWidth / 3.0F;
      tileHeight = boardWidth / 3.0F;
      indicatorX = 240.0F - tileWidth / 2.0F;
      indicatorY = CountdownPanel.yForPhase(0) - tileHeight / 2.0F;
      dotWidth = boardWidth / 3.0F;
      dotHeight = boardWidth / 3.0F;
      warningX = 240.0F - dotWidth / 2.0F;
      warningTopY = boardCenterY - dotHeight;
      warningBottomY = boardCenterY;
      // Pieces are square and slightly narrower than a column step: 53.1 × 0.96 ≈ 51 at board
      // width 480. This must run before the marker and dot sprites below, which size themselves
      // from these values.
      BoardPieceSprite.pieceWidth = columnSpacing * pieceScale;
      BoardPieceSprite.pieceHeight = columnSpacing * pieceScale;
      // The board sprite is both drawn and registered for touches. It is centred horizontally at x
      // (480 − boardWidth) / 2 and vertically on boardCenterY.
      this.boardSprite = new ChessTouchHandler(this, GameEngine.boardLargeRegion());
      Camera board = this.boardSprite;
      board.width = boardWidth;
      board.height = boardHeight;
      board.updateBounds();
      board.x = (480.0F - boardWidth) / 2.0F;
      board.y = boardCenterY - boardHeight / 2.0F;
      this.addListener(this.boardSprite);
      this.addActor(this.boardSprite);
      this.createPieces();
      // Three identical banner buttons at z 170, fixed to chipWidth × chipHeight and parked
      // off-screen until setButtonStates places them.
      this.redCannonSprite = new LabelButton(-200.0F, GameEngine.boardBannerRegion(), GameEngine.font26Bold);
      this.redCannonSprite.setZOrder(170);
      this.redCannonSprite.autoResize = false;
      LabelButton cannon = this.redCannonSprite;
      cannon.width = chipWidth;
      cannon.updateBounds();
      cannon = this.redCannonSprite;
      cannon.height = chipHeight;
      cannon.updateBounds();
      this.redCannonSprite.verticalOffset = 1;
      this.addActor(this.redCannonSprite);
      this.addListener(this.redCannonSprite);
      this.blackCannonSprite = new LabelButton(-200.0F, GameEngine.boardBannerRegion(), GameEngine.font26Bold);
      this.blackCannonSprite.setZOrder(170);
      this.blackCannonSprite.autoResize = false;
      cannon = this.blackCannonSprite;
      cannon.width = chipWidth;
      cannon.updateBounds();
      cannon = this.blackCannonSprite;
      cannon.height = chipHeight;
      cannon.updateBounds();
      this.blackCannonSprite.verticalOffset = 1;
      this.addActor(this.blackCannonSprite);
      this.addListener(this.blackCannonSprite);
      this.extraCannonSprite = new LabelButton(-200.0F, GameEngine.boardBannerRegion(), GameEngine.font26Bold);
      this.extraCannonSprite.setZOrder(170);
      this.extraCannonSprite.autoResize = false;
      cannon = this.extraCannonSprite;
      cannon.width = chipWidth;
      cannon.updateBounds();
      cannon = this.extraCannonSprite;
      cannon.height = chipHeight;
      cannon.updateBounds();
      this.extraCannonSprite.verticalOffset = 1;
      this.addActor(this.extraCannonSprite);
      this.addListener(this.extraCannonSprite);
      chipSet.reset();
      // Sized at 1.1 times a piece so that it surrounds the selected piece.
      this.moveMarker = new Camera(0.0F, -200.0F, GameEngine.nuocDiRegion());
      Camera sprite = this.moveMarker;
      sprite.width = BoardPieceSprite.pieceWidth * 1.1F;
      sprite.height = BoardPieceSprite.pieceHeight * 1.1F;
      sprite.updateBounds();
      sprite = this.moveMarker;
      float pivotX = this.moveMarker.width / 2.0F;
      float pivotY = this.moveMarker.height / 2.0F;
      sprite.pivotX = pivotX;
      sprite.pivotY = pivotY;
      this.addActor(this.moveMarker);
      ChessBattleScene.RefreshTask refreshTask = new ChessBattleScene.RefreshTask();
      // Turns the marker 2 degrees about its centre every 20 ms, 100 degrees a second, so it stays
      // on the selected piece.
      GameEngine.timer.scheduleAtFixedRate(refreshTask, 20L, 20L);

      // Twenty hint dots, each half a piece wide, created off-screen once and reused.
      for(int i = 0; i < 20; i++) {
         this.dotEffects[i] = new Camera(0.0F, -200.0F, GameEngine.nuocDiIconRegion());
         sprite = this.dotEffects[i];
         sprite.width = BoardPieceSprite.pieceWidth * 0.5F;
         sprite.height = BoardPieceSprite.pieceHeight * 0.5F;
         sprite.updateBounds();
         this.addActor(this.dotEffects[i]);
      }

      // fromMarker is 0.6 × a piece and toMarker is 1.1 × a piece, so the destination marker
      // surrounds the piece that lands there while the origin marker fits inside the emptied cell.
      this.fromMarker = new Camera(0.0F, -200.0F, GameEngine.nuocVuaDiRegion());
      sprite = this.fromMarker;
      sprite.width = BoardPieceSprite.pieceWidth * 0.6F;
      sprite.height = BoardPieceSprite.pieceHeight * 0.6F;
      sprite.updateBounds();
      this.addActor(this.fromMarker);
      this.toMarker = new Camera(0.0F, -200.0F, GameEngine.nuocVuaDiRegion());
      sprite = this.toMarker;
      sprite.width = BoardPieceSprite.pieceWidth * 1.1F;
      sprite.height = BoardPieceSprite.pieceHeight * 1.1F;
      sprite.updateBounds();
      this.addActor(this.toMarker);
      // Hidden until sendByte receives a negative winner; onRoundReset hides it again.
      this.indicatorSprite = new Camera(indicatorX, indicatorY, GameEngine.boardTopRightRegion());
      sprite = this.indicatorSprite;
      sprite.width = tileWidth;
      sprite.height = tileHeight;
      sprite.updateBounds();
      this.indicatorSprite.setVisible(false);
      this.indicatorSprite.setZOrder(20);
      this.addActor(this.indicatorSprite);
      // Pivot at its centre. sendBytePair moves it to warningX and to either warningTopY or
      // warningBottomY.
      this.warningSprite = new Camera(0.0F, 0.0F, GameEngine.chanTableWallRegion());
      sprite = this.warningSprite;
      sprite.width = dotWidth;
      sprite.height = dotHeight;
      sprite.updateBounds();
      sprite = this.warningSprite;
      sprite.pivotX = dotWidth / 2.0F;
      sprite.pivotY = dotHeight / 2.0F;
      this.warningSprite.setVisible(false);
      this.warningSprite.setZOrder(20);
      this.addActor(this.warningSprite);
      // Centred on x 240 and raised so that 60 percent of its height sits above the board's top
      // edge; setBalance centres the balance label on it.
      this.turnIndicator = new Camera(0.0F, 0.0F, GameEngine.tienBanRegion());
      sprite = this.turnIndicator;
      sprite.width = indicatorWidth;
      sprite.height = indicatorHeight;
      sprite.updateBounds();
      sprite = this.turnIndicator;
      float indicatorLeft = 240.0F - this.turnIndicator.width / 2.0F;
      float indicatorTop = boardCenterY - boardHeight / 2.0F - this.turnIndicator.height * 0.6F;
      sprite.x = indicatorLeft;
      sprite.y = indicatorTop;
      this.addActor(this.turnIndicator);
      this.balanceLabel.setZOrder(10);
      // Positions go through the shared countdownLabelX/Y and bettingButtonX/Y values before being
      // applied to the two widgets.
      countdownLabelX = 223;
      countdownLabelY = 2;
      bettingButtonX = 220;
      bettingButtonY = 20;
      this.countdownLabel.x = (float)countdownLabelX;
      this.countdownLabel.y = (float)countdownLabelY;
      this.dealerButton.x = (float)bettingButtonX;
      this.dealerButton.y = (float)bettingButtonY;
      this.dimOverlay = new Camera(0.0F, 0.0F, GameEngine.separatorRegion());
      Camera overlaySprite = this.dimOverlay;
      float screenHeight = (float)GameEngine.screenWidth;
      overlaySprite.width = 480.0F;
      overlaySprite.height = screenHeight;
      overlaySprite.updateBounds();
      this.dimOverlay.setZOrder(999);
      overlaySprite = this.dimOverlay;
      // A tint and alpha of 0.4 make the full-size sprite a translucent grey.
      overlaySprite.red = 0.4F;
      overlaySprite.green = 0.4F;
      overlaySprite.blue = 0.4F;
      overlaySprite.alpha = 0.4F;
      this.dimOverlay.setVisible(false);
      this.addActor(this.dimOverlay);
      // z 1000 keeps the result panel drawn above the dim overlay at 999.
      this.resultPanel = new Camera(frameX, frameY, GameEngine.boardCocoRegion());
      overlaySprite = this.resultPanel;
      overlaySprite.width = frameWidth;
      overlaySprite.height = frameHeight;
      overlaySprite.updateBounds();
      this.resultPanel.setZOrder(1000);
      this.resultPanel.setVisible(false);
      this.addActor(this.resultPanel);
   }

   @Override
   public final void setBalance(int value) {
      super.setBalance(value);
      this.balanceLabel.x = 240.0F - this.balanceLabel.width / 2.0F;
      this.balanceLabel.y = this.turnIndicator.y + this.turnIndicator.height / 2.0F - this.balanceLabel.height / 2.0F;
   }

   /**
    * Parks all three banners first, so any banner not placed stays off-screen. With threeWay,
    * black is centred on x 120 and extra on x 360 with their bottoms 5 above boardCenterY, and red
    * is centred on x 240 with its top 5 below. Otherwise black alone is centred on the board. With
    * split, black moves to x 120 and red to x 360, both vertically centred. Example: at width 180
    * the banner on x 120 has its left edge at 30.
    */
   public final void setButtonStates(boolean threeWay, boolean split) {
      this.hideCannons();
      LabelButton cannon;
      float left;
      if (threeWay) {
         cannon = this.blackCannonSprite;
         left = 120.0F - this.blackCannonSprite.width / 2.0F;
         float top = boardCenterY - this.blackCannonSprite.height - 5.0F;
         cannon.x = left;
         cannon.y = top;
         cannon = this.extraCannonSprite;
         left = 360.0F - this.extraCannonSprite.width / 2.0F;
         top = boardCenterY - this.extraCannonSprite.height - 5.0F;
         cannon.x = left;
         cannon.y = top;
         cannon = this.redCannonSprite;
         left = 240.0F - this.redCannonSprite.width / 2.0F;
         top = boardCenterY + 5.0F;
         cannon.x = left;
         cannon.y = top;
      } else {
         cannon = this.blackCannonSprite;
         left = 240.0F - this.blackCannonSprite.width / 2.0F;
         float top = boardCenterY - this.blackCannonSprite.height / 2.0F;
         cannon.x = left;
         cannon.y = top;
         if (split) {
            cannon = this.redCannonSprite;
            left = 240.0F - this.redCannonSprite.width / 2.0F;
            top = boardCenterY - this.redCannonSprite.height / 2.0F;
            cannon.x = left;
            cannon.y = top;
         }

         if (split) {
            cannon = this.blackCannonSprite;
            left = 120.0F - this.blackCannonSprite.width / 2.0F;
            top = boardCenterY - this.blackCannonSprite.height / 2.0F;
            cannon.x = left;
            cannon.y = top;
            cannon = this.redCannonSprite;
            left = 360.0F - this.redCannonSprite.width / 2.0F;
            top = boardCenterY - this.redCannonSprite.height / 2.0F;
            cannon.x = left;
            cannon.y = top;
         }
      }
   }

   /**
    * Parks all three banners at (0, -200).
    */
   public final void hideCannons() {
      this.redCannonSprite.x = 0.0F;
      this.redCannonSprite.y = -200.0F;
      this.extraCannonSprite.x = 0.0F;
      this.extraCannonSprite.y = -200.0F;
      this.blackCannonSprite.x = 0.0F;
      this.blackCannonSprite.y = -200.0F;
   }

   /**
    * Puts menuButton's right edge at x 470 and resignButton 20 to its left, both on rebetButton's
    * row. createButtons must have run first, because this reads both buttons and rebetButton.
    */
   public final void layoutButtons() {
      TouchButton button = this.menuButton;
      float left = 470.0F - button.width;
      float top = this.rebetButton.y;
      button.x = left;
      button.y = top;
      TouchButton resign = this.resignButton;
      left = this.menuButton.x - resign.width - 20.0F;
      top = this.rebetButton.y;
      resign.x = left;
      resign.y = top;
   }

   @Override
   protected final void createButtons() {
      super.createButtons();
      this.rebetButton.x = 10.0F;
      this.rebetButton.y = GameEngine.screenWidth - 10 - this.rebetButton.height;
      this.clearButton.x = this.rebetButton.x + this.rebetButton.width + 10.0F;
      this.clearButton.y = this.rebetButton.y;
      this.doubleButton.x = this.clearButton.x + this.clearButton.width + 10.0F;
      this.doubleButton.y = this.rebetButton.y;
      this.confirmButton.x = this.doubleButton.x + this.doubleButton.width + 10.0F;
      this.confirmButton.y = this.rebetButton.y;
      this.menuButton = new TouchButton(0.0F, 0.0F, GameEngine.xinThuaButtonRegion());
      this.menuButton.setListener(new ConditionalActionListener(this));
      this.addActor(this.menuButton);
      this.addListener(this.menuButton);
      this.resignButton = new TouchButton(0.0F, 0.0F, GameEngine.xinHoaButtonRegion());
      this.resignButton.setListener(new DrawRequestListener(this));
      this.addActor(this.resignButton);
      this.addListener(this.resignButton);
      this.menuButton.x = 0.0F;
      this.menuButton.y = -100.0F;
      this.resignButton.x = 0.0F;
      this.resignButton.y = -100.0F;
   }

   @Override
   protected final Camera createBackground() {
      Camera background = new Camera(0.0F, 0.0F, GameEngine.backgroundRegion());
      float screenHeight = (float)GameEngine.screenWidth;
      background.width = 480.0F;
      background.height = screenHeight;
      background.updateBounds();
      return background;
   }

   /**
    * Touches no piece sprite. It passes playerId to setRemainingSeconds of every occupied seat.
    */
   private void refreshPieceViews() {
      for(int i = 0; i < this.getBoardModel().capacity; ++i) {
         if (this.getBoardModel().slots[i] != null) {
            this.getPlayer(i).setRemainingSeconds(this.playerId);
         }
      }

   }

   @Override
   public boolean applyTableUpdate(PacketReader reader) {
      if (!super.applyTableUpdate(reader)) {
         return false;
      } else {
         this.playerId = reader.readInt();
         this.turnState = reader.readInt();
         this.refreshPieceViews();
         return true;
      }
   }

   /**
    * A negative index, which sendFourBytesInt passes when nothing was taken, does nothing.
    * Otherwise the taken piece slides toward the anchor of the seat playing currentSeat, still the
    * mover because the turn is toggled only afterwards. After 600 ms it is parked at (-100, -100).
    */
   public void animatePieceCapture(int pieceIndex) {
      if (pieceIndex >= 0) {
         this.pieces[pieceIndex].hidden = true;

         for(int i = 0; i < this.tableModel.capacity; ++i) {
            if (this.tableModel.slots[i] != null && this.getPlayer(i).state != 2 && this.getPlayer(i).elapsed == this.currentSeat) {
               this.pieces[pieceIndex].slideTo(this.getPlayer(i).anchorX, this.getPlayer(i).anchorY);
               break;
            }
         }

         // Blocks the calling thread while the slide runs on GameEngine.timer. An interrupt only
         // prints the trace and cuts the wait short.
         try {
            Thread.sleep(600L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         BoardPieceSprite piece = this.pieces[pieceIndex];
         piece.x = -100.0F;
         piece.y = -100.0F;
      }
   }

   /**
    * Each seat's elapsed is set to the side it plays, and currentSeat to selfIndex's side, so
    * selfIndex moves first. For example, when flipped, self gets side 1, the opponent side 0, and
    * currentSeat is 1. resetPieces runs last because it copies flipped into every piece.
    */
   public final void startGame(int selfIndex, int opponentIndex) {
      // State 2 is what sendIntFlag sets for a leaving seat; a local seat in any other state gets
      // savedSelection 0.
      if (this.getCurrentPlayer().state != 2) {
         this.savedSelection = 0;
      } else {
         this.savedSelection = -1;
      }

      this.flipped = this.getBoardModel().selectedIndex == opponentIndex;
      this.selfSeat = selfIndex;
      this.opponentSeat = opponentIndex;
      CountdownPanel panel = this.getPlayer(selfIndex);
      // Both seat badges show type 0: side 0 for selfIndex and side 1 for opponentIndex.
      BoardPieceSprite selfSprite = panel.smallCircle;
      selfSprite.typeIndex = 0;
      selfSprite.side = 0;
      selfSprite.refreshFrame();
      panel.smallCircle.setVisible(true);
      panel = this.getPlayer(opponentIndex);
      BoardPieceSprite opponentSprite = panel.smallCircle;
      opponentSprite.typeIndex = 0;
      opponentSprite.side = 1;
      opponentSprite.refreshFrame();
      panel.smallCircle.setVisible(true);
      if (!this.flipped) {
         this.getPlayer(selfIndex).elapsed = 0;
         this.getPlayer(opponentIndex).elapsed = 1;
         this.currentSeat = 0;
      } else {
         this.getPlayer(selfIndex).elapsed = 1;
         this.getPlayer(opponentIndex).elapsed = 0;
         this.currentSeat = 1;
      }

      this.resetPieces();
   }

   /**
    * Starts a game, returning false with no other effect if the base startCountdown(0, null)
    * refuses. When the local seat is in state 2, the table, pieces and counters are reset first.
    * Then it shows the overlay and result panel, runs DisableTimersTask after 1.5 s, re-applies
    * playerId to the seats, calls startGame, sets phase 2 and starts the turn timer with turnState
    * seconds.
    */
   public final boolean sendIntPair(int selfIndex, int opponentIndex) {
      if (!super.startCountdown(0, null)) {
         return false;
      } else {
         if (this.getCurrentPlayer().state == 2) {
            super.resetTable();
            this.resetPieces();
            this.tableModel.resetCounters();
         }

         SoundHolder.coGongSound.play();
         this.dimOverlay.setVisible(true);
         this.resultPanel.setVisible(true);
         GameEngine.timer.schedule(new DisableTimersTask(this), 1500L);
         this.refreshPieceViews();
         this.startGame(selfIndex, opponentIndex);
         this.tableModel.phase = 2;
         // Toast only when the seat that moves first is the board model's selectedIndex.
         if (this.getBoardModel().selectedIndex == selfIndex) {
            Toaster.showToast(GameEngine.activity, "Đến lượt bạn");
         }

         this.startPlayerTimer(this.turnState);
         this.tableView.refresh();
         return true;
      }
   }

   /**
    * Replays one move from the server. Coordinates come as (row, column): row is the horizontal
    * index 0–8 and column the vertical index 0–9. Steps: stop the tickers, update the mover's
    * clock, mirror, hide any piece on the target, find the mover on the origin, place the markers,
    * start the slide, choose a sound, wait, animate the capture, then hand over the turn and
    * restart the timer.
    */
   public final void sendFourBytesInt(byte fromRow, byte fromColumn, byte toRow, byte toColumn, int remainingSeconds) {
      int saved = this.savedSelection;
      this.savedSelection = -1;
      this.refreshSeats();

      for(int i = 0; i < this.tableModel.capacity; ++i) {
         if (this.tableModel.slots[i] != null && this.getPlayer(i).state != 2 && this.getPlayer(i).elapsed == this.currentSeat) {
            this.getPlayer(i).setRemainingSeconds(remainingSeconds);
            break;
         }
      }

      // mirror the coordinates when the board is shown from the other side
      if (this.flipped) {
         // Example: origin (2, 0) becomes (6, 9), since rows run 0–8 and columns 0–9.
         fromColumn = (byte)(9 - fromColumn);
         toColumn = (byte)(9 - toColumn);
         fromRow = (byte)(8 - fromRow);
         toRow = (byte)(8 - toRow);
      }

      // Linear search for the first visible piece on the target cell; captured ends as -1 when all
      // 32 are checked without a match.
      int captured = 0;

      while(true) {
         if (captured >= 32) {
            captured = -1;
            break;
         }

         if (!this.pieces[captured].hidden && this.pieces[captured].row == toRow && this.pieces[captured].column == toColumn) {
            break;
         }

         ++captured;
      }

      if (captured >= 0) {
         this.pieces[captured].hidden = true;
      }

      // The captured piece is already hidden, so only the moving piece can match the origin cell.
      for(int i = 0; i < 32; ++i) {
         if (!this.pieces[i].hidden && this.pieces[i].row == fromRow && this.pieces[i].column == fromColumn) {
            this.selectedIndex = i;
            break;
         }
      }

      Camera marker = this.fromMarker;
      // Same formula as columnX and rowY, shifted by half the marker size so the marker is centred
      // on the cell.
      float markerX = (480.0F - boardWidth) / 2.0F + boardOffsetX + (float)fromRow * columnSpacing - this.fromMarker.width / 2.0F;
      float markerY = rowY(fromColumn) - this.fromMarker.height / 2.0F;
      marker.x = markerX;
      marker.y = markerY;
      marker = this.toMarker;
      markerX = (480.0F - boardWidth) / 2.0F + boardOffsetX + (float)toRow * columnSpacing - this.toMarker.width / 2.0F;
      markerY = rowY(toColumn) - this.toMarker.height / 2.0F;
      marker.x = markerX;
      marker.y = markerY;
      // cancelSlide stops any earlier animation. A new SlideTask then runs every 20 ms toward the
      // cell centre, with the piece's lock held while animationTask is replaced and scheduled.
      BoardPieceSprite piece = this.pieces[this.selectedIndex];
      piece.row = toRow;
      piece.column = toColumn;
      piece.cancelSlide();
      synchronized(piece) {
         byte row = piece.row;
         float targetX = (480.0F - boardWidth) / 2.0F + boardOffsetX + (float)row * columnSpacing - BoardPieceSprite.pieceWidth / 2.0F;
         float targetY = rowY(piece.column) - BoardPieceSprite.pieceHeight / 2.0F;
         piece.animationTask = piece.new SlideTask(targetX, targetY);
         GameEngine.timer.scheduleAtFixedRate(piece.animationTask, 20L, 20L);
      }

      if (this.selectedIndex >= 0) {
         Camera highlight = this.moveMarker;
         highlight.x = 0.0F;
         highlight.y = -200.0F;
         this.hideMarkers();
         this.selectedIndex = -1;
      }

      // A 9 × 10 grid of piece indexes, rebuilt after the move so canMoveToCell sees the new
      // position.
      byte[][] boardIndex = new byte[9][10];
      this.fillBoardIndex(boardIndex);
      // A sound is played only when the mover's side cannot reach the other side's piece chosen by
      // DarkChessPiece.toRowOffset: coAnQuanSound if a piece was taken, chiuSound if not. When it
      // can reach that piece, neither sound plays here.
      if (!this.canMoveToCell(this.currentSeat, boardIndex)) {
         if (captured < 0) {
            SoundHolder.chiuSound.play();
         } else {
            SoundHolder.coAnQuanSound.play();
         }
      }

      // Blocks the calling thread for 400 ms before the capture animation.
      try {
         Thread.sleep(400L);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }

      this.animatePieceCapture(captured);
      // The turn flips only after the capture animation, which relies on currentSeat still naming
      // the mover; savedSelection is then restored.
      this.currentSeat = 1 - this.currentSeat;
      this.startPlayerTimer(this.turnState);
      this.savedSelection = saved;
   }

   @Override
   public final void refreshSeats() {
      super.refreshSeats();

      for(int i = 0; i < this.tableModel.capacity; ++i) {
         if (this.tableModel.slots[i] != null && this.getPlayer(i).state != 2) {
            CountdownPanel panel = this.getPlayer(i);
            if (panel.ticker != null) {
               panel.ticker.cancel();
               panel.ticker = null;
            }
         }
      }

   }

   /**
    * Result 3 is ignored. Result 2 plays the gong and shows the warning sprite for 2 s via
    * DisableTimerTask: below the centre line when the seat plays side 1, above it for side 0. Any
    * other result shows DarkChessPiece.describeResult(result) as a toast, prefixed with the seat's
    * player name for results 5 and 6.
    */
   public final void sendBytePair(byte result, byte seat) {
      if (result != 3) {
         if (result == 2) {
            SoundHolder.coGongSound.play();
            if (this.getPlayer(seat).elapsed != 0) {
               this.warningSprite.x = warningX;
               this.warningSprite.y = warningBottomY;
            } else {
               this.warningSprite.x = warningX;
               this.warningSprite.y = warningTopY;
            }

            this.warningSprite.setVisible(true);
            GameEngine.timer.schedule(new DisableTimerTask(this), 2000L);
         } else {
            String message = DarkChessPiece.describeResult(result);
            String text = result == 5 || result == 6 ? new StringBuilder(String.valueOf(this.getPlayer(seat).playerName)).append(message).toString() : message;
            Toaster.showToast(GameEngine.activity, text);
         }

      }
   }

   /**
    * Keeps the local player in slot column 0. When the local player sits in column 1, the first
    * occupied seat in column 0 is moved to column 1 and the local seat to column 0, and each is
    * laid out again. Nothing changes otherwise.
    */
   private void updateTurnIndicator() {
      if (this.getCurrentPlayer().slotCol == 1) {
         for(int i = 0; i < this.getBoardModel().capacity; ++i) {
            if (this.getBoardModel().slots[i] != null && this.getPlayer(i).slotCol == 0) {
               this.getPlayer(i).onSelect(1);
               this.getPlayer(i).updateLayout();
               break;
            }
         }

         this.getCurrentPlayer().onSelect(0);
         this.getCurrentPlayer().updateLayout();
      }
   }

   /**
    * Ends a game. A negative winner only shows indicatorSprite. A winner index settles stakes
    * against the first other occupied seat not in state 2 and plays animation 10 on the winner.
    * The win sound plays when the winner is the board model's selectedIndex; otherwise the loss
    * sound plays if the local seat is not in state 2. In every case phase becomes 100, which makes
    * sendIntFlag reset the table and lets onSeatClicked set its flag.
    */
   public final void sendByte(byte winner) {
      super.cancelCountdown();
      if (winner < 0) {
         this.indicatorSprite.setVisible(true);
      }

      if (winner >= 0) {
         if (winner >= 0) {
            for(int i = 0; i < this.getBoardModel().capacity; ++i) {
               if (this.getBoardModel().slots[i] != null && this.getPlayer(i).state != 2 && i != winner) {
                  int counter = this.tableModel.turnCounter;
                  CountdownPanel loser = this.getPlayer(i);
                  // The loss is capped at the stake counter and at what the loser holds: the
                  // session balance for the local player, the seat's money (seatIndex) otherwise. The winner gets 95
                  // percent, truncated. For example, a stake of 1000 against 600 held gives -600
                  // and +570.
                  int lost = Math.min(counter, loser.isSelf ? GameSocketClient.getInstance().getCurrentSessionInfo().getBalance() : loser.seatIndex);
                  int won = (int)(lost * 0.95F);
                  this.getPlayer(i).addScore(-lost);
                  this.getPlayer(winner).addScore(won);
                  CountdownPanel loserPanel = this.getPlayer(i);
                  // Amounts use the default locale's grouping, for example -1,000 and +950 for a
                  // 1000 stake in an English locale.
                  loserPanel.enqueueMessage(String.format("%,d", Integer.valueOf(-lost)));
                  loserPanel.showNextMessage();
                  CountdownPanel winnerPanel = this.getPlayer(winner);
                  winnerPanel.enqueueMessage("+" + String.format("%,d", Integer.valueOf(won)));
                  winnerPanel.showNextMessage();
                  break;
               }
            }
         }

         this.getPlayer(winner).playAnimation(10);
         if (winner == this.getBoardModel().selectedIndex) {
            SoundHolder.coThangSound.play();
         } else if (this.getCurrentPlayer().state != 2) {
            SoundHolder.coThuaSound.play();
         }
      }

      this.getBoardModel().phase = 100;
      this.refreshSeats();
      this.tableView.refresh();
   }

   /**
    * Cancels all tickers through refreshSeats. For the first occupied seat not in state 2 whose
    * side matches currentSeat, it starts that seat's timer with the given seconds, schedules a
    * CountdownTask every second after a one-second delay, and centres overlay on the seat's
    * anchor. If no seat matches, no timer runs and overlay stays where it was.
    */
   public final void startPlayerTimer(int seconds) {
      this.refreshSeats();

      for(int i = 0; i < this.tableModel.capacity; ++i) {
         if (this.tableModel.slots[i] != null && this.getPlayer(i).state != 2 && this.getPlayer(i).elapsed == this.currentSeat) {
            this.getPlayer(i).startTimer(seconds);
            CountdownPanel panel = this.getPlayer(i);
            panel.ticker = panel.new CountdownTask();
            GameEngine.timer.scheduleAtFixedRate(panel.ticker, 1000L, 1000L);
            this.overlay.setVisible(true);
            float overlayX = this.getPlayer(i).anchorX - this.overlay.width / 2.0F;
            float overlayY = this.getPlayer(i).anchorY - this.overlay.height / 2.0F;
            this.overlay.x = overlayX;
            this.overlay.y = overlayY;
            return;
         }
      }

   }

   @Override
   protected final void onFirstLoad() {
      for(int i = 0; i < 2; ++i) {
         this.addListener(this.seatViews[i]);
      }

   }

   @Override
   public final int getGameType() {
      return this.getBoardModel().turnCounter;
   }

   /**
    * Seats the player at index when leaving is false and removes it when true. Leaving sets the
    * slot column to -1 and the state to 2; joining takes the model's free column. The avatar in
    * the affected column is shown when a seat empties and hidden when one fills, using the old
    * column for a leaver and the new one for a joiner. After a finished game (phase 100), the
    * table and pieces are reset instead of refreshed.
    */
   public final void sendIntFlag(int index, boolean leaving) {
      int slotColumn = this.getPlayer(index).slotCol;
      TileBoard boardModel = this.getBoardModel();
      if (leaving) {
         boardModel.getSlot(index).onSelect(-1);
         boardModel.getSlot(index).setState(2);
      } else {
         int freeSlot = boardModel.findFreeSlot();
         boardModel.getSlot(index).onSelect(freeSlot);
      }

      boardModel.getSlot(index).updateLayout();
      boardModel.refreshSlots();
      if (!leaving) {
         slotColumn = this.getPlayer(index).slotCol;
      }

      // Skips -1 and any other column outside the two seat views.
      if (slotColumn >= 0 && slotColumn < this.seatViews.length) {
         this.seatViews[slotColumn].setVisible(leaving);
      }

      this.updateTurnIndicator();
      if (this.tableModel.phase == 100) {
         super.resetTable();
         this.resetPieces();
         this.tableModel.resetCounters();
         return;
      }

      this.tableView.refresh();
   }

   @Override
   public final boolean loadSeats(List<ItemInfo> items) {
      if (!super.loadSeats(items)) {
         return false;
      } else {
         this.updateTurnIndicator();
         return true;
      }
   }

   @Override
   protected final CountdownPanel seatPlayer(ItemInfo item) {
      CountdownPanel panel = (CountdownPanel)super.seatPlayer(item);
      panel.setRemainingSeconds(this.playerId);
      return panel;
   }

   @Override
   protected final void createSeats() {
      this.seatViews = new Camera[2];

      for(int i = 0; i < 2; ++i) {
         this.seatViews[i] = CardViewFactory.createAvatar(this, CountdownPanel.xForPhase(i) - 35.0F, CountdownPanel.yForPhase(i) - 35.0F);
         this.addActor(this.seatViews[i]);
      }

   }

   @Override
   public final void onSeatClicked(ActionButton button) {
      if (!this.tableReady) {
         return;
      }

      if (this.tableModel.getSelected() == null) {
         return;
      }

      // Defaults to column 0 when the button is not one of seatViews.
      int seat = 0;

      for(int i = 0; i < this.seatViews.length; ++i) {
         if (this.seatViews[i] == button) {
            seat = i;
            break;
         }
      }

      if (seat == this.getCurrentPlayer().slotCol) {
         this.tableView.showText(this.tableModel.getSelected().playerName);
         return;
      }

      int slotIndex = this.tableModel.findSlotById(seat);
      if (slotIndex != -1) {
         boolean canInvite;
         if (this.tableModel.getSelected().state == 0 || GameSocketClient.getInstance().isLoginPending()) {
            PlayerSlots slots = this.tableModel;
            canInvite = slots.phase == 1 || slots.phase == 100;
         } else {
            canInvite = false;
         }

         this.tableView.setFlags2(slotIndex, canInvite, this.tableModel.getSlot(slotIndex).faceUp);
         return;
      }

      this.tableView.showLoading();
   }

   /**
    * Copies the sprite's type and cell into a DarkChessPiece. The sprite's row, the horizontal 0–8
    * index, goes to originCol, and its column, the vertical 0–9 index, to originRow.
    */
   public DarkChessPiece createMoveRecord(int index) {
      DarkChessPiece record = new DarkChessPiece(index);
      record.kind = this.pieces[index].typeIndex;
      record.originCol = this.pieces[index].row;
      record.originRow = this.pieces[index].column;
      return record;
   }

   /**
    * Returns true as soon as any visible piece of side (indexes side * 16 to side * 16 + 15) has a
    * legal move, by DarkChessPiece.isLegalMove, onto the cell of the other side's piece at index
    * toRowOffset(1 − side); false if none has. boardIndex must already describe the current
    * position, as fillBoardIndex builds it.
    */
   public final boolean canMoveToCell(int side, byte[][] boardIndex) {
      int kingIndex = DarkChessPiece.toRowOffset(1 - side);
      byte target = DarkChessPiece.encodePosition(this.pieces[kingIndex].row, this.pieces[kingIndex].column);

      for(int i = 0; i < 16; ++i) {
         int pieceIndex = side * 16 + i;
         if (!this.pieces[pieceIndex].hidden && this.createMoveRecord(pieceIndex).isLegalMove(target, boardIndex)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Marks every cell -1, then writes each visible piece's index at [row][column]; boardIndex must
    * be at least 9 × 10. If two visible pieces share a cell, the higher index wins.
    */
   public final void fillBoardIndex(byte[][] boardIndex) {
      for(int i = 0; i < 9; ++i) {
         for(int j = 0; j < 10; ++j) {
            boardIndex[i][j] = -1;
         }
      }

      for(byte i = 0; i < 32; ++i) {
         if (!this.pieces[i].hidden) {
            boardIndex[this.pieces[i].row][this.pieces[i].column] = i;
         }
      }

   }

   /**
    * Parks all hint dots at y -200 and hides the shadows of side 1's pieces, indexes 16–31.
    */
   public final void hideMarkers() {
      for(int i = 0; i < 20; ++i) {
         this.dotEffects[i].x = 0.0F;
         this.dotEffects[i].y = -200.0F;
      }

      for(int i = 16; i < 32; ++i) {
         this.pieces[i].shadow.setVisible(false);
      }

   }

   @Override
   protected final void showWaitMessage() {
      if (this.getCurrentPlayer().state != 2) {
         super.showWaitMessage();
      }
   }

   @Override
   protected final boolean isBettingOpen() {
      return true;
   }

   /**
    * The x of a horizontal index: the board's left edge plus boardOffsetX plus that many column
    * steps. With boardWidth 480, index 0 is at 27.4 and index 8 at 27.4 + 8 × 53.1 = 452.2.
    */
   public static float columnX(int column) {
      return (480.0F - boardWidth) / 2.0F + boardOffsetX + (float)column * columnSpacing;
   }

   /**
    * Row 0 has the largest y, and each row steps by rowSpacing, except that going from row 4 to
    * row 5 steps by riverGap instead. At boardWidth 480, row 4 is at boardCenterY + 28.7 and row 5
    * at boardCenterY − 26.5, a gap of about 55.2.
    */
   public static float rowY(int row) {
      return row < 5 ? boardCenterY + boardHeight / 2.0F - marginTop - (float)row * rowSpacing : boardCenterY + boardHeight / 2.0F - marginTop - riverGap - (float)(row - 1) * rowSpacing;
   }

   /**
    * One sprite for each index 0–31, each added as an actor; resetPieces assigns their faces
    * later.
    */
   public void createPieces() {
      for(int i = 0; i < 32; ++i) {
         this.pieces[i] = new BoardPieceSprite(i);
         this.addActor(this.pieces[i]);
      }

   }

   /**
    * Copies flipped into each piece before setFace(i), so the flip state must be set first, as
    * startGame does.
    */
   public void resetPieces() {
      for(int i = 0; i < 32; ++i) {
         this.pieces[i].flipped = this.flipped;
         this.pieces[i].setFace(i);
      }

   }

   @Override
   public final void resetTable() {
      super.resetTable();
      this.resetPieces();
      this.tableModel.resetCounters();
   }

   @Override
   protected void onRoundReset() {
      if (this.selectedIndex >= 0) {
         Camera highlight = this.moveMarker;
         highlight.x = 0.0F;
         highlight.y = -200.0F;
         this.hideMarkers();
         this.selectedIndex = -1;
      }

      Camera marker = this.fromMarker;
      marker.x = 0.0F;
      marker.y = -200.0F;
      marker = this.toMarker;
      marker.x = 0.0F;
      marker.y = -200.0F;
      this.indicatorSprite.setVisible(false);
   }

   /**
    * Casts the base seat to CountdownPanel; the base must hold CountdownPanel seats, or this
    * throws ClassCastException.
    */
   public CountdownPanel getCurrentPlayer() {
      return (CountdownPanel)super.getCurrentSeat();
   }

   /**
    * The local player's seat, read from each subclass's own model.
    */
   public abstract CountdownPanel getCurrentPlayer2();

   public CountdownPanel getPlayer(int index) {
      return (CountdownPanel)super.getSeat(index);
   }

   /**
    * Requires tableModel to be a TileBoard.
    */
   public TileBoard getBoardModel() {
      return (TileBoard)this.tableModel;
   }

   /**
    * Runs on GameEngine.timer's thread and only adds shakeSpeed to moveMarker.rotation, so the
    * angle keeps growing.
    */
   public final class RefreshTask extends TimerTask {
      @Override
      public final void run() {
         ChessBattleScene.this.moveMarker.rotation += ChessBattleScene.shakeSpeed;
      }
   }
}
