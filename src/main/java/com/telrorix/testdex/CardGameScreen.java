/*
 * Runs a card-table scene on top of SlotSpriteScene. Game state lives in a TableState cast from
 * tableModel, and the scene draws seats, piles, messages and one sliding sprite. Server events
 * come in through applyTableUpdate, dealHand, placeCard, showDraw and showResult; each one updates
 * the TableState and the seat piles, and most then refresh tableView. arrangeCards sorts a hand
 * into the four spawn layouts, and setCardsEnabled switches between the raw hand in spawnD and the
 * grouped view in spawnA to spawnC. Seat joins and leaves that arrive in phase 7 on the local
 * player's turn are queued and replayed by flushPending at the end of showResult, and MoveTask
 * animates movingSprite on GameEngine.timer with the screen's monitor guarding the current task.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

public final class CardGameScreen
  extends SlotSpriteScene
{
  /**
   * arrangeCards fills these four layouts. spawnA takes identical pairs and same-suit pairs from
   * the third list, spawnB takes same-rank pairs and differing-suit pairs, spawnC takes the group
   * built around the extra card, and spawnD takes the first list, kept hidden. onRoundReset
   * empties all four.
   */
  SpreadLayout spawnA = new SpreadLayout();
  SpreadLayout spawnB = new SpreadLayout();
  SpreadLayout spawnC = new SpreadLayout();
  SpreadLayout spawnD = new SpreadLayout();
  /**
   * Sprite of the last card that placeCard put on a pile; placeCard resizes it to 40x160 and dims
   * it to 0.7 grey.
   */
  public CardSprite selectedCard = null;
  public boolean actionPending = false;
  /**
   * Set to true by finishRound.
   */
  public boolean resultShown = false;
  public boolean animate = true;
  public Camera primaryButton;
  /**
   * Timer base read from each table update. showOverlay starts the round timer at this value minus
   * 2 unless useSecondValue selects secondValue, so the default 20 gives 18.
   */
  public int roundValue = 20;
  public Camera secondaryButton;
  public TextButton valueLabel;
  /**
   * Number last shown in valueLabel by setValue.
   */
  public int currentValue;
  public int secondValue = 13;
  public Camera movingSprite;
  public Camera messagePanel;
  public TextButton messageLabel;
  /**
   * Animation currently sliding movingSprite. It is read and replaced only while the screen's
   * monitor is held, so MoveTask.run can tell whether it is still the current task.
   */
  public MoveTask moveTask;
  public Camera homeButton;
  public TextButton infoLabel;
  public Camera actionButton;
  /**
   * These three lists form one queue. pendingOps holds one code per deferred event in arrival
   * order; each 72 entry owns the head of pendingIndices and each 70 entry owns the head of
   * pendingChats, so the lists stay aligned only if entries are added and removed together.
   */
  public List<ItemInfo> pendingChats = new ArrayList();
  public List<Integer> pendingIndices = new ArrayList();
  public List<Byte> pendingOps = new ArrayList();
  /**
   * Evaluated once when the class initializes, so it uses screenWidth as it is at that moment; a
   * width of 800 gives 300.
   */
  public static final int dealerX = GameEngine.screenWidth / 2 - 100;
  
  /**
   * Returns the TableState's board, which this class also uses as the seat at selectedIndex.
   */
  @Override
  public final CardActor getCurrentSeat()
  {
    return ((TableState)this.tableModel).getBoard();
  }
  
  /**
   * Casts the slot to GameTable2. A slot may be null, which resetTable checks for, and an index
   * outside slots throws.
   */
  @Override
  public final CardActor getSeat(int paramInt)
  {
    return (GameTable2)((TableState)this.tableModel).slots[paramInt];
  }
  
  /**
   * Builds the sprites in the order they are added to the scene and wires the two touch listeners.
   * Each layout gets its stage set before its RefreshVisibilityTask is posted.
   */
  public CardGameScreen(ChanActivity paramGameContext)
  {
    super(paramGameContext);
    this.tableModel = new TableState();
    // The 60x60 primary button sits near screen centre at y 180. updateBounds follows every direct
    // width or height change so the bounds match the new size.
    this.primaryButton = new Camera(GameEngine.screenWidth / 2 - 28, 180.0F, GameEngine.diaNocRegion());
    Camera localImageSprite = this.primaryButton;
    localImageSprite.width = 60.0F;
    localImageSprite.height = 60.0F;
    localImageSprite.updateBounds();
    addActor(this.primaryButton);
    // Hidden until setValue first shows a number over it.
    this.secondaryButton = new Camera(GameEngine.screenWidth / 2 - 30, 170.0F, GameEngine.soNocRegion());
    localImageSprite = this.secondaryButton;
    localImageSprite.width = 40.0F;
    localImageSprite.height = 40.0F;
    localImageSprite.updateBounds();
    this.secondaryButton.setVisible(false);
    addActor(this.secondaryButton);
    // setValue positions this label by centring it on secondaryButton; the colour is set to black
    // here.
    this.valueLabel = new TextButton(GameEngine.screenWidth / 2 - 25, 180.0F, GameEngine.font18Bold, "", 5);
    Actor localBaseSprite = this.valueLabel;
    localBaseSprite.red = 0.0F;
    localBaseSprite.green = 0.0F;
    localBaseSprite.blue = 0.0F;
    addActor(this.valueLabel);
    // Each layout is centred on the screen's x axis with 30 px between columns. spawnA, spawnB and
    // spawnC lay out single rows (row spacing 0) at y 200, 300 and 400.
    this.spawnA.x = (GameEngine.screenWidth / 2);
    this.spawnA.y = 200.0F;
    this.spawnA.centerLastRow = true;
    this.spawnA.columnSpacing = 30.0F;
    this.spawnA.rowSpacing = 0.0F;
    this.spawnA.columnCount = 20;
    this.spawnA.itemCount = 10;
    // The stage must be set here because onRoundReset later passes layout.stage to
    // GameUtils.runAndWait. The refresh task runs later on the engine's poster, not inside this
    // constructor.
    CardHand5 localCardGroup = this.spawnA;
    localCardGroup.stage = this;
    Object localObject = GameEngine.engine;
    RefreshVisibilityTask localRefreshVisibilityTask = new RefreshVisibilityTask(localCardGroup);
    ((Engine)localObject).poster.postRunnable(localRefreshVisibilityTask);
    
    this.spawnB.x = (GameEngine.screenWidth / 2);
    this.spawnB.y = 300.0F;
    this.spawnB.centerLastRow = true;
    this.spawnB.columnSpacing = 30.0F;
    this.spawnB.rowSpacing = 0.0F;
    // spawnB and spawnC get no columnCount, so they keep the layout's default.
    this.spawnB.itemCount = 30;
    localCardGroup = this.spawnB;
    localCardGroup.stage = this;
    localObject = GameEngine.engine;
    localRefreshVisibilityTask = new RefreshVisibilityTask(localCardGroup);
    ((Engine)localObject).poster.postRunnable(localRefreshVisibilityTask);
    
    this.spawnC.x = (GameEngine.screenWidth / 2);
    this.spawnC.y = 400.0F;
    this.spawnC.centerLastRow = true;
    this.spawnC.columnSpacing = 30.0F;
    this.spawnC.rowSpacing = 0.0F;
    this.spawnC.itemCount = 50;
    localCardGroup = this.spawnC;
    localCardGroup.stage = this;
    localObject = GameEngine.engine;
    localRefreshVisibilityTask = new RefreshVisibilityTask(localCardGroup);
    ((Engine)localObject).poster.postRunnable(localRefreshVisibilityTask);
    
    // spawnD is the only layout with row spacing: 50 px between rows of up to 14 columns, centred
    // on y 240.
    this.spawnD.x = (GameEngine.screenWidth / 2);
    this.spawnD.y = 240.0F;
    this.spawnD.centerLastRow = true;
    this.spawnD.columnSpacing = 30.0F;
    this.spawnD.rowSpacing = 50.0F;
    this.spawnD.columnCount = 14;
    this.spawnD.itemCount = 10;
    localCardGroup = this.spawnD;
    localCardGroup.stage = this;
    localObject = GameEngine.engine;
    localRefreshVisibilityTask = new RefreshVisibilityTask(localCardGroup);
    ((Engine)localObject).poster.postRunnable(localRefreshVisibilityTask);
    
    // Starts at y -100, outside the 480-high background that createBackground builds. startMove
    // slides it to y 80 in finishRound and back to -100 in showDraw.
    this.movingSprite = new Camera(dealerX, -100.0F, GameEngine.doiChiuRegion());
    this.movingSprite.setRotation(180);
    addActor(this.movingSprite);
    // The 400-wide panel is centred horizontally and starts hidden; showMessage resets its height
    // from the label each time.
    this.messagePanel = new Camera(GameEngine.screenWidth / 2 - 200, 0.0F, GameEngine.thongBaoRegion());
    this.messagePanel.setRotation(180);
    this.messagePanel.setVisible(false);
    localImageSprite = this.messagePanel;
    localImageSprite.width = 400.0F;
    localImageSprite.height = 200.0F;
    localImageSprite.updateBounds();
    addActor(this.messagePanel);
    // Rotated like the panel; showMessage recentres it after each text change.
    this.messageLabel = new TextButton(0.0F, 0.0F, GameEngine.font18Bold, "", Alignment.CENTER, 150);
    this.messageLabel.setRotation(180);
    TextButton localColoredSprite = this.messageLabel;
    localColoredSprite.width = 350.0F;
    localColoredSprite.updateBounds();
    localBaseSprite = this.messageLabel;
    localBaseSprite.red = 0.0F;
    localBaseSprite.green = 0.0F;
    localBaseSprite.blue = 0.0F;
    addActor(this.messageLabel);
    
    // The home button is both an actor and a listener, so it is added to the scene and also
    // registered for events. onRoundReset parks it at y -100 and showDraw brings it on screen.
    this.homeButton = new PanelToggleTouchListener(this, GameEngine.btnXemNocRegion());
    addActor(this.homeButton);
    addListener((Stage.CardTableEvent)this.homeButton);
    this.infoLabel = new TextButton(10.0F, 55.0F, GameEngine.font18Bold, "", 100);
    localBaseSprite = this.infoLabel;
    localBaseSprite.red = 0.9843137F;
    localBaseSprite.green = 0.84313726F;
    localBaseSprite.blue = 0.5176471F;
    addActor(this.infoLabel);
    
    // The action button is stacked 5 px below infoLabel; if infoLabel is 20 high it lands at y 80.
    // Setting x and y directly requires positionDirty and dirty to be raised so the new position
    // is picked up.
    this.actionButton = new ToggleTouchListener(this, GameEngine.btnXemGaRegion());
    localBaseSprite = this.actionButton;
    float f = this.infoLabel.y + this.infoLabel.height + 5.0F;
    localBaseSprite.x = 10.0F;
    localBaseSprite.y = f;
    localBaseSprite.positionDirty = true;
    localBaseSprite.dirty = true;
    this.actionButton.width = 90.0F;
    this.actionButton.height = 72.0F;
    this.actionButton.updateBounds();
    addActor(this.actionButton);
    addListener((Stage.CardTableEvent)this.actionButton);
  }
  
  /**
   * With false, the method clears and hides the panel. With true, it builds one line per scoring
   * rule and lets option flags choose the wording: options[2] and options[3] each pick between two
   * variants of a line, options[1] set to 0 adds one line, and options[0] picks 1 or 2 on the last
   * line. The text then goes through showMessage.
   */
  public final void showRules(boolean paramBoolean)
  {
    if (!paramBoolean)
    {
      this.messageLabel.setText("");
      this.messagePanel.setVisible(false);
      return;
    }
    String localObject;
    if (((TableState)this.tableModel).options[2] == 0) {
      localObject = "Ù bòn bạch thủ: 1 gà\nThập thành: 1 gà\nKính tứ chi: 1 gà\n" + 
        "Bạch định: 1 gà\n";
    } else {
      localObject = "Ù bòn bạch thủ: 1 gà\nThập thành: 1 gà\nKính tứ chi: 1 gà\n" + 
        "Bạch định tôm: 1 gà\n";
    }
    String str;
    if (((TableState)this.tableModel).options[3] == 0) {
      str = localObject + "Tám đỏ: 1 gà\n";
    } else {
      str = localObject + "Tám đỏ lèo: 1 gà\n";
    }
    if (((TableState)this.tableModel).options[1] == 0) {
      str = str + "Bạch thủ chi: 1 gà\n";
    }
    if (((TableState)this.tableModel).options[0] == 0) {
      localObject = str + "Chì bạch thủ: 1 gà";
    } else {
      localObject = str + "Chì bạch thủ: 2 gà";
    }
    showMessage(localObject);
  }
  
  /**
   * True shows the raw hand in spawnD and hides spawnA to spawnC; false does the reverse. After
   * the call only one of the two views is visible.
   */
  public final void setCardsEnabled(boolean paramBoolean)
  {
    Iterator localIterator = this.spawnD.iterator();
    while (localIterator.hasNext()) {
      ((CardSprite)localIterator.next()).setVisible(paramBoolean);
    }
    boolean bool1 = !paramBoolean;
    for (CardSprite localFlipCard : this.spawnA) {
      localFlipCard.setVisible(bool1);
    }
    boolean bool2 = !paramBoolean;
    for (CardSprite localFlipCard : this.spawnB) {
      localFlipCard.setVisible(bool2);
    }
    boolean bool3 = !paramBoolean;
    for (CardSprite localFlipCard : this.spawnC) {
      localFlipCard.setVisible(bool3);
    }
  }
  
  /**
   * The text is set first so the label's height reflects it before the panel is sized. The height
   * is the label height plus 80, with a minimum of 100: a 60 px label gives 140 and a 10 px label
   * gives 100. The label is then centred across the screen and vertically inside the panel, and a
   * HideMessagePanelRunnable is posted to the engine.
   */
  public final void showMessage(String paramString)
  {
    this.messageLabel.setText(paramString);
    Camera localImageSprite = this.messagePanel;
    localImageSprite.height = Math.max(this.messageLabel.height + 80.0F, 100.0F);
    localImageSprite.updateBounds();
    this.messagePanel.setVisible(true);
    Actor localBaseSprite = this.messageLabel;
    float f1 = GameEngine.screenWidth / 2 - this.messageLabel.width / 2.0F;
    float f2 = this.messagePanel.height / 2.0F - this.messageLabel.height / 2.0F;
    localBaseSprite.x = f1;
    localBaseSprite.y = f2;
    localBaseSprite.positionDirty = true;
    localBaseSprite.dirty = true;
    Engine localEngine = GameEngine.engine;
    HideMessagePanelRunnable localHideMessageRunnable = new HideMessagePanelRunnable(this);
    localEngine.poster.postRunnable(localHideMessageRunnable);
  }
  
  @Override
  protected final int getPlayerCount()
  {
    return 17;
  }
  
  /**
   * Only seats 0 to 3 are reset, and empty slots are skipped; actionPending is cleared afterwards.
   */
  @Override
  public final void resetTable()
  {
    super.resetTable();
    for (int i = 0; i < 4; i++) {
      if (getSeat(i) != null) {
        getSeat(i).reset();
      }
    }
    this.actionPending = false;
  }
  
  /**
   * 20 times turnCounter times the number of active seats minus one. turnCounter 2 with 4 active
   * seats gives 120, and a single active seat gives 0.
   */
  @Override
  public final int getGameType()
  {
    return 20 * ((TableState)this.tableModel).turnCounter * (((TableState)this.tableModel).activeCount - 1);
  }
  
  /**
   * Reads the rest of a table packet after the superclass has consumed its own part; a false from
   * super stops before any byte here is read. Every read moves the reader forward, so the field
   * order must match the sender exactly.
   */
  @Override
  public final boolean applyTableUpdate(PacketReader paramPacketReader)
  {
    if (!super.applyTableUpdate(paramPacketReader)) {
      return false;
    }
    this.roundValue = paramPacketReader.readByte();
    this.secondValue = paramPacketReader.readByte();
    // In phase 7 the method stops after the two timer bytes and does not refresh. Phases 1 and 100
    // skip the game-state block and only refresh.
    if (((TableState)this.tableModel).phase == 7) {
      return true;
    }
    if ((((TableState)this.tableModel).phase != 1) && (((TableState)this.tableModel).phase != 100))
    {
      byte b1 = paramPacketReader.readByte();
      ((TableState)this.tableModel).currentIndex = b1;
      ((TableState)this.tableModel).timeLeft = paramPacketReader.readByte();
      // The displayed countdown is 23 minus the reported seconds: timeLeft 5 shows 18, and
      // timeLeft 0 shows 23, the same value dealHand sets.
      setValue(23 - ((TableState)this.tableModel).timeLeft);
      ((TableState)this.tableModel).lastCard = Card2.fromIndex(paramPacketReader.readByte());
      byte b3 = paramPacketReader.readByte();
      byte b4 = 0;
      byte b5 = 0;
      // A flag byte of 1 announces two more bytes, which are kept for the setBothFlags call after
      // the seat records.
      if (b3 == 1)
      {
        b4 = paramPacketReader.readByte();
        b5 = paramPacketReader.readByte();
      }
      // Each remaining record covers one seat: its index, a round-over flag that swaps the marker
      // for the chip sprite, then two count-prefixed card lists. The counts are signed bytes, so
      // the loops run only for counts 0 to 127.
      while (paramPacketReader.hasMore())
      {
        byte b2 = paramPacketReader.readByte();
        GameTable2 localGameTable = (GameTable2)((TableState)this.tableModel).slots[b2];
        boolean bool = paramPacketReader.readByte() == 1;
        localGameTable.roundOver = bool;
        localGameTable.marker.setVisible(bool);
        localGameTable.chipSprite.setVisible(!bool);
        SortedCardList localSortedCardList1 = new SortedCardList();
        byte b6 = paramPacketReader.readByte();
        for (int j = 0; j < b6; j++) {
          localSortedCardList1.add(Card2.fromIndex(paramPacketReader.readByte()));
        }
        SortedCardList localSortedCardList2 = new SortedCardList();
        b6 = paramPacketReader.readByte();
        for (int j = 0; j < b6; j++) {
          localSortedCardList2.add(Card2.fromIndex(paramPacketReader.readByte()));
        }
        // The local seat's record carries a third list. The board is re-laid out with anchorX 50,
        // dealCards runs, and the third list's cards are added to centerPile. Other seats only get
        // dealCards.
        if (b2 == ((TableState)this.tableModel).selectedIndex)
        {
          SortedCardList localSortedCardList3 = new SortedCardList();
          b6 = paramPacketReader.readByte();
          for (int j = 0; j < b6; j++) {
            localSortedCardList3.add(Card2.fromIndex(paramPacketReader.readByte()));
          }
          localGameTable = ((TableState)this.tableModel).getBoard();
          localGameTable.anchorX = 50.0F;
          localGameTable.updateLayout();
          localGameTable.dealCards(localSortedCardList1, localSortedCardList2);
          if (localSortedCardList3.size() > 0)
          {
            for (int j = 0; j < localSortedCardList3.size(); j++)
            {
              Card2 localCard2 = (Card2)localSortedCardList3.get(j);
              CardHand5 localCardGroup = localGameTable.centerPile;
              CardSprite localFlipCard = new CardSprite(localCard2.rank, localCard2.suit, localGameTable.anchorX, localGameTable.anchorY);
              localCardGroup.attach(localFlipCard);
              localCardGroup.add(localFlipCard);
            }
            localGameTable.centerPile.sortCards();
            localGameTable.centerPile.layoutCards();
          }
          ((TableState)this.tableModel).getBoard().finishSpawn();
          continue;
        }
        ((GameTable2)((TableState)this.tableModel).slots[b2]).dealCards(localSortedCardList1, localSortedCardList2);
      }
      // When the flag is set, the first argument says whether b5 is the local seat and the second
      // whether b4 equals 5. The method then returns before showOverlay and the final refresh.
      if (b3 == 1)
      {
        this.tableView.setBothFlags(b5 == ((TableState)this.tableModel).selectedIndex, b4 == 5);
        return true;
      }
      showOverlay();
    }
    this.tableView.refresh();
    return true;
  }
  
  /**
   * The text is set before placement so the label's current size is used. The label is centred on
   * the point 47% of the way across and up secondaryButton: a button at x 370 with width 40 puts
   * that point at 388.8, and the label's x is that value minus half its width.
   */
  public final void setValue(int paramInt)
  {
    this.currentValue = paramInt;
    this.valueLabel.setText(String.valueOf(this.currentValue));
    TextButton localColoredSprite = this.valueLabel;
    float f1 = this.secondaryButton.x + this.secondaryButton.width * 0.47F - this.valueLabel.width / 2.0F;
    float f2 = this.secondaryButton.y + this.secondaryButton.height * 0.47F - this.valueLabel.height / 2.0F;
    localColoredSprite.x = f1;
    localColoredSprite.y = f2;
    localColoredSprite.positionDirty = true;
    localColoredSprite.dirty = true;
    this.secondaryButton.setVisible(true);
  }
  
  /**
   * Returns false with nothing changed if startCountdown refuses. Otherwise it shows the drawn
   * card large at screen centre, flips it after 500 ms, slides it to the round seat, and hands it
   * to BetItemRunnable through runAndWait. It then rebuilds the local board's centerPile from the
   * given list and moves to phase 4. The three sleeps block the calling thread for about 3 seconds
   * in total.
   */
  public final boolean dealHand(int paramInt, Card2 paramCard2, SortedCardList paramSortedCardList)
  {
    if (!super.startCountdown(paramInt, new TicketList())) {
      return false;
    }
    ((TableState)this.tableModel).currentIndex = paramInt;
    this.chipSet.reset();
    CardSprite localFlipCard = new CardSprite(paramCard2.rank, paramCard2.suit, 0.0F, 0.0F);
    localFlipCard.width = 35.0F;
    localFlipCard.height = 140.0F;
    localFlipCard.updateBounds();
    localFlipCard.red = 1.0F;
    localFlipCard.green = 1.0F;
    localFlipCard.blue = 1.0F;
    // mode 0 now and mode 1 after 500 ms; updateTileIndex follows each change so the shown tile
    // matches the mode.
    localFlipCard.mode = 0;
    localFlipCard.updateTileIndex();
    float f1 = GameEngine.screenWidth / 2 - localFlipCard.width / 2.0F;
    float f2 = 240.0F - localFlipCard.height / 2.0F;
    localFlipCard.x = f1;
    localFlipCard.y = f2;
    localFlipCard.positionDirty = true;
    localFlipCard.dirty = true;
    addActor(localFlipCard);
    try
    {
      Thread.sleep(500L);
    }
    catch (InterruptedException localInterruptedException1)
    {
      localInterruptedException1.printStackTrace();
    }
    localFlipCard.mode = 1;
    localFlipCard.updateTileIndex();
    try
    {
      Thread.sleep(1000L);
    }
    catch (InterruptedException localInterruptedException2)
    {
      localInterruptedException2.printStackTrace();
    }
    // CardSprite has its own MoveTask. The 1500 ms sleep below gives that move time to run before
    // the card is handed on.
    f1 = ((TableState)this.tableModel).getRound().anchorX - localFlipCard.width / 2.0F;
    f2 = ((TableState)this.tableModel).getRound().anchorY - localFlipCard.height / 2.0F;
    // The old move is cancelled, and the new one is stored and scheduled every 20 ms after a 20 ms
    // delay while the card's monitor is held. The target is the round seat's anchor minus half the
    // card's size, so the card ends up centred on it.
    localFlipCard.cancelMoveTask();
    synchronized (localFlipCard)
    {
      localFlipCard.moveTask = localFlipCard.new MoveAnimationTask(f1, f2);
      GameEngine.timer.scheduleAtFixedRate(localFlipCard.moveTask, 20L, 20L);
    }
    try
    {
      Thread.sleep(1500L);
    }
    catch (InterruptedException localInterruptedException3)
    {
      localInterruptedException3.printStackTrace();
    }
    GameUtils.runAndWait(this, new BetItemRunnable(this, localFlipCard));
    // 23 matches the countdown that applyTableUpdate shows when timeLeft is 0.
    setValue(23);
    GameTable2 localGameTable = ((TableState)this.tableModel).getBoard();
    localGameTable.anchorX = 50.0F;
    localGameTable.updateLayout();
    // playedCards holds the passed list itself; finishRound later counts matches in it.
    localGameTable.playedCards = paramSortedCardList;
    FanLayout localCardPile = localGameTable.centerPile;
    // Every new sprite starts at the same point, half an item width left of the pile and
    // itemHeight times spacingScale below it. sortCards and layoutCards then spread them out.
    f1 = localCardPile.x - localCardPile.itemWidth / 2;
    localCardPile = localGameTable.centerPile;
    f2 = localCardPile.y - localCardPile.itemHeight * FanLayout.spacingScale;
    for (int i = 0; i < localGameTable.playedCards.size(); i++)
    {
      Card2 localCard2 = (Card2)localGameTable.playedCards.get(i);
      localFlipCard = new CardSprite(localCard2.rank, localCard2.suit, f1, f2);
      CardHand5 localCardGroup = localGameTable.centerPile;
      localCardGroup.attach(localFlipCard);
      localCardGroup.add(localFlipCard);
    }
    localGameTable.centerPile.sortCards();
    localGameTable.centerPile.layoutCards();
    ((TableState)this.tableModel).getBoard().finishSpawn();
    showOverlay();
    ((TableState)this.tableModel).phase = 4;
    this.tableView.refresh();
    return true;
  }
  
  /**
   * Stops the countdown and the view controller, sends movingSprite back to y -100, shows the
   * result text, and brings homeButton to centre plus 200 at y 60. The card is added to spawnD and
   * all of spawnD is hidden. Phase 100 makes later table updates skip the game-state block.
   */
  public final void showDraw(Card2 paramCard2)
  {
    super.cancelCountdown();
    refreshSeats();
    this.viewController.stop();
    startMove(dealerX, -100.0F);
    showMessage("Hòa");
    Actor localBaseSprite = this.homeButton;
    localBaseSprite.x = (GameEngine.screenWidth / 2 + 200);
    localBaseSprite.y = 60.0F;
    localBaseSprite.positionDirty = true;
    localBaseSprite.dirty = true;
    CardSprite localFlipCard = new CardSprite(paramCard2.rank, paramCard2.suit, 0.0F, 0.0F);
    CardHand5 localCardGroup = this.spawnD;
    localCardGroup.attach(localFlipCard);
    localCardGroup.add(localFlipCard);
    Iterator localIterator = this.spawnD.iterator();
    while (localIterator.hasNext())
    {
      localFlipCard = (CardSprite)localIterator.next();
      localFlipCard.setVisible(false);
    }
    this.spawnD.layoutCards();
    ((TableState)this.tableModel).phase = 100;
    this.tableView.refresh();
  }
  
  /**
   * The two lists run in parallel: the first holds values and the second how many times to repeat
   * each, so the counts list must be at least as long as the values list. Values [3, 7] with
   * counts [2, 1] send {3, 3, 7}; an empty or all-zero counts list sends the single byte 0. Values
   * are narrowed to byte.
   */
  public static void sendHand(ArrayList<Integer> paramArrayList1, ArrayList<Integer> paramArrayList2)
  {
    int i = 0;
    for (int j = 0; j < paramArrayList2.size(); j++) {
      i += ((Integer)paramArrayList2.get(j)).intValue();
    }
    if (i == 0)
    {
      PacketFactory2.sendBytes(new byte[] { 0 });
      return;
    }
    byte[] arrayOfByte1 = new byte[i];
    int j = 0;
    for (int k = 0; k < paramArrayList1.size(); k++) {
      for (int m = 0; m < ((Integer)paramArrayList2.get(k)).intValue(); m++)
      {
        arrayOfByte1[j] = ((byte)((Integer)paramArrayList1.get(k)).intValue());
        j++;
      }
    }
    PacketFactory2.sendBytes(arrayOfByte1);
  }
  
  /**
   * The timer starts at secondValue minus 2 when useSecondValue is set, otherwise at roundValue
   * minus 2; the defaults 13 and 20 give 11 and 18. The overlay is then centred on the round
   * seat's anchor.
   */
  @Override
  public final void showOverlay()
  {
    int i = this.roundValue;
    if (((TableState)this.tableModel).useSecondValue) {
      i = this.secondValue;
    }
    ((TableState) this.tableModel).getRound().startTimer(i - 2);
    this.overlay.setVisible(true);
    Actor localBaseSprite = this.overlay;
    float f1 = ((TableState) this.tableModel).getRound().anchorX - this.overlay.width / 2.0F;
    float f2 = ((TableState) this.tableModel).getRound().anchorY - this.overlay.height / 2.0F;
    localBaseSprite.x = f1;
    localBaseSprite.y = f2;
    localBaseSprite.positionDirty = true;
    localBaseSprite.dirty = true;
  }
  
  /**
   * Counts the local board's played cards that equal lastCard in both rank and suit. A count of
   * exactly 3 slides movingSprite to y 80 and starts the view controller with 10; any other count,
   * including 4, skips that. setBothFlags receives true as its second argument in every case.
   */
  public final void finishRound()
  {
    this.resultShown = true;
    GameTable2 localGameTable = ((TableState)this.tableModel).getBoard();
    Card2 localCard2 = ((TableState)this.tableModel).lastCard;
    int i = 0;
    for (Card2 localCard22 : localGameTable.playedCards) {
      if ((localCard22.rank == localCard2.rank) && (localCard22.suit == localCard2.suit)) {
        i++;
      }
    }
    boolean bool = i == 3;
    if (bool)
    {
      startMove(dealerX, 80.0F);
      this.viewController.start(10);
    }
    this.tableView.setBothFlags(bool, true);
  }
  
  /**
   * Creates every sprite at (paramFloat1, paramFloat2) before layout moves it.
   * paramSortedCardList1 goes hidden into spawnD and paramSortedCardList3 is read as ready-made
   * pairs. paramSortedCardList2 is grouped here in a fixed order: a triple matching paramCard2,
   * then identical pairs, then the paramCard2 group, then same-rank pairs. arrayOfInt marks used
   * cards so none is placed twice, and cards still unmarked at the end go into no layout.
   */
  public final void arrangeCards(float paramFloat1, float paramFloat2, SortedCardList paramSortedCardList1, SortedCardList paramSortedCardList2, SortedCardList paramSortedCardList3, Card2 paramCard2)
  {
    for (int i = 0; i < paramSortedCardList1.size(); i++)
    {
      CardSprite localFlipCard1 = new CardSprite(((Card2)paramSortedCardList1.get(i)).rank, ((Card2)paramSortedCardList1.get(i)).suit, 0.0F, 0.0F);
      CardHand5 localCardGroup = this.spawnD;
      localCardGroup.attach(localFlipCard1);
      localCardGroup.add(localFlipCard1);
    }
    // Hides every card in spawnD, including any left there by an earlier call.
    Iterator localIterator = this.spawnD.iterator();
    while (localIterator.hasNext()) {
      ((CardSprite)localIterator.next()).setVisible(false);
    }
    this.spawnD.layoutCards();
    
    // 1 marks a card of paramSortedCardList2 that has already been placed
    int[] arrayOfInt = new int[paramSortedCardList2.size()];
    // Entries are taken two at a time, and with an odd size the last one is ignored, so 5 entries
    // make 2 pairs. Pairs with differing suits go to spawnB, second card first; pairs with
    // matching suits go to spawnA.
    for (int i = 0; i < paramSortedCardList3.size() / 2; i++) {
      if (((Card2)paramSortedCardList3.get(i * 2)).suit != ((Card2)paramSortedCardList3.get(i * 2 + 1)).suit)
      {
        CardSprite localFlipCard1 = new CardSprite(((Card2)paramSortedCardList3.get(i * 2 + 1)).rank, ((Card2)paramSortedCardList3.get(i * 2 + 1)).suit, paramFloat1, paramFloat2);
        CardHand5 localCardGroup = this.spawnB;
        localCardGroup.attach(localFlipCard1);
        localCardGroup.add(localFlipCard1);
        
        CardSprite localFlipCard2 = new CardSprite(((Card2)paramSortedCardList3.get(i * 2)).rank, ((Card2)paramSortedCardList3.get(i * 2)).suit, paramFloat1, paramFloat2);
        localCardGroup = this.spawnB;
        localCardGroup.attach(localFlipCard2);
        localCardGroup.add(localFlipCard2);
      }
      else
      {
        CardSprite localFlipCard1 = new CardSprite(((Card2)paramSortedCardList3.get(i * 2 + 1)).rank, ((Card2)paramSortedCardList3.get(i * 2 + 1)).suit, paramFloat1, paramFloat2);
        this.spawnA.addItem(localFlipCard1);
        
        CardSprite localFlipCard2 = new CardSprite(((Card2)paramSortedCardList3.get(i * 2)).rank, ((Card2)paramSortedCardList3.get(i * 2)).suit, paramFloat1, paramFloat2);
        this.spawnA.addItem(localFlipCard2);
      }
    }
    
    // When exactly three unused cards equal paramCard2 in rank and suit, all three plus paramCard2
    // go to spawnC, and paramCard2 is cleared so the later paramCard2 step is skipped. Two copies
    // do not qualify; they fall through to the pairing pass below.
    if (paramCard2 != null)
    {
      int i = 0;
      for (int j = 0; j < paramSortedCardList2.size(); j++)
      {
        Card2 localCard21 = (Card2)paramSortedCardList2.get(j);
        if ((arrayOfInt[j] == 0) && (localCard21.rank == paramCard2.rank) && (localCard21.suit == paramCard2.suit)) {
          i++;
        }
      }
      if (i == 3)
      {
        for (int j = 0; j < paramSortedCardList2.size(); j++)
        {
          Card2 localCard21 = (Card2)paramSortedCardList2.get(j);
          if ((arrayOfInt[j] == 0) && (localCard21.rank == paramCard2.rank) && (localCard21.suit == paramCard2.suit))
          {
            arrayOfInt[j] = 1;
            CardSprite localFlipCard3 = new CardSprite(localCard21.rank, localCard21.suit, paramFloat1, paramFloat2);
            CardHand5 localCardGroup = this.spawnC;
            localCardGroup.attach(localFlipCard3);
            localCardGroup.add(localFlipCard3);
          }
        }
        CardSprite localFlipCard4 = new CardSprite(paramCard2.rank, paramCard2.suit, paramFloat1, paramFloat2);
        CardHand5 localCardGroup = this.spawnC;
        localCardGroup.attach(localFlipCard4);
        localCardGroup.add(localFlipCard4);
        paramCard2 = null;
      }
    }
    // Greedy left-to-right pairing of identical cards into spawnA: each unused card takes the
    // first unused exact match after it. Because this runs before the paramCard2 step, two copies
    // of paramCard2 become a spawnA pair first. For [A, B, A, A], indices 0 and 2 are paired and
    // index 3 is left.
    for (int i = 0; i < paramSortedCardList2.size() - 1; i++) {
      if (arrayOfInt[i] == 0)
      {
        Card2 localCard21 = (Card2)paramSortedCardList2.get(i);
        for (int j = i + 1; j < paramSortedCardList2.size(); j++) {
          if (arrayOfInt[j] == 0)
          {
            Card2 localCard22 = (Card2)paramSortedCardList2.get(j);
            if ((localCard21.rank == localCard22.rank) && (localCard21.suit == localCard22.suit))
            {
              arrayOfInt[i] = 1;
              arrayOfInt[j] = 1;
              CardSprite localFlipCard1 = new CardSprite(localCard21.rank, localCard21.suit, paramFloat1, paramFloat2);
              this.spawnA.addItem(localFlipCard1);
              CardSprite localFlipCard2 = new CardSprite(localCard22.rank, localCard22.suit, paramFloat1, paramFloat2);
              this.spawnA.addItem(localFlipCard2);
              break;
            }
          }
        }
      }
    }
    // Moves one unused card equal to paramCard2, or failing that one of the same rank, into
    // spawnC, then adds paramCard2 itself. If neither is found, spawnC gets paramCard2 alone.
    if (paramCard2 != null)
    {
      boolean bool = false;
      for (int j = 0; j < paramSortedCardList2.size(); j++)
      {
        Card2 localCard21 = (Card2)paramSortedCardList2.get(j);
        if ((arrayOfInt[j] == 0) && (localCard21.rank == paramCard2.rank) && (localCard21.suit == paramCard2.suit))
        {
          arrayOfInt[j] = 1;
          CardSprite localFlipCard2 = new CardSprite(localCard21.rank, localCard21.suit, paramFloat1, paramFloat2);
          CardHand5 localCardGroup = this.spawnC;
          localCardGroup.attach(localFlipCard2);
          localCardGroup.add(localFlipCard2);
          bool = true;
          break;
        }
      }
      if (!bool) {
        for (int j = 0; j < paramSortedCardList2.size(); j++)
        {
          Card2 localCard21 = (Card2)paramSortedCardList2.get(j);
          if ((arrayOfInt[j] == 0) && (localCard21.rank == paramCard2.rank))
          {
            arrayOfInt[j] = 1;
            CardSprite localFlipCard3 = new CardSprite(localCard21.rank, localCard21.suit, paramFloat1, paramFloat2);
            CardHand5 localCardGroup = this.spawnC;
            localCardGroup.attach(localFlipCard3);
            localCardGroup.add(localFlipCard3);
            break;
          }
        }
      }
      CardSprite localFlipCard1 = new CardSprite(paramCard2.rank, paramCard2.suit, paramFloat1, paramFloat2);
      CardHand5 localCardGroup = this.spawnC;
      localCardGroup.attach(localFlipCard1);
      localCardGroup.add(localFlipCard1);
    }
    // The last pass pairs the remaining cards by rank only into spawnB, using the same first-match
    // rule. Running it after the exact pass keeps identical cards in spawnA.
    for (int i = 0; i < paramSortedCardList2.size() - 1; i++) {
      if (arrayOfInt[i] == 0)
      {
        Card2 localCard21 = (Card2)paramSortedCardList2.get(i);
        for (int j = i + 1; j < paramSortedCardList2.size(); j++) {
          if (arrayOfInt[j] == 0)
          {
            Card2 localCard22 = (Card2)paramSortedCardList2.get(j);
            if (localCard21.rank == localCard22.rank)
            {
              arrayOfInt[i] = 1;
              arrayOfInt[j] = 1;
              CardSprite localFlipCard3 = new CardSprite(localCard21.rank, localCard21.suit, paramFloat1, paramFloat2);
              CardHand5 localCardGroup = this.spawnB;
              localCardGroup.attach(localFlipCard3);
              localCardGroup.add(localFlipCard3);
              
              localFlipCard3 = new CardSprite(localCard22.rank, localCard22.suit, paramFloat1, paramFloat2);
              localCardGroup = this.spawnB;
              localCardGroup.attach(localFlipCard3);
              localCardGroup.add(localFlipCard3);
              break;
            }
          }
        }
      }
    }
    // spawnA is placed with placeItems, matching its addItem calls above, while spawnB and spawnC
    // use layoutCards.
    this.spawnC.layoutCards();
    this.spawnB.layoutCards();
    this.spawnA.placeItems();
  }
  
  /**
   * For each occupied slot below capacity, each of the centre, right and left piles gets a
   * RefreshItemsTask run on its stage and waited for. Only after that is the pile emptied from the
   * front.
   */
  public final void clearSeatSprites()
  {
    for (int i = 0; i < ((TableState)this.tableModel).capacity; i++)
    {
      if (((TableState)this.tableModel).slots[i] == null) {
        continue;
      }
      GameTable2 localGameTable = (GameTable2)((TableState)this.tableModel).slots[i];
      CardHand5 localCardGroup = localGameTable.centerPile;
      RefreshItemsTask localRefreshItemsTask = new RefreshItemsTask(localCardGroup);
      GameUtils.runAndWait(localCardGroup.stage, localRefreshItemsTask);
      while (localGameTable.centerPile.size() > 0) {
        localGameTable.centerPile.remove(0);
      }
      localCardGroup = localGameTable.rightPile;
      localRefreshItemsTask = new RefreshItemsTask(localCardGroup);
      GameUtils.runAndWait(localCardGroup.stage, localRefreshItemsTask);
      while (localGameTable.rightPile.size() > 0) {
        localGameTable.rightPile.remove(0);
      }
      localCardGroup = localGameTable.leftPile;
      localRefreshItemsTask = new RefreshItemsTask(localCardGroup);
      GameUtils.runAndWait(localCardGroup.stage, localRefreshItemsTask);
      while (localGameTable.leftPile.size() > 0) {
        localGameTable.leftPile.remove(0);
      }
    }
  }
  
  /**
   * Posts a score line for each seat whose state is not 2 and whose totalScore is not zero.
   * String.format groups the number using the default locale and " $" is appended. Positive scores
   * get a leading "+" and negative ones keep their minus sign, so 12500 becomes "+12,500 $" in a
   * comma-grouping locale.
   */
  private void updateScoreLabels()
  {
    for (int i = 0; i < ((TableState)this.tableModel).capacity; i++) {
      if (((TableState)this.tableModel).slots[i] != null)
      {
        int j = ((GameTable2)((TableState)this.tableModel).slots[i]).state != 2 ? 1 : 0;
        if ((j != 0) && (((GameTable2)((TableState)this.tableModel).slots[i]).totalScore != 0))
        {
          String str = String.valueOf(String.format("%,d", new Object[] { Integer.valueOf(((GameTable2)((TableState)this.tableModel).slots[i]).totalScore) }));
          str = str + " $";
          if (((GameTable2)((TableState)this.tableModel).slots[i]).totalScore > 0) {
            str = "+" + str;
          }
          CardActor localCardActor = (GameTable2)((TableState)this.tableModel).slots[i];
          localCardActor.enqueueMessage(str);
          localCardActor.showNextMessage();
        }
      }
    }
  }
  
  /**
   * Breaks the text after the first space or comma at index 30 or later, keeping the delimiter on
   * the line. A break within 5 characters of the end keeps the rest on the same line, so text of
   * 35 characters or fewer stays on one line. Every line, including the last, ends with "\n", and
   * an empty string gives "". For example, 40 characters with the first space at index 33 give a
   * 34-character line and a 6-character line.
   */
  private static String wrapText(String paramString)
  {
    int i = 30;
    String str = "";
    while (paramString.length() > 0)
    {
      for (i = 30; (i < paramString.length()) && (paramString.charAt(i) != ' ') && (paramString.charAt(i) != ','); i++) {}
      if (i >= paramString.length() - 5) {
        i = paramString.length() - 1;
      }
      str = str + paramString.substring(0, i + 1);
      str = str + "\n";
      if (i + 1 < paramString.length()) {
        paramString = paramString.substring(i + 1);
      } else {
        return str;
      }
    }
    return str;
  }
  
  /**
   * paramInt2 plus five times paramInt3 gives the point total, so 6 and 2 give 16. paramVarArgs
   * holds hand-type ids, each of which must lie between 0 and handTypeCount - 1. They are counted
   * and turned into the parallel type and count lists that buildBetText expects, in ascending type
   * order. paramInt5 selects both the message and the scoring rule, with 0, 30, and 1 or 2 each
   * handled separately.
   */
  public final void showResult(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int... paramVarArgs)
  {
    super.cancelCountdown();
    int j = paramInt2 + paramInt3 * 5;
    refreshSeats();
    ArrayList<Integer> localArrayList1 = new ArrayList();
    ArrayList<Integer> localArrayList2 = new ArrayList();
    int[] arrayOfInt = new int[SortedCardList.handTypeCount];
    for (int i = 0; i < paramVarArgs.length; i++) {
      arrayOfInt[paramVarArgs[i]] += 1;
    }
    for (int i = 0; i < SortedCardList.handTypeCount; i++) {
      if (arrayOfInt[i] > 0)
      {
        localArrayList1.add(Integer.valueOf(i));
        localArrayList2.add(Integer.valueOf(arrayOfInt[i]));
      }
    }
    String localObject = wrapText(BetDialog.buildBetText(localArrayList1, localArrayList2).toString());
    String str;
    // The first text is shown for code 0, and also for any code other than 30 when paramInt2 is
    // under 4 and requiresMinimum is set. Code 30 builds its text from the sign of paramInt6,
    // using -paramInt6 as the hand type when it is negative. All other codes use MoveDescriptions,
    // with a separate second line for codes 1 and 2.
    if ((paramInt5 == 0) || ((paramInt2 < 4) && (((TableState)this.tableModel).requiresMinimum) && (paramInt5 != 30)))
    {
      str = localObject + "Xướng đúng. ";
      if ((paramInt2 < 4) && (((TableState)this.tableModel).requiresMinimum)) {
        str = str + "Không đủ 4 điểm";
      }
      str = str + "\n" + j + " điểm, " + paramInt3 + " gà";
    }
    else
    {
      if (paramInt5 == 30)
      {
        str = localObject + "Xướng sai. ";
        if (paramInt6 < 0) {
          str = str + "Thiếu cước " + SortedCardList.getHandName(-paramInt6);
        } else {
          str = str + "Thừa cước " + SortedCardList.getHandName(paramInt6);
        }
        str = str + "\n- " + j + " điểm, " + paramInt3 + " gà";
      }
      else
      {
        str = localObject + "Lỗi: " + MoveDescriptions.getMoveDescription(paramInt5);
        if ((paramInt5 == 1) || (paramInt5 == 2)) {
          str = str + "\n Không được ăn tiền ù";
        } else {
          str = str + "\n Phải đền cho những người chơi khác";
        }
      }
    }
    showMessage(str);
    TableState localTableState = (TableState)this.tableModel;
    localTableState.resetCounters();
    // Code 30 sets points to at least 11 under requiresMinimum, otherwise to the raw total; for
    // example a total of 7 becomes 11. Codes 1 and 2 set no points. Other nonzero codes also take
    // at least paramInt4. Code 0 uses 11 when the total is under 4 and requiresMinimum is set, and
    // otherwise calls the two-argument setPoints.
    if (paramInt5 != 0)
    {
      if (paramInt5 == 30)
      {
        localTableState.setPoints(paramInt1, localTableState.requiresMinimum ? Math.max(j, 11) : j, paramInt4);
      }
      else if ((paramInt5 != 1) && (paramInt5 != 2))
      {
        int i = j;
        if (localTableState.requiresMinimum) {
          i = Math.max(i, 11);
        }
        localTableState.setPoints(paramInt1, Math.max(i, paramInt4), paramInt4);
      }
    }
    else if ((j < 4) && (localTableState.requiresMinimum)) {
      localTableState.setPoints(paramInt1, 11, paramInt4);
    } else {
      localTableState.setPoints(paramInt1, j);
    }
    // Phase 100 is set before flushPending so the replayed onSeatLeft and trySeatPlayer calls go
    // to the superclass instead of being queued again, which would keep the loop running.
    updateScoreLabels();
    ((TableState)this.tableModel).phase = 100;
    this.tableView.refresh();
    flushPending();
  }
  
  /**
   * paramInt1 is the seat placing the card, and paramInt2 == 1 ends the round through finishRound.
   * lastCard gets a new Card2 copy of the placed card, and for the local seat the board drops the
   * card through removeCard.
   */
  public final boolean placeCard(int paramInt1, Card2 paramCard2, int paramInt2)
  {
    TableState localTableState = (TableState)this.tableModel;
    byte b1 = paramCard2.rank;
    byte b2 = paramCard2.suit;
    int i = paramInt1 == ((TableState)this.tableModel).selectedIndex ? 1 : 0;
    localTableState.lastCard = new Card2(b1, b2);
    if (i != 0) {
      localTableState.getBoard().removeCard(b1, b2);
    }
    this.viewController.stop();
    Actor localBaseSprite = null;
    // For the local seat, the new sprite starts where the matching tile sits in centerPile after
    // re-sorting and layout. If no tile is found, or for any other seat, it starts at that seat's
    // anchor.
    if (paramInt1 == ((TableState)this.tableModel).selectedIndex)
    {
      localBaseSprite = ((TableState)this.tableModel).getBoard().centerPile.findTile(paramCard2.rank, paramCard2.suit);
      ((TableState)this.tableModel).getBoard().centerPile.sortCards();
      ((TableState)this.tableModel).getBoard().centerPile.layoutCards();
    }
    float f1 = ((GameTable2)((TableState)this.tableModel).slots[paramInt1]).anchorX;
    float f2 = ((GameTable2)((TableState)this.tableModel).slots[paramInt1]).anchorY;
    if (localBaseSprite != null)
    {
      f1 = localBaseSprite.x;
      f2 = localBaseSprite.y;
    }
    CardSprite localFlipCard = new CardSprite(paramCard2.rank, paramCard2.suit, f1, f2);
    // In phase 2, a card from the seat whose turn it is goes onto the round seat's right pile and
    // the turn moves to nextSeat; a card from any other seat goes onto the right pile of the seat
    // before currentIndex. In all other phases the card goes onto the round seat's right pile.
    if (((TableState)this.tableModel).phase == 2)
    {
      if (paramInt1 == ((TableState)this.tableModel).currentIndex)
      {
        CardHand5 localCardGroup = ((TableState)this.tableModel).getRound().rightPile;
        localCardGroup.attach(localFlipCard);
        localCardGroup.add(localFlipCard);
        ((TableState)this.tableModel).getRound().rightPile.placeItems();
        TableState localTableState1 = (TableState)this.tableModel;
        localTableState1.currentIndex = localTableState1.nextSeat(localTableState1.currentIndex);
      }
      else
      {
        int j = ((TableState)this.tableModel).prevSeat(((TableState)this.tableModel).currentIndex);
        CardHand5 localCardGroup = ((GameTable2)((TableState)this.tableModel).slots[j]).rightPile;
        localCardGroup.attach(localFlipCard);
        localCardGroup.add(localFlipCard);
        ((GameTable2)((TableState)this.tableModel).slots[j]).rightPile.placeItems();
      }
    }
    else
    {
      CardHand5 localCardGroup = ((TableState)this.tableModel).getRound().rightPile;
      localCardGroup.attach(localFlipCard);
      localCardGroup.add(localFlipCard);
      ((TableState)this.tableModel).getRound().rightPile.placeItems();
    }
    this.selectedCard = localFlipCard;
    localFlipCard = this.selectedCard;
    localFlipCard.width = 40.0F;
    localFlipCard.height = 160.0F;
    localFlipCard.updateBounds();
    localFlipCard.red = 0.7F;
    localFlipCard.green = 0.7F;
    localFlipCard.blue = 0.7F;
    // The round-ending path returns before showOverlay and refresh; finishRound sets the view
    // flags itself.
    if (paramInt2 == 1)
    {
      finishRound();
      return true;
    }
    showOverlay();
    this.tableView.refresh();
    // In phase 3, when the local seat has just placed a card and still holds the turn, request
    // type 117 is sent with an empty PacketReader.
    if ((((TableState)this.tableModel).currentIndex == ((TableState)this.tableModel).selectedIndex) && (paramInt1 == ((TableState)this.tableModel).selectedIndex) && (((TableState)this.tableModel).phase == 3))
    {
      Packet localPacket = PacketFactory.create(new PacketReader(), 117);
      GameSocketClient.getInstance().sendRequest(localPacket);
    }
    return true;
  }
  
  /**
   * Clears the four spawn layouts the same way clearSeatSprites clears the piles. It then clears
   * the message and value text, hides secondaryButton, and parks homeButton at (0, -100) until
   * showDraw brings it back.
   */
  @Override
  protected final void onRoundReset()
  {
    clearSeatSprites();
    RefreshItemsTask localRefreshItemsTask = new RefreshItemsTask(this.spawnA);
    GameUtils.runAndWait(this.spawnA.stage, localRefreshItemsTask);
    while (this.spawnA.size() > 0) {
      this.spawnA.remove(0);
    }
    localRefreshItemsTask = new RefreshItemsTask(this.spawnB);
    GameUtils.runAndWait(this.spawnB.stage, localRefreshItemsTask);
    while (this.spawnB.size() > 0) {
      this.spawnB.remove(0);
    }
    localRefreshItemsTask = new RefreshItemsTask(this.spawnC);
    GameUtils.runAndWait(this.spawnC.stage, localRefreshItemsTask);
    while (this.spawnC.size() > 0) {
      this.spawnC.remove(0);
    }
    localRefreshItemsTask = new RefreshItemsTask(this.spawnD);
    GameUtils.runAndWait(this.spawnD.stage, localRefreshItemsTask);
    while (this.spawnD.size() > 0) {
      this.spawnD.remove(0);
    }
    this.messageLabel.setText("");
    this.messagePanel.setVisible(false);
    this.valueLabel.setText("");
    this.secondaryButton.setVisible(false);
    this.homeButton.x = 0.0F;
    this.homeButton.y = -100.0F;
    this.homeButton.positionDirty = true;
    this.homeButton.dirty = true;
  }
  
  @Override
  protected final Camera createBackground()
  {
    Camera localImageSprite = new Camera(0.0F, 0.0F, GameEngine.chanTableRegion());
    localImageSprite.width = GameEngine.screenWidth;
    localImageSprite.height = 480.0F;
    localImageSprite.updateBounds();
    return localImageSprite;
  }
  
  /**
   * Empty override, so this scene adds no header.
   */
  @Override
  protected final void createHeader() {}
  
  /**
   * cancelMove runs first and stops any earlier slide. The new MoveTask captures its offsets from
   * movingSprite's position when it is built, so the slide starts from wherever the sprite is now.
   * It runs every 20 ms after a 20 ms delay.
   */
  public final void startMove(float paramFloat1, float paramFloat2)
  {
    cancelMove();
    synchronized (this)
    {
      this.moveTask = new MoveTask(paramFloat1, paramFloat2);
      GameEngine.timer.scheduleAtFixedRate(this.moveTask, 20L, 20L);
    }
  }
  
  /**
   * Deferred only in phase 7 during the local player's own turn; otherwise the superclass handles
   * the event, as it does during flushPending.
   */
  @Override
  public final boolean onSeatLeft(int paramInt)
  {
    if (((TableState)this.tableModel).phase == 7)
    {
      TableState localTableState = (TableState)this.tableModel;
      if (localTableState.currentIndex == localTableState.selectedIndex)
      {
        // deferred until the round ends; 72 marks a seat-left event
        this.pendingOps.add(Byte.valueOf((byte)72));
        this.pendingIndices.add(Integer.valueOf(paramInt));
        return true;
      }
    }
    return super.onSeatLeft(paramInt);
  }
  
  /**
   * Same deferral as onSeatLeft. The ItemInfo waits in pendingChats until the round result is
   * shown.
   */
  @Override
  public final boolean trySeatPlayer(ItemInfo paramRoomInfo)
  {
    // Uses the same test as onSeatLeft: phase 7 with the turn at selectedIndex.
    if (((TableState)this.tableModel).phase == 7)
    {
      TableState localTableState = (TableState)this.tableModel;
      if (localTableState.currentIndex == localTableState.selectedIndex)
      {
        // deferred until the round ends; 70 marks a seat request
        this.pendingOps.add(Byte.valueOf((byte)70));
        this.pendingChats.add(paramRoomInfo);
        return true;
      }
    }
    return super.trySeatPlayer(paramRoomInfo);
  }
  
  /**
   * Drains the queue from the front, so events replay in arrival order. A 72 entry takes the head
   * of pendingIndices and any other code takes the head of pendingChats. Each replay calls the
   * public method again, which now reaches the superclass because the phase is no longer 7.
   */
  private void flushPending()
  {
    while (!this.pendingOps.isEmpty())
    {
      byte b = ((Byte)this.pendingOps.get(0)).byteValue();
      this.pendingOps.remove(0);
      ItemInfo localRoomInfo;
      if (b == 72)
      {
        int i = ((Integer)this.pendingIndices.get(0)).intValue();
        this.pendingIndices.remove(0);
        onSeatLeft(i);
      }
      else
      {
        localRoomInfo = (ItemInfo)this.pendingChats.get(0);
        this.pendingChats.remove(0);
        trySeatPlayer(localRoomInfo);
      }
    }
  }
  
  /**
   * Synchronized on the screen, the same monitor that startMove and MoveTask.run use, so
   * cancelling and clearing the task happen as one step.
   */
  public final synchronized void cancelMove()
  {
    if (this.moveTask != null)
    {
      this.moveTask.cancel();
      this.moveTask = null;
    }
  }
  
  /**
   * Slides movingSprite linearly to the target over easeDuration seconds. Each run subtracts 0.02
   * from easeRemaining, matching the 20 ms period, and places the sprite at the target minus the
   * start offset scaled by the remaining fraction. Moving from y -100 to 80 gives an offset of
   * 180; after 5 ticks 0.2 remains and y is 80 - 180 × 0.2 / 0.3 = -40. The slide ends after about
   * 15 ticks.
   */
  public final class MoveTask
    extends TimerTask
  {
    /**
     * Target minus the sprite's position at the moment the task was built.
     */
    float startOffsetX;
    float startOffsetY;
    private float easeDuration = 0.3F;
    private float easeRemaining = this.easeDuration;
    float targetX;
    float targetY;
    
    public MoveTask(float paramFloat1, float paramFloat2)
    {
      this.targetX = paramFloat1;
      this.targetY = paramFloat2;
      this.startOffsetX = (paramFloat1 - CardGameScreen.this.movingSprite.x);
      this.startOffsetY = (paramFloat2 - CardGameScreen.this.movingSprite.y);
    }
    
    @Override
    public final void run()
    {
      this.easeRemaining -= 0.02F;
      if (this.easeRemaining < 0.0F) {
        this.easeRemaining = 0.0F;
      }
      Camera localImageSprite = CardGameScreen.this.movingSprite;
      // On the first tick the remaining time is just under the full duration, so the sprite starts
      // right next to where it was; at zero it sits exactly on the target.
      float f1 = this.targetX - this.startOffsetX * this.easeRemaining / this.easeDuration;
      float f2 = this.targetY - this.startOffsetY * this.easeRemaining / this.easeDuration;
      localImageSprite.x = f1;
      localImageSprite.y = f2;
      localImageSprite.positionDirty = true;
      localImageSprite.dirty = true;
      // A finished task cancels itself only if it is still the screen's current task, checked
      // under the screen's monitor. A newer task set by startMove therefore keeps running.
      if (this.easeRemaining <= 0.0F) {
        synchronized (CardGameScreen.this)
        {
          if (CardGameScreen.this.moveTask == this) {
            CardGameScreen.this.cancelMove();
          }
        }
      }
    }
  }
}
