/*
 * Builds one in-memory catalog of shop items (avatars, assets and special items) when first
 * requested, then answers queries over it. The private constructor creates every item in a fixed
 * order and passes each one to addItem. addItem stamps the item's position as its level and
 * records it both in an ordered list and in a map keyed by lower-case name. getInstance is the
 * only way to reach the catalog; getItemsOfType and getPurchasableAvatars filter the ordered list
 * by group, hidden flag and amount.
 */
package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ClassCatalog {
	/**
	 * Created lazily by getInstance and never replaced afterwards.
	 */
	private static ClassCatalog instance;
	
	/**
	 * Equals the name of the third item added below, and is already lower case, so it is a key
	 * present in itemsByKey.
	 */
	public static String defaultAvatarId = "avatar_default1";
	
	/**
	 * Items in insertion order; an item's index here equals its level.
	 */
	public List<GameItem> items;
	/**
	 * Lookups must lowercase the key first, for example "TopAddedMoney" is stored under
	 * "topaddedmoney".
	 */
	public HashMap<String, GameItem> itemsByKey;

	/**
	 * Returns the shared catalog, building it with all its items on the first call; later calls
	 * return that same object.
	 */
	public static ClassCatalog getInstance() {
		if (instance == null)
			instance = new ClassCatalog();

		return instance;
	}

	/**
	 * The order of the addItem calls below fixes each item's level, so inserting or moving an
	 * entry renumbers every item after it; for example, alien is the seventh item added and gets
	 * level 6.
	 */
	private ClassCatalog() {
		this.items = new ArrayList<GameItem>();
		this.itemsByKey = new HashMap<String, GameItem>();

		final GameItem topAddedMoney = new GameItem("TopAddedMoney", Integer.MAX_VALUE, 7);
		topAddedMoney.group = ShopItemType.Avatar;
		// Hidden items never appear in getItemsOfType results, so this reward is left out of the
		// regular avatar listing.
		topAddedMoney.hidden = true;
		topAddedMoney.title = "Công tử Bạc Liêu";
		topAddedMoney.description = "Phần thưởng dành cho người nạp nhiều tiền nhất";
		addItem(topAddedMoney);
		
		final GameItem topWinningMoney = new GameItem("TopWinningMoney", Integer.MAX_VALUE, 7);
		topWinningMoney.group = ShopItemType.Avatar;
		topWinningMoney.hidden = true;
		topWinningMoney.title = "Thần bài";
		topWinningMoney.description = "Phần thưởng dành cho người thắng nhiều tiền nhất";
		addItem(topWinningMoney);
		
		//avatar_default
		final GameItem avatardefault1 = new GameItem("avatar_default1", 0, Integer.MAX_VALUE);
		avatardefault1.group = ShopItemType.Avatar;
		avatardefault1.title = "avatar_default1";
		addItem(avatardefault1);
		
		//avatar_default
		final GameItem avatardefault2 = new GameItem("avatar_default2", 0, Integer.MAX_VALUE);
		avatardefault2.group = ShopItemType.Avatar;
		avatardefault2.title = "avatar_default1";
		addItem(avatardefault2);
		
		//avatar_default
		final GameItem avatardefault3 = new GameItem("avatar_default3", 0, Integer.MAX_VALUE);
		avatardefault3.group = ShopItemType.Avatar;
		avatardefault3.title = "avatar_default1";
		addItem(avatardefault3);
		
		//avatar_default
		final GameItem avatardefault4 = new GameItem("avatar_default4", 0, Integer.MAX_VALUE);
		avatardefault4.group = ShopItemType.Avatar;
		avatardefault4.title = "avatar_default1";
		addItem(avatardefault4);
		
		// avatar
		final GameItem alien = new GameItem("alien", 5000, 10);
		alien.group = ShopItemType.Avatar;
		alien.title = "Người ngoài hành tinh";
		addItem(alien);
		
		final GameItem caoboi = new GameItem("caoboi", 10000, 10);
		caoboi.group = ShopItemType.Avatar;
		caoboi.title = "Cao bồi miền Tây";
		addItem(caoboi);
		
		final GameItem chimcanhcut = new GameItem("chimcanhcut", 5000, 10);
		chimcanhcut.group = ShopItemType.Avatar;
		chimcanhcut.title = "Chim cánh cụt";
		addItem(chimcanhcut);
		
		final GameItem hiepsy = new GameItem("hiepsy", 50000, 10);
		hiepsy.group = ShopItemType.Avatar;
		hiepsy.title = "Hiệp sỹ bóng đêm";
		addItem(hiepsy);
		
		final GameItem kingkong = new GameItem("kingkong", 10000, 10);
		kingkong.group = ShopItemType.Avatar;
		kingkong.title = "King Kong";
		addItem(kingkong);
		
		final GameItem mangxa = new GameItem("mangxa", 5000, 10);
		mangxa.group = ShopItemType.Avatar;
		mangxa.title = "Khủng long chúa";
		addItem(mangxa);
		
		final GameItem meoden = new GameItem("meoden", 5000, 10);
		meoden.group = ShopItemType.Avatar;
		meoden.title = "Mèo đen";
		addItem(meoden);
		
		final GameItem nguoituyet = new GameItem("nguoituyet", 5000, 10);
		nguoituyet.group = ShopItemType.Avatar;
		nguoituyet.title = "Người tuyết";
		addItem(nguoituyet);
		
		final GameItem phapsu = new GameItem("phapsu", 50000, 10);
		phapsu.group = ShopItemType.Avatar;
		phapsu.title = "Pháp sư";
		addItem(phapsu);
		
		final GameItem sieunhan = new GameItem("sieunhan", 5000, 10);
		sieunhan.group = ShopItemType.Avatar;
		sieunhan.title = "Siêu nhân";
		addItem(sieunhan);
		
		final GameItem thieunu = new GameItem("thieunu", 100000, 10);
		thieunu.group = ShopItemType.Avatar;
		thieunu.title = "Bồ nhí";
		addItem(thieunu);

		// asset
		final GameItem oto = new GameItem("oto", 1000, 10);
		oto.group = ShopItemType.Asset;
		oto.title = "Xe hơi";
		addItem(oto);

		final GameItem xemay = new GameItem("xemay", 200, 10);
		xemay.group = ShopItemType.Asset;
		xemay.title = "Xe máy";
		addItem(xemay);

		final GameItem maybay = new GameItem("maybay", 1500, 10);
		maybay.group = ShopItemType.Asset;
		maybay.title = "Trực thăng";
		addItem(maybay);

		final GameItem hondao = new GameItem("hondao", 10000, 10);
		hondao.group = ShopItemType.Asset;
		hondao.title = "Đảo thiên đường";
		addItem(hondao);

		final GameItem laudai = new GameItem("laudai", 5000, 10);
		laudai.group = ShopItemType.Asset;
		laudai.title = "Lâu đài cổ";
		addItem(laudai);

		final GameItem tauthuy = new GameItem("tauthuy", 1200, 10);
		tauthuy.group = ShopItemType.Asset;
		tauthuy.title = "Tàu viễn dương";
		addItem(tauthuy);

		final GameItem duthuyen = new GameItem("duthuyen", 2500, 10);
		duthuyen.group = ShopItemType.Asset;
		duthuyen.title = "Du thuyền siêu sang";
		addItem(duthuyen);

		// special items
		final GameItem vipcard = new GameItem("vipcard", 100000, 10);
		// getItemsOfType(ShopItemType.Wand) lists these twelve special entries, subject to its
		// hidden and amount checks.
		vipcard.group = ShopItemType.Wand;
		vipcard.title = "Thẻ VIP";
		vipcard.description = "Được vào phòng VIP";
		addItem(vipcard);

		final GameItem unkickable = new GameItem("unkickable", 20000, 7);
		unkickable.group = ShopItemType.Wand;
		unkickable.title = "Không bị đuổi";
		unkickable.description = "Giúp bạn không bị người khác đuổi khỏi bàn";
		addItem(unkickable);

		final GameItem allowkick = new GameItem("allowkick", 50000, 5);
		allowkick.group = ShopItemType.Wand;
		allowkick.title = "Cho phép đuổi";
		allowkick.description = "Giúp bạn có thể đuổi người khác ra khỏi bàn cho dù bạn không phải là chủ bàn";
		addItem(allowkick);

		final GameItem expX2 = new GameItem("exp_x2", 10000, 10);
		expX2.group = ShopItemType.Wand;
		expX2.title = "Nhân đôi kinh nghiệm";
		expX2.description = "Bạn sẽ được nhân đôi điểm kinh nghiệm so với bình thường";
		addItem(expX2);

		final GameItem expX5 = new GameItem("exp_x5", 20000, 10);
		expX5.group = ShopItemType.Wand;
		expX5.title = "Nhân năm kinh nghiệm";
		expX5.description = "Bạn sẽ được nhân năm điểm kinh nghiệm so với bình thường";
		addItem(expX5);

		final GameItem expX10 = new GameItem("exp_x10", 50000, 10);
		expX10.group = ShopItemType.Wand;
		expX10.title = "Nhân mười kinh nghiệm";
		expX10.description = "Bạn sẽ được nhân mười điểm kinh nghiệm so với bình thường";
		addItem(expX10);

		final GameItem levelPlus2 = new GameItem("level_plus2", 10000, 10);
		levelPlus2.group = ShopItemType.Wand;
		levelPlus2.title = "Tăng 2 level";
		levelPlus2.description = "Level của bạn sẽ được tăng lên 2 bậc";
		addItem(levelPlus2);

		final GameItem levelPlus5 = new GameItem("level_plus5", 15000, 10);
		levelPlus5.group = ShopItemType.Wand;
		levelPlus5.title = "Tăng 5 level";
		levelPlus5.description = "Level của bạn sẽ được tăng lên 5 bậc";
		addItem(levelPlus5);

		final GameItem levelPlus10 = new GameItem("level_plus10", 30000, 10);
		levelPlus10.group = ShopItemType.Wand;
		levelPlus10.title = "Tăng 10 level";
		levelPlus10.description = "Level của bạn sẽ được tăng lên 10 bậc";
		addItem(levelPlus10);

		final GameItem betX2 = new GameItem("bet_x2", 10000, 5);
		betX2.group = ShopItemType.Wand;
		betX2.title = "Đặt cược gấp 2 lần giới hạn của bàn";
		betX2.description = "Bạn được đặt cược gấp 2 lần số tiền giới hạn của bàn chơi khi là chủ bàn";
		addItem(betX2);

		final GameItem betX5 = new GameItem("bet_x5", 15000, 5);
		betX5.group = ShopItemType.Wand;
		betX5.title = "Đặt cược gấp 5 lần giới hạn của bàn";
		betX5.description = "Bạn được đặt cược gấp 5 lần số tiền giới hạn của bàn chơi khi là chủ bàn";
		addItem(betX5);

		final GameItem betX10 = new GameItem("bet_x10", 30000, 5);
		betX10.group = ShopItemType.Wand;
		betX10.title = "Đặt cược gấp 10 lần giới hạn của bàn";
		betX10.description = "Bạn được đặt cược gấp 10 lần số tiền giới hạn của bàn chơi khi là chủ bàn";
		addItem(betX10);
	}

	/**
	 * Appends an item and indexes it by lowercased name; the level is the list size before the
	 * append, so the first item gets 0 and the 36 items built here get 0 through 35.
	 */
	private void addItem(GameItem item) {
		// The byte cast wraps past 127 (a 129th item would get -128), so levels stay non-negative
		// only while the catalog holds fewer than 129 entries.
		item.level = (byte) this.items.size();
		this.items.add(item);
		// A later item with the same lowercased name replaces the earlier one in the map, while
		// both stay in the list.
		this.itemsByKey.put(item.name.toLowerCase(), item);
	}

	/**
	 * Walks the list in insertion order and returns an unparameterized list of the GameItem
	 * entries of the given group that are not hidden and whose amount is non-zero; the list is
	 * empty when none match.
	 */
	public final ArrayList getItemsOfType(ShopItemType type) {
		final ArrayList items = new ArrayList();

		for (int i = 0; i < this.items.size(); ++i) {
			final GameItem item = this.items.get(i);
			if (item.group == type && !item.hidden && !(item.amount == 0))
				items.add(item);
		}

		return items;
	}

	/**
	 * Returns, in insertion order, every Avatar-group item whose amount is exactly 0, which is the
	 * complement of what getItemsOfType(ShopItemType.Avatar) keeps among visible avatars.
	 */
	public final ArrayList getPurchasableAvatars() {
		final ArrayList items = new ArrayList();

		for (int i = 0; i < this.items.size(); ++i) {
			final GameItem item = this.items.get(i);
			// Unlike getItemsOfType, this check ignores the hidden flag, so a hidden avatar with
			// amount 0 would be included.
			if (item.group == ShopItemType.Avatar && item.amount == 0)
				items.add(item);
		}

		return items;
	}
}
