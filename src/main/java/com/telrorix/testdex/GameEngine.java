/*
 * Holds the program's shared drawing state in static fields and loads images into texture sheets
 * on demand. loadBaseSheets must run first: it stores the activity and engine and creates the
 * three large sheets that most loaders draw into. loadScreenSheets then creates the smaller sheets
 * and fonts once, draws the images for the chosen game type, and registers every sheet and font
 * with the engine. Each xxxRegion method draws its image into a fixed rectangle of a sheet the
 * first time it runs, guarded by a boolean flag, and returns a Grid over that rectangle split into
 * frames. Where two image sets share pixels on one sheet, loading one clears the other's flag so
 * the other is redrawn on its next use.
 */
package com.telrorix.testdex;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.WindowManager;

import java.util.Timer;

public final class GameEngine {
  /**
   * Set only by initWideScreen or initTallScreen; null until one of them runs.
   */
  public static Viewport viewport;
  public static SpriteSheet textSheet, activeIconSheet, stopwatchSheet;
  public static SpriteSheet potSheet, avatarSheet;
  public static SpriteSheet btnCenterLeftSheet, btnCenterRightSheet;
  public static SpriteSheet btnLeftSheet, btnRightSheet;
  /**
   * Six 128x128 sheets created in the first loadScreenSheets pass; pictureRegion redraws the one
   * picked by its id, so valid ids run from 0 to 5.
   */
  public static SpriteSheet[] pictureSlots =new SpriteSheet[6]; 
  public static SpriteSheet ranksStripSheet;
  /**
   * Set by loadBaseSheets; the private loaders read this field rather than a parameter, so it must
   * be set before any of them runs.
   */
  public static ActivityBase activity;
  public static Engine engine;
  public static Font font32Bold, font26Bold;
  public static Font font18Bold;
  public static TtfFont alertFont;
  public static Font font22;
  /**
   * One shared java.util.Timer; constructing it when the class initializes starts its background
   * thread.
   */
  public static Timer timer = new Timer();
  //sprite sheet cho chan
  public static SpriteSheet chanTableSheet = null;
  /**
   * Each xxxLoaded flag records that a loader has already drawn its images, so later calls only
   * build a Grid; some loaders reset another loader's flag when they overwrite the same pixels.
   */
  public static boolean chanTableLoaded = false;
  // sprite sheet
  public static SpriteSheet backgroundSheet = null, chanCardDeckSheet = null, cocoSheet = null;
  public static boolean backgroundLoaded = false;
  public static boolean chanCardDeckLoaded = false;
  public static boolean boardLoaded = false;
  public static boolean ccPieceLoaded = false;
  /**
   * A 2048x1024 sheet created by loadBaseSheets. Card backs, numbers and types, player frames,
   * buttons, coins, slider, scroll, table and either the card deck or the board all share it at
   * fixed coordinates, so a new image must not overlap another's rectangle unless flags are reset
   * as in loadCardDeck and loadBoardParts.
   */
  public static SpriteSheet mainSheet = null;
  public static boolean cardDeckLoaded = false;
  public static boolean cardBackLoaded = false;
  public static boolean cardNumberLoaded = false;
  public static boolean lostTurnLoaded = false;
  public static boolean markLoaded = false;
  public static boolean cardTypeLoaded = false;
  public static SpriteSheet doiChiuSheet = null, danhSaiSheet = null;
  public static boolean thongBaoLoaded = false;
  public static SpriteSheet btnXemNocSheet = null, btnXemGaSheet = null;
  public static SpriteSheet thongBaoSheet = null, soNocSheet = null, diaNocSheet = null;
  public static boolean diaLoaded = false;
  public static boolean scrollLoaded = false;
  public static boolean inviteLoaded = false;
  public static boolean tableOwnerLoaded = false;
  public static boolean backButtonLoaded = false;
  public static boolean playerTimeLoaded = false;
  public static boolean playerFramesLoaded = false;
  public static boolean avatarLoaded = false;
  public static boolean chatLoaded = false;
  public static boolean coinLoaded = false;
  public static boolean settingLoaded = false;
  public static SpriteSheet tableOwnerSheet;
  public static SpriteSheet inviteSheet, playerTimeSheet;
  public static SpriteSheet handClickSheet;
  public static boolean tableLoaded = false;
  public static boolean goldBoxLoaded = false;
  public static boolean paymentLoaded = false;
  public static boolean sliderLoaded = false;
  public static boolean ranksLoaded = false;
  public static SpriteSheet	sliderSheet,goldBoxSheet;	
  public static boolean btnCenterLoaded= false;
  public static boolean btnCenterLeftLoaded= false;
  public static boolean btnCenterRightLoaded= false;
  public static boolean btnLeftLoaded= false;
  public static boolean btnRightLoaded= false;
  public static SpriteSheet lostTurnSheet;
  public static SpriteSheet phomSheet;
  public static SpriteSheet btnCenterSheet;
  /**
   * A pool of seven card sheets used by cardRegion; cardSlotIds[i] holds the card index drawn in
   * cardSlots[i], or -1 when the slot is free.
   */
  public static SpriteSheet[] cardSlots =new SpriteSheet[7];
  public static int [] cardSlotIds =new int[7];
  /**
   * The slot taken next when all seven hold other cards; it steps on, so misses in a row take
   * different slots.
   */
  private static int nextCardSlot = 0;
  public static boolean phomLoaded= false;
  public static SpriteSheet fontSheet22;
  public static SpriteSheet fontSheet32;
  public static SpriteSheet fontSheet26;
  public static SpriteSheet alertFontSheet;
  public static SpriteSheet	btnDialogSheet;
  public static SpriteSheet	fontSheet18;
  public static boolean scrollFlag=false;
  /**
   * The viewport size computed by initWideScreen or initTallScreen; in the tall case it holds the
   * long side, not the width.
   */
  public static int screenWidth;
  /**
   * screenSheetsReady makes loadScreenSheets create its sheets and fonts only once;
   * baseSheetsReady does the same for loadBaseSheets.
   */
  public static boolean screenSheetsReady = false;
  public static boolean baseSheetsReady = false;
  public static boolean cancelLoaded= false;
  public static boolean minusLoaded= false;
  public static boolean plusLoaded= false;
  public static boolean okLoaded= false;
  public static boolean xemLoaded= false;

