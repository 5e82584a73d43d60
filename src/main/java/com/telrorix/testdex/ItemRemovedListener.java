package com.telrorix.testdex;

public final class ItemRemovedListener implements TicketItem.OnItemRemovedListener {
	final HostActivity owner;

	ItemRemovedListener(HostActivity host) {
		owner = host;
	}

	/**
	 * 322: Removes the bet from the ticket and refreshes the list, count and dialogs. If the
	 * visible detail fragment shows the same match, it also updates that match's selection widget.
	 */
	@Override
	public final void onTicketSelected(final BetSelection bet) {

		owner.selectedBets.remove(bet);
		owner.ticketAdapter.notifyDataSetChanged();
		owner.updateSelectedBetCount();
		owner.dismissDialogs();

		if (owner.detailFragment != null && owner.detailFragment.isVisible()) {

			// 332: Assumes a visible detailFragment is always a HocomeFragment; any other type
			// throws ClassCastException.
			final HocomeFragment hocomeFragment = (HocomeFragment) owner.detailFragment;
			int selectonIndex = bet.point.getTypeIndex();
			int matchId = bet.point.getMatchId();
			if (matchId == hocomeFragment.matchId) {

				// 337: The index must be a valid BetType ordinal. Each group relies on its members
				// being declared consecutively, so subtracting the group's first ordinal gives the
				// widget position, and reordering BetType changes what is selected.
				switch (BetType.values()[selectonIndex]) {
				case ChuNhaThangHiepMot:
				case KhachThangHiepMot:
				case HoaHiepMot:
					// 341: For example, the third member of this group gives position 2.
					hocomeFragment.firstHalfResultWidget.select(selectonIndex
							- BetType.ChuNhaThangHiepMot.ordinal());
					break;
				case ChuNhaThangCaTran:
				case KhachThangCaTran:
				case HoaCaTran:
					hocomeFragment.allMatchResultWidget
							.select(selectonIndex
									- BetType.ChuNhaThangCaTran.ordinal());
					break;
				case TongSoBongTren0p5:
				case TongSoBongTren1p5:
				case TongSoBongTren2p5:
				case TongSoBongTren3p5:
				case TongSoBongTren4p5:
				case TongSoBongTren5p5:
				case TongSoBongTren6p5:
					// 358: The first argument picks the row: 0 for the Tren members and 1 for the
					// Duoi members.
					hocomeFragment.totalGoalWidget.select(0, selectonIndex
							- BetType.TongSoBongTren0p5.ordinal());
					break;

				case TongSoBongDuoi0p5:
				case TongSoBongDuoi1p5:
				case TongSoBongDuoi2p5:
				case TongSoBongDuoi3p5:
				case TongSoBongDuoi4p5:
				case TongSoBongDuoi5p5:
				case TongSoBongDuoi6p5:
					hocomeFragment.totalGoalWidget.select(1, selectonIndex
							- BetType.TongSoBongDuoi0p5.ordinal());
					break;

				case TiSo1a0:
				case TiSo2a0:
				case TiSo3a0:
				case TiSo2a1:
				case TiSo3a1:
				case TiSo4a1:
				case TiSo3a2:
				case TiSo4a2:
				case TiSo4a3:
				case ChuNhaThangCachLonHon3:
				case Chu1a2:
				case Chu1a3:
				case Chu2a3:
				case Chu1a4:
				case Chu2a4:
				case Chu3a4:
					hocomeFragment.scoreRatioWidget
							.select(0, selectonIndex - BetType.TiSo1a0.ordinal());
					break;

				case TiSo0a0:
				case TiSo1a1:
				case TiSo2a2:
				case TiSo3a3:
				case HoaKhac:
					hocomeFragment.scoreRatioWidget
							.select(1, selectonIndex - BetType.TiSo0a0.ordinal());
					break;

				case TiSo0a1:
				case TiSo0a2:
				case TiSo1a2:
				case TiSo0a3:
				case TiSo1a3:
				case TiSo2a3:
				case TiSo0a4:
				case TiSo1a4:
				case TiSo2a4:
				case TiSo3a4:
				case KhachThangCachLonHon3:
				case Kha1a2:
				case Kha1a3:
				case Kha2a3:
				case Kha1a4:
				case Kha2a4:
				case Kha3a4:
					hocomeFragment.scoreRatioWidget
							.select(2, selectonIndex - BetType.TiSo0a1.ordinal());
					break;

				case ChuNhaCuaTren0p5:
				case ChuNhaCuaTren1p5:
				case ChuNhaCuaTren2p5:
				case ChuNhaCuaTren3p5:
				case ChuNhaCuaTren4p5:
				case ChuNhaDuoi0p5:
				case ChuNhaDuoi1p5:
				case ChuNhaDuoi2p5:
				case ChuNhaDuoi3p5:
				case ChuNhaDuoi4p5:
					hocomeFragment.chapBongWidget
							.select(0, selectonIndex

							- BetType.ChuNhaCuaTren3p5.ordinal());
					break;

				case KhachCuaTren0p5:
				case KhachCuaTren1p5:
				case KhachCuaTren2p5:
				case KhachCuaTren3p5:
				case KhachCuaTren4p5:
				case KhachDuoi0p5:
				case KhachDuoi1p5:
				case KhachDuoi2p5:
				case KhachDuoi3p5:
				case KhachDuoi4p5:

					hocomeFragment.chapBongWidget.select(1,
							selectonIndex - BetType.KhachCuaTren3p5.ordinal());
					break;

				// 454: Other bet types have no widget in this fragment and are left alone.
				default:
					break;
				}
			}
		}
	}

}
