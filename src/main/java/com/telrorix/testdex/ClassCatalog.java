package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shop catalog built once in the constructor. items keeps insertion order, and itemsByKey finds
 * the same objects by lowercased id.
 */
public final class ClassCatalog {
	private static ClassCatalog instance;
	
	/**
	 * This must match the id of an item added below, currently the first default avatar.
	 */
	public static String defaultAvatarId = "avatar_default1";
	
	public List<GameItem> items;
	public HashMap<String, GameItem> itemsByKey;

	/**
	 * Builds the catalog on the first call. The null check is not synchronized, so the first call
	 * should come from a single thread.
	 */
	public static ClassCatalog getInstance() {
		if (instance == null)
			instance = new ClassCatalog();

		return instance;
	}

	private ClassCatalog() {
		// Insertion order sets each item's index. Inserting or moving an item shifts the index of
		// every item after it.
		this.items = new ArrayList<GameItem>();
		this.itemsByKey = new HashMap<String, GameItem>();

		// Top-ranking rewards. Setting hidden keeps them out of getItemsOfType, and a price of
		// Integer.MAX_VALUE keeps them out of the price-0 filter.
		final GameItem topAddedMoney = new GameItem("TopAddedMoney", Integer.MAX_VALUE, 7);
		topAddedMoney.type = ShopItemType.Avatar;
		topAddedMoney.hidden = true;
		topAddedMoney.name = "Công tử Bạc Liêu";
		topAddedMoney.description = "Phần thưởng dành cho người nạp nhiều tiền nhất";
		addItem(topAddedMoney);
		
		final GameItem topWinningMoney = new GameItem("TopWinningMoney", Integer.MAX_VALUE, 7);
		topWinningMoney.type = ShopItemType.Avatar;
		topWinningMoney.hidden = true;
		topWinningMoney.name = "Thần bài";
		topWinningMoney.description = "Phần thưởng dành cho người thắng nhiều tiền nhất";
		addItem(topWinningMoney);
		
		//avatar_default
		final GameItem avatardefault1 = new GameItem("avatar_default1", 0, Integer.MAX_VALUE);
		// A price of 0 keeps the default avatars out of getItemsOfType and puts them in
		// getPurchasableAvatars.
		avatardefault1.type = ShopItemType.Avatar;
		avatardefault1.name = "avatar_default1";
		addItem(avatardefault1);
		
		//avatar_default
		final GameItem avatardefault2 = new GameItem("avatar_default2", 0, Integer.MAX_VALUE);
		avatardefault2.type = ShopItemType.Avatar;
		avatardefault2.name = "avatar_default1";
		addItem(avatardefault2);
		
		//avatar_default
		final GameItem avatardefault3 = new GameItem("avatar_default3", 0, Integer.MAX_VALUE);
		avatardefault3.type = ShopItemType.Avatar;
		avatardefault3.name = "avatar_default1";
		addItem(avatardefault3);
		
		//avatar_default
		final GameItem avatardefault4 = new GameItem("avatar_default4", 0, Integer.MAX_VALUE);
		avatardefault4.type = ShopItemType.Avatar;
		avatardefault4.name = "avatar_default1";
		addItem(avatardefault4);
		
		// avatar
		final GameItem alien = new GameItem("alien", 5000, 10);
		alien.type = ShopItemType.Avatar;
		alien.name = "Người ngoài hành tinh";
		addItem(alien);
		
		final GameItem caoboi = new GameItem("caoboi", 10000, 10);
		caoboi.type = ShopItemType.Avatar;
		caoboi.name = "Cao bồi miền Tây";
		addItem(caoboi);
		
		final GameItem chimcanhcut = new GameItem("chimcanhcut", 5000, 10);
		chimcanhcut.type = ShopItemType.Avatar;
		chimcanhcut.name = "Chim cánh cụt";
		addItem(chimcanhcut);
		
		final GameItem hiepsy = new GameItem("hiepsy", 50000, 10);
		hiepsy.type = ShopItemType.Avatar;
		hiepsy.name = "Hiệp sỹ bóng đêm";
		addItem(hiepsy);
		
		final GameItem kingkong = new GameItem("kingkong", 10000, 10);
		kingkong.type = ShopItemType.Avatar;
		kingkong.name = "King Kong";
		addItem(kingkong);
		
		final GameItem mangxa = new GameItem("mangxa", 5000, 10);
		mangxa.type = ShopItemType.Avatar;
		mangxa.name = "Khủng long chúa";
		addItem(mangxa);
		
		final GameItem meoden = new GameItem("meoden", 5000, 10);
		meoden.type = ShopItemType.Avatar;
		meoden.name = "Mèo đen";
		addItem(meoden);
		
		final GameItem nguoituyet = new GameItem("nguoituyet", 5000, 10);
		nguoituyet.type = ShopItemType.Avatar;
		nguoituyet.name = "Người tuyết";
		addItem(nguoituyet);
		
		final GameItem phapsu = new GameItem("phapsu", 50000, 10);
		phapsu.type = ShopItemType.Avatar;
		phapsu.name = "Pháp sư";
		addItem(phapsu);
		
		final GameItem sieunhan = new GameItem("sieunhan", 5000, 10);
		sieunhan.type = ShopItemType.Avatar;
		sieunhan.name = "Siêu nhân";
		addItem(sieunhan);
		
		final GameItem thieunu = new GameItem("thieunu", 100000, 10);
		thieunu.type = ShopItemType.Avatar;
		thieunu.name = "Bồ nhí";
		addItem(thieunu);

		// asset
		final GameItem oto = new GameItem("oto", 1000, 10);
		oto.type = ShopItemType.Asset;
		oto.name = "Xe hơi";
		addItem(oto);

		final GameItem xemay = new GameItem("xemay", 200, 10);
		xemay.type = ShopItemType.Asset;
		xemay.name = "Xe máy";
		addItem(xemay);

		final GameItem maybay = new GameItem("maybay", 1500, 10);
		maybay.type = ShopItemType.Asset;
		maybay.name = "Trực thăng";
		addItem(maybay);

		final GameItem hondao = new GameItem("hondao", 10000, 10);
		hondao.type = ShopItemType.Asset;
		hondao.name = "Đảo thiên đường";
		addItem(hondao);

		final GameItem laudai = new GameItem("laudai", 5000, 10);
		laudai.type = ShopItemType.Asset;
		laudai.name = "Lâu đài cổ";
		addItem(laudai);

		final GameItem tauthuy = new GameItem("tauthuy", 1200, 10);
		tauthuy.type = ShopItemType.Asset;
		tauthuy.name = "Tàu viễn dương";
		addItem(tauthuy);

		final GameItem duthuyen = new GameItem("duthuyen", 2500, 10);
		duthuyen.type = ShopItemType.Asset;
		duthuyen.name = "Du thuyền siêu sang";
		addItem(duthuyen);

		// special items
		final GameItem vipcard = new GameItem("vipcard", 100000, 10);
		vipcard.type = ShopItemType.Wand;
		vipcard.name = "Thẻ VIP";
		vipcard.description = "Được vào phòng VIP";
		addItem(vipcard);

		final GameItem unkickable = new GameItem("unkickable", 20000, 7);
		unkickable.type = ShopItemType.Wand;
		unkickable.name = "Không bị đuổi";
		unkickable.description = "Giúp bạn không bị người khác đuổi khỏi bàn";
		addItem(unkickable);

		final GameItem allowkick = new GameItem("allowkick", 50000, 5);
		allowkick.type = ShopItemType.Wand;
		allowkick.name = "Cho phép đuổi";
		allowkick.description = "Giúp bạn có thể đuổi người khác ra khỏi bàn cho dù bạn không phải là chủ bàn";
		addItem(allowkick);

		final GameItem expX2 = new GameItem("exp_x2", 10000, 10);
		expX2.type = ShopItemType.Wand;
		expX2.name = "Nhân đôi kinh nghiệm";
		expX2.description = "Bạn sẽ được nhân đôi điểm kinh nghiệm so với bình thường";
		addItem(expX2);

		final GameItem expX5 = new GameItem("exp_x5", 20000, 10);
		expX5.type = ShopItemType.Wand;
		expX5.name = "Nhân năm kinh nghiệm";
		expX5.description = "Bạn sẽ được nhân năm điểm kinh nghiệm so với bình thường";
		addItem(expX5);

		final GameItem expX10 = new GameItem("exp_x10", 50000, 10);
		expX10.type = ShopItemType.Wand;
		expX10.name = "Nhân mười kinh nghiệm";
		expX10.description = "Bạn sẽ được nhân mười điểm kinh nghiệm so với bình thường";
		addItem(expX10);

		final GameItem levelPlus2 = new GameItem("level_plus2", 10000, 10);
		levelPlus2.type = ShopItemType.Wand;
		levelPlus2.name = "Tăng 2 level";
		levelPlus2.description = "Level của bạn sẽ được tăng lên 2 bậc";
		addItem(levelPlus2);

		final GameItem levelPlus5 = new GameItem("level_plus5", 15000, 10);
		levelPlus5.type = ShopItemType.Wand;
		levelPlus5.name = "Tăng 5 level";
		levelPlus5.description = "Level của bạn sẽ được tăng lên 5 bậc";
		addItem(levelPlus5);

		final GameItem levelPlus10 = new GameItem("level_plus10", 30000, 10);
		levelPlus10.type = ShopItemType.Wand;
		levelPlus10.name = "Tăng 10 level";
		levelPlus10.description = "Level của bạn sẽ được tăng lên 10 bậc";
		addItem(levelPlus10);

		final GameItem betX2 = new GameItem("bet_x2", 10000, 5);
		betX2.type = ShopItemType.Wand;
		betX2.name = "Đặt cược gấp 2 lần giới hạn của bàn";
		betX2.description = "Bạn được đặt cược gấp 2 lần số tiền giới hạn của bàn chơi khi là chủ bàn";
		addItem(betX2);

		final GameItem betX5 = new GameItem("bet_x5", 15000, 5);
		betX5.type = ShopItemType.Wand;
		betX5.name = "Đặt cược gấp 5 lần giới hạn của bàn";
		betX5.description = "Bạn được đặt cược gấp 5 lần số tiền giới hạn của bàn chơi khi là chủ bàn";
		addItem(betX5);

		final GameItem betX10 = new GameItem("bet_x10", 30000, 5);
		betX10.type = ShopItemType.Wand;
		betX10.name = "Đặt cược gấp 10 lần giới hạn của bàn";
		betX10.description = "Bạn được đặt cược gấp 10 lần số tiền giới hạn của bàn chơi khi là chủ bàn";
		addItem(betX10);
	}