  /**
   * On the first call this creates the small sheets and fonts and draws the common images. Every
   * call then draws the images for currentGameType, optionally draws the extra controls, frees all
   * card slots, registers the sheets and fonts with activity.engine and loads the common sounds.
   * loadBaseSheets must run first, because the common loaders draw into mainSheet and read
   * GameEngine.activity.
   */
  static public void loadScreenSheets(ActivityBase activity, int currentGameType, boolean loadAllBtendont)
  {
  /**************************************************** sprite sheet *******************************************///
    if(screenSheetsReady==false
    ){
    // load cac hinh anh
      SheetLoader.setFolder("icon/Texture/");
      FontUtils.setFolder("font/");
      chanCardDeckSheet = new SpriteSheet(512, 512,TextureFormat.DEFAULT);
      cocoSheet = new SpriteSheet(512, 512,TextureFormat.DEFAULT);
      lostTurnSheet = new SpriteSheet(64, 64,TextureFormat.DEFAULT);
      phomSheet = new SpriteSheet(128, 64,TextureFormat.DEFAULT);
      btnXemNocSheet = new SpriteSheet(128, 128,TextureFormat.DEFAULT);
      btnXemGaSheet = new SpriteSheet(128, 128,TextureFormat.DEFAULT);
      thongBaoSheet = new SpriteSheet(512, 256,TextureFormat.DEFAULT);
      doiChiuSheet = new SpriteSheet(256, 128,TextureFormat.DEFAULT);
      danhSaiSheet = new SpriteSheet(64, 64,TextureFormat.DEFAULT);
      diaNocSheet = new SpriteSheet(128, 128,TextureFormat.DEFAULT);
      soNocSheet = new SpriteSheet(64, 64,TextureFormat.DEFAULT);
      ranksStripSheet = new SpriteSheet(128, 16,TextureFormat.DEFAULT);
      textSheet = new SpriteSheet(128, 32,TextureFormat.DEFAULT);
      activeIconSheet = new SpriteSheet(128, 128,TextureFormat.DEFAULT);
      // The sheet is filled 121x121 before the icon goes in at 0,0, and activeIconRegion later
      // reads the 120x120 corner. No loaded flag guards these images, since they are drawn only
      // here.
      SheetLoader.fillSheet(activeIconSheet, new EmptyBitmapSource(121, 121), 0, 0);
      SheetLoader.loadImage(activeIconSheet, activity, "active_icon0001567673.png", 0, 0, 1, 1);
      stopwatchSheet = new SpriteSheet(128, 128,TextureFormat.DEFAULT);
      SheetLoader.fillSheet(stopwatchSheet, new EmptyBitmapSource(101, 111), 0, 0);
      SheetLoader.loadImage(stopwatchSheet, activity, "stopwatch0001567673.png", 0, 0, 1, 1);
      potSheet = new SpriteSheet(32, 32,TextureFormat.DEFAULT);
      SheetLoader.fillSheet(potSheet, new EmptyBitmapSource(31, 31), 0, 0);
      SheetLoader.loadImage(potSheet, activity, "pot_left_bg0001567673.png", 0, 0, 1, 1);
      // The three pot pieces sit side by side: left at x 0, centre at 11, right at 15. These
      // positions match the widths 11, 4 and 11 used by the pot region methods.
      SheetLoader.loadImage(potSheet, activity, "pot_center_bg0001567673.png", 11, 0, 1, 1);
      SheetLoader.loadImage(potSheet, activity, "pot_right_bg0001567673.png", 15, 0, 1, 1);
      SheetLoader.setFolder("icon/Texture/");
      btnDialogSheet = new SpriteSheet(256, 64,TextureFormat.DEFAULT);
      // The normal and clicked dialog buttons sit 117 pixels apart on one sheet.
      SheetLoader.loadImage(btnDialogSheet, GameEngine.activity, "btn_dialog_normal0001567673.png", 0, 0, 1,1);
      SheetLoader.loadImage(btnDialogSheet, GameEngine.activity, "btn_dialog_clicked0001567673.png", 117, 0, 1,1);
      avatarSheet = new SpriteSheet(256, 128,TextureFormat.DEFAULT);

      // The picture and card slot sheets are only created here; their images are drawn later by
      // pictureRegion and cardRegion.
      for(int i=0;i<pictureSlots.length;i++)
        pictureSlots[i]=new SpriteSheet(128, 128,TextureFormat.DEFAULT);
      playerTimeSheet = new SpriteSheet(128, 128,TextureFormat.DEFAULT);
      inviteSheet = new SpriteSheet(64, 64,TextureFormat.DEFAULT);
      handClickSheet = new SpriteSheet(128, 64,TextureFormat.DEFAULT);
      SheetLoader.loadImage(handClickSheet, activity, "hand_click0001567673.png", 0, 0, 1, 1);
    SheetLoader.loadImage(handClickSheet, activity, "circle0001567673.png", 61, 0, 1,1);

    tableOwnerSheet=new SpriteSheet(32, 32,TextureFormat.DEFAULT);
    btnCenterSheet=new SpriteSheet(256, 64,TextureFormat.DEFAULT);
    btnCenterLeftSheet=new SpriteSheet(256, 64,TextureFormat.DEFAULT);
    btnCenterRightSheet=new SpriteSheet(256, 64,TextureFormat.DEFAULT);
    btnLeftSheet=new SpriteSheet(256, 64,TextureFormat.DEFAULT);
    btnRightSheet=new SpriteSheet(256, 64,TextureFormat.DEFAULT);
      sliderSheet=new SpriteSheet(64, 64,TextureFormat.DEFAULT);
      goldBoxSheet=new SpriteSheet(256, 64,TextureFormat.DEFAULT);
      for(int i=0;i<cardSlots.length;i++)
        cardSlots[i]=new SpriteSheet(128, 128,TextureFormat.DEFAULT);
      // Each font gets its own sheet, filled to its full size before the Font is built on it; both
      // the sheet and the font are registered with the engine further down.
      fontSheet18 = new SpriteSheet(256, 256,TextureFormat.DEFAULT);
      SheetLoader.fillSheet(fontSheet18, new EmptyBitmapSource(256, 256), 0, 0);
      font18Bold = new Font(fontSheet18, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 18,Color.WHITE);
    // load font size 22
      fontSheet22=new SpriteSheet(256, 256,TextureFormat.DEFAULT);
      SheetLoader.fillSheet(fontSheet22, new EmptyBitmapSource(256, 256), 0, 0);
      font22 = new Font(fontSheet22, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 22,Color.WHITE);
    // load font size 32
      fontSheet32 = new SpriteSheet(512, 512,TextureFormat.DEFAULT);
      SheetLoader.fillSheet(fontSheet32, new EmptyBitmapSource(512, 512), 0, 0);
      font32Bold = new Font(fontSheet32, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32,Color.WHITE);
    // load font size 26
      fontSheet26 = new SpriteSheet(512, 512,TextureFormat.DEFAULT);
      SheetLoader.fillSheet(fontSheet26, new EmptyBitmapSource(512, 512), 0, 0);
      font26Bold = new Font(fontSheet26, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 26,Color.WHITE);
    // load font alert
      alertFontSheet = new SpriteSheet(512, 512,TextureFormat.DEFAULT);
      SheetLoader.fillSheet(alertFontSheet, new EmptyBitmapSource(512, 512), 0, 0);
      // Reads alert.ttf from the "font/" folder set above and uses the activity stored by
      // loadBaseSheets.
      alertFont = FontUtils.loadFont(alertFontSheet, GameEngine.activity, "alert.ttf");
      // These common images go into mainSheet, goldBoxSheet and others. goldBoxRegion is called
      // only for its drawing; its Grid is dropped.
      loadOk();
      loadCancel();
      loadPlayerFrames();
    loadBackButton();
    loadChatButton();
    loadSetting();
    loadCoin();
    goldBoxRegion();
    loadPayment();
    // This flag is set only after everything above has run, so if an exception stops the block
    // part-way, the whole block runs again on the next call.
    screenSheetsReady = true;
     }
  // Game type 1 gets the card deck and mark, and 0 gets the card back, numbers and types. Type 2
  // gets the chan deck, xem, notice and dia images; any other value gets the chan table parts and
  // the board.
  if(currentGameType == 1)
  {
    // The mark is drawn inside the deck's area, so it must load after the deck; loadCardDeck
    // clears markLoaded for that reason.
    loadCardDeck();
    loadMark();
  }
  else if(currentGameType == 0)
  {
    loadCardBack();
    loadCardNumbers();
    loadCardType();
  }
  else if(currentGameType == 2)
  {
    loadXem();
    loadChanCardDeck();
    loadThongBao();
    loadDia();
  }
  else
  {
    // Both loaders reset the flag of whatever they overwrite: the chan table parts clear
    // chanTableLoaded, and the board clears cardDeckLoaded.
    loadChanTableParts();
    loadBoardParts();
  }
    // The minus, plus, slider and scroll images are drawn into mainSheet here only when
    // loadAllBtendont is true; otherwise each loads on the first call of its region method.
    if(loadAllBtendont){
      loadMinus();
      loadPlus();
      loadSlider();
      loadScroll();
    }
    // All card slots are marked free on every call, so cardRegion redraws each card the first time
    // it is asked for after a screen load; the slot sheets keep their old pixels until then.
    for(int i=0;i<cardSlotIds.length;i++)
    	cardSlotIds[i]=-1;
    // Every sheet created in the first block is handed to the engine's texture list on every call,
    // including both slot pools element by element.
    activity.engine.textures.addTexture(cocoSheet);
    activity.engine.textures.addTexture(chanCardDeckSheet);
    activity.engine.textures.addTexture(lostTurnSheet);
    activity.engine.textures.addTexture(phomSheet);
    activity.engine.textures.addTexture(btnXemNocSheet);
    activity.engine.textures.addTexture(btnXemGaSheet);
    activity.engine.textures.addTexture(thongBaoSheet);
    activity.engine.textures.addTexture(doiChiuSheet);
    activity.engine.textures.addTexture(danhSaiSheet);
    activity.engine.textures.addTexture(diaNocSheet);
    activity.engine.textures.addTexture(soNocSheet);
    activity.engine.textures.addTexture(btnCenterSheet);
    activity.engine.textures.addTexture(btnCenterLeftSheet);
    activity.engine.textures.addTexture(btnCenterRightSheet);
    activity.engine.textures.addTexture(btnLeftSheet);
    activity.engine.textures.addTexture(btnRightSheet);
    activity.engine.textures.addTexture(ranksStripSheet);
    activity.engine.textures.addTexture(textSheet);
    activity.engine.textures.addTexture(activeIconSheet);
    activity.engine.textures.addTexture(stopwatchSheet);
    activity.engine.textures.addTexture(potSheet);
    activity.engine.textures.addTexture(avatarSheet);
    for(int i=0;i<pictureSlots.length;i++)
      activity.engine.textures.addTexture(pictureSlots[i]);
    activity.engine.textures.addTexture(playerTimeSheet);
    activity.engine.textures.addTexture(inviteSheet);
    activity.engine.textures.addTexture(handClickSheet);
    activity.engine.textures.addTexture(tableOwnerSheet);
    activity.engine.textures.addTexture(sliderSheet);
    activity.engine.textures.addTexture(goldBoxSheet);
    activity.engine.textures.addTexture(btnDialogSheet);
    for(int i=0;i<cardSlots.length;i++)
      activity.engine.textures.addTexture(cardSlots[i]);
    activity.engine.textures.addTexture(fontSheet18);
    // Each font is added right after the sheet it draws from.
    activity.engine.fonts.addFont(font18Bold);
    activity.engine.textures.addTexture(fontSheet22);
    activity.engine.fonts.addFont(font22);
    activity.engine.textures.addTexture(fontSheet32);
    activity.engine.fonts.addFont(font32Bold);
    activity.engine.textures.addTexture(fontSheet26);
    activity.engine.fonts.addFont(font26Bold);
    activity.engine.textures.addTexture(alertFontSheet);
    activity.engine.fonts.addFont(alertFont);
    SoundHolder.loadCommonSounds(activity);
  }
  /**
   * Stores the activity and its engine and creates mainSheet, chanTableSheet and backgroundSheet
   * on the first call. It registers those three sheets with the engine on every call, and must run
   * before loadScreenSheets and any region method, since all of them read these fields.
   */
  public static void loadBaseSheets(ActivityBase activity) {
    GameEngine.activity = activity;
    engine = activity.engine;
    // Later calls keep the existing sheets, and the loaded flags stay untouched, so drawn images
    // are not redrawn; only the activity and engine are replaced.
    if (baseSheetsReady == false)
    {
      mainSheet = new SpriteSheet(2048, 1024,TextureFormat.DEFAULT);
      chanTableSheet = new SpriteSheet(1024, 512,TextureFormat.DEFAULT);
      backgroundSheet = new SpriteSheet(1024, 1024,TextureFormat.DEFAULT);
    }
    activity.engine.textures.addTexture(mainSheet);
    activity.engine.textures.addTexture(chanTableSheet);
    activity.engine.textures.addTexture(backgroundSheet);
    baseSheetsReady = true;
  }

  /**
   * Draws fileName plus the fixed suffix from the "hinhanh/" folder into picture slot id and
   * returns an 80x80 grid at the slot's corner. There is no loaded flag, so each call redraws the
   * slot; an id outside 0 to 5 throws ArrayIndexOutOfBoundsException.
   */
  public static Grid pictureRegion(String fileName,int id)
  {
  	// The folder stays "hinhanh/" after this method returns; the other loaders set it back
  	// themselves.
  	SheetLoader.setFolder("hinhanh/");
  	// The slot's pending list is emptied and dirty is set before the new image is loaded, the same
  	// steps cardRegion uses when it reuses a card slot.
  	pictureSlots[id].pending.clear();
  	pictureSlots[id].dirty=true;
  	SheetLoader.loadImage(pictureSlots[id], activity, fileName+"0001567673.png", 0, 0, 1, 1);
  	return new Grid(pictureSlots[id], 0, 0, 80,80, 1, 1);
  }
  // region hinh table cho ban chan
  public static Grid chanTableRegion(){
    if(chanTableLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.loadImage(chanTableSheet, activity, "chan_table0001567673.png", 0, 0, 1, 1);
      chanTableLoaded = true;
      ccPieceLoaded=false;
    }
    return new Grid(chanTableSheet, 0, 0, 713, 435, 1, 1);
  }
  // region hinh background
  public static Grid backgroundRegion(){
    if(backgroundLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.loadImage(backgroundSheet, activity, "co_background0001567673.png", 0, 0, 1, 1);
      backgroundLoaded = true;
    }
    return new Grid(backgroundSheet, 0, 0, 640, 960, 1, 1);
  }
  // region hinh table
  public static Grid tableRegion(){
    // Drawn at 1300,300 of mainSheet, below the scroll image at 1300,0. It lies right of the
    // 1209-pixel card deck and the 1100-pixel board area, so neither of those loaders resets this
    // flag.
    if(tableLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.loadImage(mainSheet, activity, "table0001567673.png", 1300,300, 1, 1);
      tableLoaded = true;
    }
    return new Grid(mainSheet, 1300,300, 713, 435, 1, 1);
  }
  // region hinh lost turn
  public static Grid lostTurnRegion(){
    if(lostTurnLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(lostTurnSheet, new EmptyBitmapSource(49, 49), 0, 0);
      SheetLoader.loadImage(lostTurnSheet, activity, "lostturn0001567673.png", 0, 0, 1, 1);
      lostTurnLoaded = true;
    }
    return new Grid(lostTurnSheet, 0, 0, 48, 48, 1, 1);
  }