	private void addItem(GameItem item) {
		// The index is the list position cast to byte, so it matches that position only for the
		// first 128 items (0..127). The 129th item would get -128.
		item.index = (byte) this.items.size();
		this.items.add(item);
		// The key is lowercased, so "TopAddedMoney" is stored under "topaddedmoney". A repeated id
		// replaces the map entry, but both items stay in the list.
		this.itemsByKey.put(item.id.toLowerCase(), item);
	}

	/**
	 * Returns a new list of items of the given type that are not hidden and have a nonzero price,
	 * in catalog order. The list is empty if nothing matches.
	 */
	public final ArrayList getItemsOfType(ShopItemType type) {
		final ArrayList items = new ArrayList();

		for (int i = 0; i < this.items.size(); ++i) {
			final GameItem item = this.items.get(i);
			if (item.type == type && !item.hidden && !(item.price == 0))
				items.add(item);
		}

		return items;
	}

	/**
	 * Returns avatars priced 0 in catalog order, without checking the hidden flag. With the items
	 * above, that is the four default avatars.
	 */
	public final ArrayList getPurchasableAvatars() {
		final ArrayList items = new ArrayList();

		for (int i = 0; i < this.items.size(); ++i) {
			final GameItem item = this.items.get(i);
			if (item.type == ShopItemType.Avatar && item.price == 0)
				items.add(item);
		}

		return items;
	}
}