  // load nhung hinh cho ban co chan
  private static void loadChanCardDeck(){
    if(chanCardDeckLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.loadImage(chanCardDeckSheet, activity, "chan_card_deck0001567673.png", 0, 0, 13, 2);
      chanCardDeckLoaded=true;
    }
  }
  // load bo bai; dung chung mainSheet voi ban co nen ban co phai load lai
  private static void loadCardDeck(){
    if(cardDeckLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.loadImage(mainSheet, activity, "card_deck0001567673.png", 0, 0, 13, 5);
      cardDeckLoaded=true;
      boardLoaded = false; 
      markLoaded = false;
    }
  }
  /**
   * 1209x625 split 13 by 5 gives 93x125 cards; the mark at 279,500 is exactly the cell at column
   * 3, row 4, counting from 0.
   */
  public static Grid cardDeckRegion(){
    loadCardDeck();
    return new Grid(mainSheet, 0, 0, 1209, 625, 13, 5);
  }
  /**
   * 494x304 split 13 by 2 gives 38x152 cells.
   */
  public static Grid chanCardDeckRegion(){
    loadChanCardDeck();
    return new Grid(chanCardDeckSheet, 0, 0, 494, 304, 13, 2);
  }
  // load nhung hinh cho ban co chan
  private static void loadChanTableParts(){
    if(ccPieceLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(chanTableSheet, new EmptyBitmapSource(1002,250), 0, 0);
      SheetLoader.loadImage(chanTableSheet, activity, "ccpiece0001567673.png", 0, 0, 8, 2);
      SheetLoader.loadImage(chanTableSheet, activity, "chieutuong0001567673.png", 650, 0, 1, 1);
      SheetLoader.loadImage(chanTableSheet, activity, "trangthai_quananduoc0001567673.png",910, 0, 1, 1);
      ccPieceLoaded=true;
      chanTableLoaded=false; 
    }
  }
  // load nhung hinh cho ban co chan
  private static void loadBoardParts(){
	    if(boardLoaded==false){
	      SheetLoader.setFolder("icon/Texture/");
	      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(1100, 600), 0, 0);
	      SheetLoader.loadImage(mainSheet, activity, "ccboard0001567673.png", 0, 0, 1, 1);
	      // The same button image is drawn twice, at 600 and 813, giving the two 213-pixel frames
	      // that boardBannerRegion reads.
	      SheetLoader.loadImage(mainSheet, activity, "co_button0001567673.png", 600, 0, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "co_button0001567673.png", 813, 0, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "cochonquan0001567673.png", 600, 100, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "nuocdi0001567673.png", 700, 100, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "nuocvuadi0001567673.png", 800, 100, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "bg_tienban0001567673.png", 600, 200, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "bg_thoigian0001567673.png", 800, 200, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "btn_xinhoa_normal0001567673.png", 900, 200, 1, 1);
	      // The normal and pressed xin hoa frames sit 62 pixels apart, which is half of the
	      // 124-pixel width that xinHoaButtonRegion splits in two.
	      SheetLoader.loadImage(mainSheet, activity, "btn_xinhoa_pressed0001567673.png", 962, 200, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "btn_xinthua_normal0001567673.png", 900, 100, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "btn_xinthua_pressed0001567673.png", 962, 100, 1, 1);
	      SheetLoader.loadImage(backgroundSheet, activity, "hoa0001567673.png", 700, 0, 1, 1);
	      SheetLoader.loadImage(cocoSheet, activity, "co_batdauchoi0001567673.png", 0, 0, 1, 1);
	      boardLoaded=true;
	      cardDeckLoaded = false;
	    }
	  }
  /**
   * Reads the 90x90 badge image that loadChanTableParts draws at x 910.
   */
  public static Grid chanTableBadgeRegion(){
    loadChanTableParts();
    return new Grid(chanTableSheet, 910, 0, 90, 90, 1, 1);
  }
  // hinh chieu tuong
  public static Grid chanTableWallRegion(){
    loadChanTableParts();
    return new Grid(chanTableSheet, 650, 0, 257, 247, 1, 1);
  }

  /**
   * Reads the hoa image that loadBoardParts draws into backgroundSheet at x 700, not from
   * mainSheet.
   */
  public static Grid boardTopRightRegion(){
    loadBoardParts();
    return new Grid(backgroundSheet, 700, 0, 275, 253, 1, 1);
  }
  /**
   * Reads the co_batdauchoi image that loadBoardParts draws at the corner of cocoSheet.
   */
  public static Grid boardCocoRegion(){
    loadBoardParts();
    return new Grid(cocoSheet, 0, 0, 506, 476, 1, 1);
  }
  // button xin hoa
  public static Grid xinHoaButtonRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 900, 200, 124, 47, 2, 1);
  }
  // button xin thua
  public static Grid xinThuaButtonRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 900, 100, 124, 47, 2, 1);
  }
  // Tien Ban
  public static Grid tienBanRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 600, 200, 130, 30, 1, 1);
  }
  /**
   * Takes a 20x30 slice at x 655 from inside the 130-wide bg_tienban area that starts at 600.
   */
  public static Grid separatorRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 655, 200, 20, 30, 1, 1);
  }
  // Thoi Gian
  public static Grid thoiGianRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 800, 200, 78, 27, 1, 1);
  }
  /**
   * Reads the 80x80 cell at 600,100, where the cochonquan image is drawn, not the nuocdi image.
   */
  public static Grid nuocDiRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 600, 100, 80, 80, 1, 1);
  }
  // Nuoc Vua Di
  public static Grid nuocVuaDiRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 800, 100, 80, 80, 1, 1);
  }
  // Nuoc Di
  public static Grid nuocDiIconRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 700, 100, 27, 27, 1, 1);
  }
  /**
   * Two 213-pixel frames, the two co_button copies at 600 and 813.
   */
  public static Grid boardBannerRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 600, 0, 426, 76, 2, 1);
  }
  /**
   * 624x156 split 8 by 2 gives 78x78 piece cells; only this grid reads the ccpiece image.
   */
  public static Grid chanMessageRegion(){
    loadChanTableParts();
    return new Grid(chanTableSheet, 0, 0, 624, 156, 8, 2);
  }
  // ban co
  public static Grid boardLargeRegion(){
    loadBoardParts();
    return new Grid(mainSheet, 0, 0, 500, 594, 1, 1);
  }
  /**
   * The fill starts one pixel above row 630 and runs 446x104, a little larger than the 444x102
   * grid, so it spans the six card backs with a margin.
   */
  private static void loadCardBack(){
    if(cardBackLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(446,104), 0, 629);
      SheetLoader.loadImage(mainSheet, activity, "card_bg0001567673.png", 0, 630, 6, 1);
      cardBackLoaded=true;
    }
  }
  /**
   * 444 split six ways gives 74-pixel card backs.
   */
  public static Grid cardBackRegion(){
    loadCardBack();
    return new Grid(mainSheet, 0, 630, 444,102, 6, 1);
  }
  /**
   * Black numbers go at y 630 and red at y 655, so in the 13 by 2 grid row 0 is black and row 1 is
   * red; 455x50 gives 35x25 cells.
   */
  private static void loadCardNumbers(){
    if(cardNumberLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(457,52), 449, 629);
      SheetLoader.loadImage(mainSheet, activity, "card_black_number0001567673.png", 450, 630, 13, 1);
      SheetLoader.loadImage(mainSheet, activity, "card_red_number0001567673.png", 450, 655, 13, 1);
      cardNumberLoaded=true;
    }
  }
  public static Grid cardNumberRegion(){
    loadCardNumbers();
    return new Grid(mainSheet, 450, 630, 455,50, 13, 2);
  }
  /**
   * 256x60 split four ways gives 64x60 cells at 450,690, below the number rows.
   */
  private static void loadCardType(){
    if(cardTypeLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(258,62), 449, 689);
      SheetLoader.loadImage(mainSheet, activity, "card_type0001567673.png", 450, 690, 4, 1);
      cardTypeLoaded=true;
    }
  }
  public static Grid cardTypeRegion(){
    loadCardType();
    return new Grid(mainSheet, 450, 690, 256, 60, 4, 1);
  }
  /**
   * There is no fill: the mark is drawn straight over the deck image, so it is redrawn whenever
   * loadCardDeck clears markLoaded.
   */
  private static void loadMark(){
    if(markLoaded ==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.loadImage(mainSheet, activity, "mark0001567673.png", 279, 500, 1, 1);
      markLoaded=true;
    }
  }
  public static Grid markRegion(){
    loadMark ();
    return new Grid(mainSheet, 279, 500, 93, 125, 1, 1);
  }
  // phom region
  public static Grid phomRegion(){
    if(phomLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(phomSheet, new EmptyBitmapSource(61,41), 0, 0);
      SheetLoader.loadImage(phomSheet, activity, "phom_10001567673.png", 0, 0, 1, 1);
      SheetLoader.loadImage(phomSheet, activity, "phom_20001567673.png", 20, 0, 1, 1);
      SheetLoader.loadImage(phomSheet, activity, "phom_30001567673.png", 40, 0, 1, 1);
      phomLoaded=true;
    }
    return new Grid(phomSheet, 0, 0, 60, 40, 3, 1);
  }
  /**
   * Draws into avatarSheet, which is created in the first pass of loadScreenSheets, and reads the
   * 139x122 corner of the 140x123 fill.
   */
  public static Grid avatarRegion(){
    if(avatarLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(avatarSheet, new EmptyBitmapSource(140,123), 0, 0);
      SheetLoader.loadImage(avatarSheet, activity, "bg_avatar0001567673.png", 0, 0, 1, 1);
      avatarLoaded=true;
    }
    return new Grid(avatarSheet, 0, 0, 139, 122, 1, 1);
  }
  // load hinh anh khu vuc nguoi choi
  private static void loadPlayerFrames(){
    if(playerFramesLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(418, 142), 0, 759);
      SheetLoader.loadImage(mainSheet, activity, "player_frames0001567673.png", 0, 760,3, 1);
      playerFramesLoaded=true;
    }
  }
  public static Grid playerFrameRegion(){
    loadPlayerFrames();
    return new Grid(mainSheet, 0, 760, 417, 140,3, 1);
  }

  
  /**
   * One image read as one column of three rows, each 28 pixels high out of 84.
   */
  public static Grid playerTimeRegion(){
    if(playerTimeLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(playerTimeSheet, new EmptyBitmapSource(127, 85), 0, 0);
      SheetLoader.loadImage(playerTimeSheet, activity, "player_time0001567673.png", 0,0, 1, 1);
      playerTimeLoaded=true;
    }
    return new Grid(playerTimeSheet, 0,0,127, 84, 1,3);
  }
  public static Grid inviteRegion(){
    if(inviteLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(inviteSheet, new EmptyBitmapSource(61,61), 0, 0);
      SheetLoader.loadImage(inviteSheet, activity, "invite0001567673.png", 0,0, 1, 1);
      inviteLoaded=true;
    }
    return new Grid(inviteSheet, 0, 0, 60, 60, 1, 1);
  }
  public static Grid tableOwnerRegion(){
    if(tableOwnerLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(tableOwnerSheet, new EmptyBitmapSource(31, 31), 0, 0);
      SheetLoader.loadImage(tableOwnerSheet, activity, "table_owner0001567673.png", 0,0, 1, 1);
      tableOwnerLoaded=true;
    }
    return new Grid(tableOwnerSheet, 0, 0, 30, 30, 1, 1);
  }
  /**
   * The normal frame is at x 0 and the pressed frame at x 58, read as a 116-wide grid of two
   * 58-pixel frames. The setting and chat buttons repeat this layout at x 150 and 300 on the same
   * row.
   */
  private static void loadBackButton(){
    if(backButtonLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(117, 47), 0, 919);
      SheetLoader.loadImage(mainSheet, activity, "btn_back0001567673.png", 0,920, 1, 1);
      SheetLoader.loadImage(mainSheet, activity, "btn_back_pressed0001567673.png", 58,920, 1, 1);
      backButtonLoaded=true;
    }
  }
  public static Grid backButtonRegion(){
    loadBackButton();
    return new Grid(mainSheet, 0, 920,116, 45, 2, 1);
  }
  private static void loadSetting(){
    if(settingLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(118, 47), 149, 919);
      SheetLoader.loadImage(mainSheet, activity, "setting0001567673.png", 150,920, 1, 1);
      SheetLoader.loadImage(mainSheet, activity, "setting_clicked0001567673.png", 208,920, 1, 1);
      settingLoaded=true;
    }
  }
  public static Grid settingRegion(){
    loadSetting();
    return new Grid(mainSheet, 150, 920,116, 45, 2, 1);
  }
  private static void loadChatButton(){
    if(chatLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(118, 47), 299, 919);
      SheetLoader.loadImage(mainSheet, activity, "btn_chat0001567673.png", 300,920, 1, 1);
      SheetLoader.loadImage(mainSheet, activity, "btn_chat_pressed0001567673.png", 358,920, 1, 1);
      chatLoaded=true;
    }
  }
  public static Grid chatButtonRegion(){
    loadChatButton();
    return new Grid(mainSheet, 300, 920,116, 45, 2, 1);
  }
  /**
   * Normal at 0, pressed at 101, half of the 202-pixel grid. The next four button methods follow
   * the same pattern on their own sheets: pressed at 120 of 240, 110 of 220, 89 of 178 and 80 of
   * 160.
   */
  public static Grid btnCenterLeftRegion(){

    if(btnCenterLeftLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(btnCenterLeftSheet, new EmptyBitmapSource(203,46), 0,0);
      SheetLoader.loadImage(btnCenterLeftSheet, activity, "btn_center_left0001567673.png", 0,0, 1, 1);
      SheetLoader.loadImage(btnCenterLeftSheet, activity, "btn_center_left_pressed0001567673.png",101,0, 1, 1);
  	  btnCenterLeftLoaded=true;
    }
    return new Grid(btnCenterLeftSheet, 0, 0,202,45, 2, 1);
  }
  public static Grid btnCenterRegion(){

    if(btnCenterLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(btnCenterSheet, new EmptyBitmapSource(241,51), 0,0);
      SheetLoader.loadImage(btnCenterSheet, activity, "btn_center0001567673.png", 0,0, 1, 1);
      SheetLoader.loadImage(btnCenterSheet, activity, "btn_center_pressed0001567673.png",120,0, 1, 1);
  	  btnCenterLoaded=true;
    }
    return new Grid(btnCenterSheet, 0, 0,240,50, 2, 1);
  }
  public static Grid btnCenterRightRegion(){

    if(btnCenterRightLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(btnCenterRightSheet, new EmptyBitmapSource(221,46), 0,0);
      SheetLoader.loadImage(btnCenterRightSheet, activity, "btn_center_right0001567673.png", 0,0, 1, 1);
      SheetLoader.loadImage(btnCenterRightSheet, activity, "btn_center_right_pressed0001567673.png",110,0, 1, 1);
  	  btnCenterRightLoaded=true;
    }
    return new Grid(btnCenterRightSheet, 0, 0,220,45, 2, 1);
  }
  public static Grid btnLeftRegion(){

    if(btnLeftLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(btnLeftSheet, new EmptyBitmapSource(180,46), 0,0);
      SheetLoader.loadImage(btnLeftSheet, activity, "btn_left0001567673.png", 0,0, 1, 1);
      SheetLoader.loadImage(btnLeftSheet, activity, "btn_left_pressed0001567673.png",89,0, 1, 1);
      btnLeftLoaded=true;
    }
    return new Grid(btnLeftSheet, 0, 0,178,45, 2, 1);
  }
  public static Grid btnRightRegion(){

    if(btnRightLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(btnRightSheet, new EmptyBitmapSource(162,46), 0,0);
      SheetLoader.loadImage(btnRightSheet, activity, "btn_right0001567673.png", 0,0, 1, 1);
      SheetLoader.loadImage(btnRightSheet, activity, "btn_right_pressed0001567673.png",80,0, 1, 1);
      btnRightLoaded=true;
    }
    return new Grid(btnRightSheet, 0, 0,160,45, 2, 1);
  }
  /**
   * Fifteen 28x28 coin frames from a 420-pixel strip at 512,760, right of the player frames.
   */
  private static void loadCoin(){
    if(coinLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(422, 30), 511, 759);
      SheetLoader.loadImage(mainSheet, activity, "coin0001567673.png", 512, 760,15, 1);
      coinLoaded=true;
    }
  }
  public static Grid coinRegion(){
    loadCoin();
    return new Grid(mainSheet, 512,760,420,28, 15, 1);
  }

  /**
   * Nine 12x11 rank icons from a 108-pixel strip.
   */
  public static Grid ranksStripRegion(){
    if(ranksLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(ranksStripSheet, new EmptyBitmapSource(110,12), 0,0);
      SheetLoader.loadImage(ranksStripSheet, activity, "ranks_strip0001567673.png", 0,0, 9,1);
  	  ranksLoaded=true;
    }
    return new Grid(ranksStripSheet, 0, 0,108,11, 9, 1);
  }
  /**
   * Draws the title image for id into textSheet and returns a grid whose width depends on id. The
   * sheet is filled and redrawn on every call with no flag, so it holds only the latest title; an
   * id outside 0 to 23 throws ArrayIndexOutOfBoundsException.
   */
  public static Grid textRegion(int id){
	  String[] fileNames={"text_phom0001567673.png",
			  "text_3cay0001567673.png",
			  "text_xito0001567673.png",
			  "text_poker0001567673.png",
			  "text_tlmn0001567673.png",
			  "text_xam0001567673.png",
			  "text_lieng0001567673.png",
			  "","","","","","","",
			  "text_xidzach0001567673.png",
			  "text_maubinh0001567673.png",
			  "text_phom0001567673.png",
			  "text_phom0001567673.png",
			  "text_phom0001567673.png",
			  "text_phom0001567673.png",
			  "text_phom0001567673.png",
			  "","",
			  "text_tl_demla0001567673.png"
	  };
    SheetLoader.setFolder("icon/Texture/");
    SheetLoader.fillSheet(textSheet, new EmptyBitmapSource(100, 30), 0, 0);
    SheetLoader.loadImage(textSheet, activity, fileNames[id], 0,0, 1, 1);
    // Most titles are 68 wide; ids 23, 15 and 14 (tl_demla, maubinh, xidzach) are 106, 96 and 83.
    int width=68;
    if(id==23)
    	width=106;
    else if(id==15)
    	width=96;
    else if(id==14)
    	width=83;
    return new Grid(textSheet, 0, 0,width,28, 1, 1);
  }
  /**
   * The payment button sits on goldBoxSheet at x 128, right of the 128-wide gold box, with its
   * pressed frame at 186, giving two 58-pixel frames.
   */
  public static Grid paymentRegion(){
    loadPayment();
    return new Grid(goldBoxSheet, 128, 0,116,45, 2, 1);
  }
  /**
   * These grids have no loader of their own; their images are drawn in the first pass of
   * loadScreenSheets, and before that pass the sheet fields are null.
   */
  public static Grid activeIconRegion(){
    return new Grid(activeIconSheet, 0, 0,120,120, 1, 1);
  }
  public static Grid stopwatchRegion(){
    return new Grid(stopwatchSheet, 0, 0,120,120, 1, 1);
  }
  /**
   * The three pot pieces: an 11-pixel left end, a 4-pixel centre and an 11-pixel right end.
   */
  public static Grid potLeftRegion(){
    return new Grid(potSheet, 0, 0,11,23, 1, 1);
  }
  public static Grid potCenterRegion(){
    return new Grid(potSheet, 11, 0,4,23, 1, 1);
  }
  public static Grid potRightRegion(){
    return new Grid(potSheet, 15, 0,11,23, 1, 1);
  }
  /**
   * Drawn at startup only when loadAllBtendont is set; otherwise it is drawn on the first
   * sliderRegion call.
   */
  private static void loadSlider(){
    if(sliderLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(162, 44), 500, 920);
      SheetLoader.loadImage(mainSheet, activity, "slider0001567673.png", 500, 920, 1, 1);
      sliderLoaded=true;
    }
  }
  public static Grid sliderRegion(){
    loadSlider();
    return new Grid(mainSheet, 500, 920,161,43, 1, 1);
  }
  /**
   * The 609x297 scroll image at 1300,0 sits above the table at 1300,300; the fill stops at row
   * 299, so it does not touch the table.
   */
  private static void loadScroll(){
      if(scrollLoaded==false){
        SheetLoader.setFolder("icon/Texture/");
        SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(610,300), 1300, 0);
        SheetLoader.loadImage(mainSheet, activity, "scroll_screen0001567673.png", 1300, 0, 1, 1);
        scrollLoaded=true;
      }
    }
  public static Grid scrollRegion(){
    loadScroll();
    return new Grid(mainSheet, 1300, 0,609,297, 1, 1);
  }
  /**
   * Loads both xem buttons together, each on its own sheet, so calling either region method draws
   * both.
   */
  private static void loadXem(){
	  if(xemLoaded==false){
          SheetLoader.setFolder("icon/Texture/");
          SheetLoader.fillSheet(btnXemNocSheet, new EmptyBitmapSource(112, 90), 0, 0);
          SheetLoader.loadImage(btnXemNocSheet, activity, "btn_xem_noc0001567673.png", 0, 0, 1, 1);
          SheetLoader.fillSheet(btnXemGaSheet, new EmptyBitmapSource(112, 90), 0, 0);
          SheetLoader.loadImage(btnXemGaSheet, activity, "btn_xem_ga0001567673.png", 0, 0, 1, 1);
  	      xemLoaded=true;
        }
	  }
  public static Grid btnXemNocRegion(){
	  loadXem();
	  return new Grid(btnXemNocSheet, 0, 0, 110, 88, 1, 1);
  }
  public static Grid btnXemGaRegion(){
	  loadXem();
	  return new Grid(btnXemGaSheet, 0, 0, 110, 88, 1, 1);  
  }
  /**
   * Loads the notice, doi chiu and danh sai images together onto three separate sheets; calling
   * any of the three region methods draws all of them.
   */
  private static void loadThongBao(){
	  if(thongBaoLoaded==false){
          SheetLoader.setFolder("icon/Texture/");
          SheetLoader.fillSheet(thongBaoSheet, new EmptyBitmapSource(290, 210), 0, 0);
          SheetLoader.loadImage(thongBaoSheet, activity, "thong_bao_chan0001567673.png", 0, 0, 1, 1);
          SheetLoader.fillSheet(doiChiuSheet, new EmptyBitmapSource(205, 70), 0, 0);
          SheetLoader.loadImage(doiChiuSheet, activity, "doi_chiu0001567673.png", 0, 0, 1, 1);
          SheetLoader.fillSheet(danhSaiSheet, new EmptyBitmapSource(64, 64), 0, 0);
          SheetLoader.loadImage(danhSaiSheet, activity, "danh_sai0001567673.png", 0, 0, 1, 1);
  		  thongBaoLoaded=true;
        }
	  }
  public static Grid thongBaoRegion(){
	  loadThongBao();
	  return new Grid(thongBaoSheet, 0, 0, 283, 206, 1, 1);
  }
  public static Grid doiChiuRegion(){
	  loadThongBao();
	  return new Grid(doiChiuSheet, 0, 0, 202, 65, 1, 1);
  }
  public static Grid danhSaiRegion(){
	  loadThongBao();
	  return new Grid(danhSaiSheet,0,0,61,61,1,1);
  }
  /**
   * Loads the dia noc and so noc images together, each on its own sheet.
   */
  private static void loadDia(){
	  if(diaLoaded==false){
          SheetLoader.setFolder("icon/Texture/");
          SheetLoader.fillSheet(diaNocSheet, new EmptyBitmapSource(93, 93), 0, 0);
          SheetLoader.loadImage(diaNocSheet, activity, "dia_noc0001567673.png", 0, 0, 1, 1);
          SheetLoader.fillSheet(soNocSheet, new EmptyBitmapSource(51,51), 0, 0);
          SheetLoader.loadImage(soNocSheet, activity, "so_noc0001567673.png", 0, 0, 1, 1);
  		  diaLoaded=true;
        }
	  }
  public static Grid diaNocRegion(){
	  loadDia();
	  return new Grid(diaNocSheet,0,0,90,90,1,1);
  }
  public static Grid soNocRegion(){
	  loadDia();
	  return new Grid(soNocSheet, 0, 0,49,48,1, 1);
  }
  /**
   * The OK button sits at 1200,800, with the normal frame at 1200 and the clicked frame at 1306,
   * read as two 106-pixel frames of the 212x85 grid. Cancel, minus and plus follow along the same
   * row at 1420, 1650 and 1850.
   */
  private static void loadOk(){
	    if(okLoaded==false){
	      SheetLoader.setFolder("icon/Texture/");
	      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(214, 87), 1199, 799);
	      SheetLoader.loadImage(mainSheet, activity, "btnOk0001567673.png", 1200, 800, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "btnOk_clicked0001567673.png", 1306, 800, 1, 1);
		  okLoaded=true;
	    }
	  }
  public static Grid okRegion(){
	    loadOk();
	    return new Grid(mainSheet, 1200, 800, 212, 85, 2, 1);
	  }
  private static void loadCancel(){
	    if(cancelLoaded==false){
	      SheetLoader.setFolder("icon/Texture/");
	      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(214, 87), 1419, 799);
	      SheetLoader.loadImage(mainSheet, activity, "btnCancel0001567673.png", 1420, 800, 1, 1);
	      SheetLoader.loadImage(mainSheet, activity, "btnCancel_clicked0001567673.png", 1526, 800, 1, 1);
		  cancelLoaded=true;
	    }
	  }
public static Grid cancelRegion(){
	    loadCancel();
	    return new Grid(mainSheet, 1420, 800, 212, 85, 2, 1);
	  }
/**
 * 170 split in two gives 85-pixel frames, with the clicked frame at 1735; plus mirrors this at
 * 1850 and 1935 and ends at 2020, inside the 2048-pixel sheet.
 */
private static void loadMinus(){
    if(minusLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(172,55), 1649, 799);
      SheetLoader.loadImage(mainSheet, activity, "minus0001567673.png", 1650, 800, 1, 1);
      SheetLoader.loadImage(mainSheet, activity, "minus_clicked0001567673.png", 1735, 800, 1, 1);
	  minusLoaded=true;
    }
  }
public static Grid minusRegion(){
    loadMinus();
    return new Grid(mainSheet, 1650, 800, 170, 53, 2, 1);
  }
private static void loadPlus(){
    if(plusLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(mainSheet, new EmptyBitmapSource(172,55), 1849, 799);
      SheetLoader.loadImage(mainSheet, activity, "plus0001567673.png", 1850, 800, 1, 1);
      SheetLoader.loadImage(mainSheet, activity, "plus_clicked0001567673.png", 1935, 800, 1, 1);
	  plusLoaded=true;
    }
  }
public static Grid plusRegion(){
    loadPlus();
    return new Grid(mainSheet, 1850, 800, 170, 53, 2, 1);
  }
  /**
   * The closed and open boxes sit at 0 and 64 of goldBoxSheet as two 64x50 frames;
   * loadScreenSheets also calls this method for its drawing.
   */
  public static Grid goldBoxRegion(){
	    
	    if(goldBoxLoaded==false){
	      SheetLoader.setFolder("icon/Texture/");
	      SheetLoader.fillSheet(goldBoxSheet, new EmptyBitmapSource(128, 55), 0,0);
	      SheetLoader.loadImage(goldBoxSheet, activity, "goldbox_close0001567673.png",0,0,1,1);
	      SheetLoader.loadImage(goldBoxSheet, activity, "goldbox_open0001567673.png",64,0,1, 1);
		  goldBoxLoaded=true;
	    }
	    return new Grid(goldBoxSheet, 0,0,128,50, 2, 1);
	  }
  /**
   * Fills 116x47 at 128,0 of goldBoxSheet, clear of the gold box area, so neither this flag nor
   * goldBoxLoaded resets the other.
   */
  private static void loadPayment(){
    if(paymentLoaded==false){
      SheetLoader.setFolder("icon/Texture/");
      SheetLoader.fillSheet(goldBoxSheet, new EmptyBitmapSource(116,47), 128,0);
      SheetLoader.loadImage(goldBoxSheet, activity, "btn_payment0001567673.png", 128,0, 1, 1);
      SheetLoader.loadImage(goldBoxSheet, activity, "btn_payment_pressed0001567673.png",186,0, 1, 1);
	  paymentLoaded=true;
    }
  }
  /**
   * Returns a 120x120 grid on the card slot sheet that holds the image for cardIndex. It reuses
   * the slot already holding that card, else takes a free slot, else evicts slots in turn through
   * nextCardSlot. Only a slot found free or freed here is redrawn. An earlier Grid points at a
   * slot sheet, so after a later eviction it shows whatever card that slot then holds.
   */
  public static Grid cardRegion(int cardIndex){
    int i=0;
    // First pass: a slot already showing this card is reused with no reload.
    for(i=0;i<cardSlotIds.length;i++)
    {
      if(cardSlotIds[i]==cardIndex)
      break;
    }
    //not found any slot that has this card, try find an non-used slot and assign
    if(i==cardSlotIds.length)
    {
      // Second pass, run only when no slot matched: take the lowest-indexed free slot.
      for(i=0;i<cardSlotIds.length;i++)
      {
      if(cardSlotIds[i]==-1)
      break;
      }
      // When all seven slots hold other cards, the next slot in turn is freed and used.
      if(i==cardSlotIds.length)
      {
        // Example: slots hold cards 0 to 6, nextCardSlot is 0, and card 9 is asked for. Slot 0 is
        // freed, nextCardSlot becomes 1, and slot 0 is redrawn with Cong; a following request for
        // card 10 then takes slot 1.
        i=nextCardSlot;
        nextCardSlot=(nextCardSlot+1)%cardSlotIds.length;
        cardSlotIds[i]=-1;
      }
    }
    // Indexed by cardIndex; a value outside 0 to 13 throws ArrayIndexOutOfBoundsException when a
    // slot has to be drawn.
    String [] fileNames={"Nhat0001567673.png",
      "Nhi0001567673.png",
      "Ba0001567673.png",
      "Bet0001567673.png",
      "Chay0001567673.png",
      "U0001567673.png",
      "Uden0001567673.png",
      "Den0001567673.png",
      "Thangtrang0001567673.png",
      "Cong0001567673.png",
      "Thang0001567673.png",
      "Thua0001567673.png",
      "Denxam0001567673.png",
      "Thangxam0001567673.png"
    };
    //if this slot is free, assign another card into it
    if(cardSlotIds[i]==-1)
    {
      // The slot's pending list is cleared and it is marked dirty, then it is filled 121x121 and
      // drawn at 0,0; the card id is recorded only after the load.
      SheetLoader.setFolder("icon/Texture/");
      cardSlots[i].pending.clear();
      cardSlots[i].dirty=true;
      SheetLoader.fillSheet(cardSlots[i], new EmptyBitmapSource(121,121), 0, 0);
      SheetLoader.loadImage(cardSlots[i], activity,fileNames[cardIndex],0,0,1,1);
      cardSlotIds[i]=cardIndex;
    }
    return new Grid(cardSlots[i], 0, 0,120,120, 1, 1);
  }

  /**
   * Builds a landscape viewport 480 units high whose width keeps the display's aspect ratio. For
   * example, a 1280x720 display gives a ratio of 1.777..., so screenWidth is 853 and the viewport
   * is 853x480.
   */
  public static void initWideScreen(ActivityBase activity){
    // hien thi
    WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    float ratio = ((float) manager.getDefaultDisplay().getWidth() )/ ((float) manager.getDefaultDisplay().getHeight());
    screenWidth = (int) (480 * ratio);
    GameEngine.viewport = new Viewport(screenWidth, 480.0F);
  }
  /**
   * The portrait counterpart: the viewport is 480 wide and 480 times height over width high, and
   * that height is stored in screenWidth; a 720x1280 display gives 853, so the viewport is
   * 480x853.
   */
  public static void initTallScreen(ActivityBase activity){
    // hien thi
    WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    float width=manager.getDefaultDisplay().getWidth();
    screenWidth = (int) (480 * (((float) manager.getDefaultDisplay().getHeight()) / width));
    GameEngine.viewport = new Viewport(480.0F, screenWidth);
  }
  /**
   * Returns the raw display width in pixels, unlike the screenWidth field, which holds the scaled
   * viewport size.
   */
  public static float screenWidth(ActivityBase activity){
    // hien thi
	  WindowManager manager = (WindowManager) activity
    		  .getSystemService(Context.WINDOW_SERVICE);
      return  manager.getDefaultDisplay().getWidth();
  }
}
